/*
 * Exposes the weak callbacks reference held by ChatMessageAdapterModule as an injectable binding,
 * asking the module for it on each get call.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.library.ui.adapter.ChatMessageAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class ChatMessageAdapterModule_ProvideCallbacksFactory implements Factory<WeakReference<ChatMessageAdapter.Callbacks>> {
  private final ChatMessageAdapterModule module;

  public ChatMessageAdapterModule_ProvideCallbacksFactory(ChatMessageAdapterModule module) {
    this.module = module;
  }

  @Override
  public WeakReference<ChatMessageAdapter.Callbacks> get() {
    // checkNotNull tests the WeakReference object, not its referent, so a reference whose
    // callbacks were already collected still passes. The static proxy skips even this check.
    return Preconditions.checkNotNull(
        module.provideCallbacks(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WeakReference<ChatMessageAdapter.Callbacks>> create(ChatMessageAdapterModule module) {
    return new ChatMessageAdapterModule_ProvideCallbacksFactory(module);
  }

  /**
   * Proxies {@link ChatMessageAdapterModule#provideCallbacks()}.
   */
  public static WeakReference<ChatMessageAdapter.Callbacks> proxyProvideCallbacks(ChatMessageAdapterModule instance) {
    return instance.provideCallbacks();
  }
}
