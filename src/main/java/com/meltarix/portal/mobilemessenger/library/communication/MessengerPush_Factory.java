/*
 * Dagger Factory that builds MessengerPush, resolving its three constructor dependencies from
 * providers on each get() call. The factory caches nothing, so singleton behaviour for
 * MessengerPush has to come from the scoping around it.
 */
package com.meltarix.portal.mobilemessenger.library.communication;

import android.content.Context;

import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.configuration.PushRegistrationInfoHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessengerPush_Factory implements Factory<MessengerPush> {
  private final Provider<Context> contextProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider;

  public MessengerPush_Factory(Provider<Context> contextProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider) {
    this.contextProvider = contextProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.pushRegistrationInfoHolderProvider = pushRegistrationInfoHolderProvider;
  }

  @Override
  public MessengerPush get() {
    // Builds a new MessengerPush on every call, fetching the dependencies in constructor order.
    return new MessengerPush(contextProvider.get(), messengerSettingsProvider.get(), pushRegistrationInfoHolderProvider.get());
  }

  public static Factory<MessengerPush> create(Provider<Context> contextProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<PushRegistrationInfoHolder> pushRegistrationInfoHolderProvider) {
    // Equivalent to the constructor; create only returns the instance typed as Factory.
    return new MessengerPush_Factory(contextProvider, messengerSettingsProvider, pushRegistrationInfoHolderProvider);
  }
}
