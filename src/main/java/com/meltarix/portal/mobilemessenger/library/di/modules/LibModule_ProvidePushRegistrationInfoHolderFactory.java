/*
 * Builds a PushRegistrationInfoHolder from SharedPreferences and a MessengerConfig through
 * LibModule.providePushRegistrationInfoHolder. Both dependencies are resolved eagerly on every
 * get(), preferences first. The holder is rejected with a NullPointerException if the module
 * returns null. Nothing is cached here, so each get() yields whatever the module produces for that
 * call.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import android.content.SharedPreferences;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerConfig;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvidePushRegistrationInfoHolderFactory implements Factory<PushRegistrationInfoHolder> {
  private final LibModule module;

  /**
   * Receives whatever binding exists for unqualified SharedPreferences, since no qualifier
   * annotation appears on this field or the constructor parameter.
   */
  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<MessengerConfig> messengerConfigProvider;

  public LibModule_ProvidePushRegistrationInfoHolderFactory(LibModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<MessengerConfig> messengerConfigProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.messengerConfigProvider = messengerConfigProvider;
  }

  @Override
  public PushRegistrationInfoHolder get() {
    return Preconditions.checkNotNull(
        module.providePushRegistrationInfoHolder(
            prefsProvider.get(), 
            messengerConfigProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PushRegistrationInfoHolder> create(LibModule module,
      Provider<SharedPreferences> prefsProvider,
      Provider<MessengerConfig> messengerConfigProvider) {
    return new LibModule_ProvidePushRegistrationInfoHolderFactory(module, prefsProvider, messengerConfigProvider);
  }
}
