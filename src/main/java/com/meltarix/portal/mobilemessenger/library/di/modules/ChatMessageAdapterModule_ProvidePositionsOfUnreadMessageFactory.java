/*
 * Hands out the SparseBooleanArray from the module's providePositionsOfUnreadMessage instance
 * method. The module object is stored at construction and queried on each get() call.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.util.SparseBooleanArray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatMessageAdapterModule_ProvidePositionsOfUnreadMessageFactory
    implements Factory<SparseBooleanArray> {
  private final ChatMessageAdapterModule module;

  public ChatMessageAdapterModule_ProvidePositionsOfUnreadMessageFactory(
      ChatMessageAdapterModule module) {
    this.module = module;
  }

  /**
   * A null array causes a NullPointerException. Otherwise the module's result is returned as is,
   * with no copy kept here, so sharing across calls is decided by the module or any scope around
   * this factory.
   */
  @Override
  public SparseBooleanArray get() {
    return Preconditions.checkNotNull(
        module.providePositionsOfUnreadMessage(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SparseBooleanArray> create(ChatMessageAdapterModule module) {
    return new ChatMessageAdapterModule_ProvidePositionsOfUnreadMessageFactory(module);
  }

  /** Proxies {@link ChatMessageAdapterModule#providePositionsOfUnreadMessage}. */
  public static SparseBooleanArray proxyProvidePositionsOfUnreadMessage(
      ChatMessageAdapterModule instance) {
    return instance.providePositionsOfUnreadMessage();
  }
}
