/*
 * Produces the SparseBooleanArray that the module's providePositionsOfSeparators instance method
 * returns. It calls that method on the stored module object each time get() runs and rejects null.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.util.SparseBooleanArray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatMessageAdapterModule_ProvidePositionsOfSeparatorsFactory
    implements Factory<SparseBooleanArray> {
  private final ChatMessageAdapterModule module;

  public ChatMessageAdapterModule_ProvidePositionsOfSeparatorsFactory(
      ChatMessageAdapterModule module) {
    this.module = module;
  }

  /**
   * Whether repeated calls share one array depends on the module method and any scoping around
   * this factory; this class keeps no copy.
   */
  @Override
  public SparseBooleanArray get() {
    return Preconditions.checkNotNull(
        module.providePositionsOfSeparators(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SparseBooleanArray> create(ChatMessageAdapterModule module) {
    return new ChatMessageAdapterModule_ProvidePositionsOfSeparatorsFactory(module);
  }

  /** Proxies {@link ChatMessageAdapterModule#providePositionsOfSeparators}. */
  public static SparseBooleanArray proxyProvidePositionsOfSeparators(
      ChatMessageAdapterModule instance) {
    return instance.providePositionsOfSeparators();
  }
}
