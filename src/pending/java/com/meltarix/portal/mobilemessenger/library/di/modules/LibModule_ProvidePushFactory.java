/*
 * Dagger factory that supplies a Push by passing the current Context and MessengerSettings from
 * their providers into LibModule.providePush. The constructor and the static create method build
 * the same factory, and get does the work on every call.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.Context;

import com.meltarix.portal.android.lib.moduleintegrator.module.Push;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvidePushFactory implements Factory<Push> {
  private final LibModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  public LibModule_ProvidePushFactory(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails later, inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert messengerSettingsProvider != null;
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  @Override
  public Push get() {
    // Nothing is cached: each call asks both providers again and invokes providePush anew, and a
    // null result throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePush(contextProvider.get(), messengerSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Push> create(
      LibModule module,
      Provider<Context> contextProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    return new LibModule_ProvidePushFactory(module, contextProvider, messengerSettingsProvider);
  }
}
