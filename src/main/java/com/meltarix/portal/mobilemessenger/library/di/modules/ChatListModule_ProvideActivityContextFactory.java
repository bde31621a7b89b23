/*
 * Injection factory for the chat list's activity Context. get() asks the ChatListModule on every
 * call and throws NullPointerException if the module returns null. The static proxy calls the
 * module directly with no such check.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatListModule_ProvideActivityContextFactory implements Factory<Context> {
  private final ChatListModule module;

  public ChatListModule_ProvideActivityContextFactory(ChatListModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(module.provideActivityContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(ChatListModule module) {
    return new ChatListModule_ProvideActivityContextFactory(module);
  }

  /**
   * No null check here, unlike get().
   */
  public static Context proxyProvideActivityContext(ChatListModule instance) {
    return instance.provideActivityContext();
  }
}
