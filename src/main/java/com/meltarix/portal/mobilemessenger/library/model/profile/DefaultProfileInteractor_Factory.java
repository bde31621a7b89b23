/*
 * Dagger Factory that builds a DefaultProfileInteractor from four Providers, one for each
 * constructor argument. The static create method only wraps the providers. Every call to get
 * builds a new interactor.
 */
package com.meltarix.portal.mobilemessenger.library.model.profile;

import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultProfileInteractor_Factory implements Factory<DefaultProfileInteractor> {
  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  private final Provider<RxServerCommunicationServiceBinder> serviceBinderProvider;

  private final Provider<AndroidClock> clockProvider;

  public DefaultProfileInteractor_Factory(
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<AndroidClock> clockProvider) {
    // Only the providers are stored here; no dependency is resolved until get is called.
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.serviceBinderProvider = serviceBinderProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public DefaultProfileInteractor get() {
    // Each call asks all four providers again and passes their values in the constructor's
    // parameter order, so whether instances are shared depends only on the providers.
    return new DefaultProfileInteractor(
        messengerSettingsProvider.get(),
        userDataManagerProvider.get(),
        serviceBinderProvider.get(),
        clockProvider.get());
  }

  public static Factory<DefaultProfileInteractor> create(
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<UserDataManager> userDataManagerProvider,
      Provider<RxServerCommunicationServiceBinder> serviceBinderProvider,
      Provider<AndroidClock> clockProvider) {
    // Equivalent to calling the constructor; nothing is resolved at this point.
    return new DefaultProfileInteractor_Factory(messengerSettingsProvider, userDataManagerProvider, serviceBinderProvider, clockProvider);
  }
}
