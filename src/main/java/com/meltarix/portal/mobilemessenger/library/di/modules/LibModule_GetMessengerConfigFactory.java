/*
 * Supplies a MessengerConfig by passing a Context from its provider to
 * LibModule.getMessengerConfig(), null-checking the result.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_GetMessengerConfigFactory
    implements Factory<MessengerConfig> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  public LibModule_GetMessengerConfigFactory(
      LibModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessengerConfig get() {
    // The Context is resolved on every get() rather than captured at construction, and a null
    // config throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.getMessengerConfig(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessengerConfig> create(
      LibModule module, Provider<Context> contextProvider) {
    return new LibModule_GetMessengerConfigFactory(module, contextProvider);
  }
}
