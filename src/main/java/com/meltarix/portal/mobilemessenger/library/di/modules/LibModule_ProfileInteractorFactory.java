/*
 * Supplies a ProfileInteractor by resolving four providers and passing them to
 * LibModule.profileInteractor: the settings, the user data manager, the server communication
 * binder and the clock. The get() path rejects a null result, while the static proxy method skips
 * both the provider lookup and the null check.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.data.UserDataManager;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.model.profile.ProfileInteractor;
import com.meltarix.portal.mobilemessenger.library.service.RxServerCommunicationServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.AndroidClock;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProfileInteractorFactory implements Factory<ProfileInteractor> {
  private final LibModule module;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<UserDataManager> userDataManagerProvider;

  /**
   * In the proxy method the matching parameter is named serverCommunicationServiceBinder, but both
   * feed the third argument of profileInteractor.
   */
  private final Provider<RxServerCommunicationServiceBinder>
      rxServerCommunicationServiceBinderProvider;

  private final Provider<AndroidClock> clockProvider;

  public LibModule_ProfileInteractorFactory(
      final LibModule module,
      final Provider<MessengerSettings> messengerSettingsProvider,
      final Provider<UserDataManager> userDataManagerProvider,
      final Provider<RxServerCommunicationServiceBinder>
          rxServerCommunicationServiceBinderProvider,
      final Provider<AndroidClock> clockProvider) {
    this.module = module;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.userDataManagerProvider = userDataManagerProvider;
    this.rxServerCommunicationServiceBinderProvider = rxServerCommunicationServiceBinderProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Each call invokes the four providers left to right and then the module method once. Every call
   * can therefore yield a new interactor unless the module method returns a shared one.
   */
  @Override
  public ProfileInteractor get() {
    // A null interactor from the module throws NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.profileInteractor(
            messengerSettingsProvider.get(),
            userDataManagerProvider.get(),
            rxServerCommunicationServiceBinderProvider.get(),
            clockProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart to the constructor, with an identical parameter order.
   */
  public static Factory<ProfileInteractor> create(
      final LibModule module,
      final Provider<MessengerSettings> messengerSettingsProvider,
      final Provider<UserDataManager> userDataManagerProvider,
      final Provider<RxServerCommunicationServiceBinder>
          rxServerCommunicationServiceBinderProvider,
      final Provider<AndroidClock> clockProvider) {
    return new LibModule_ProfileInteractorFactory(
        module,
        messengerSettingsProvider,
        userDataManagerProvider,
        rxServerCommunicationServiceBinderProvider,
        clockProvider);
  }

  /**
   * Takes resolved values instead of providers and returns the module's result unchecked, so a
   * null ProfileInteractor passes through to the caller.
   */
  public static ProfileInteractor proxyProfileInteractor(
      final LibModule instance,
      final MessengerSettings messengerSettings,
      final UserDataManager userDataManager,
      final RxServerCommunicationServiceBinder serverCommunicationServiceBinder,
      final AndroidClock clock) {
    return instance.profileInteractor(
        messengerSettings, userDataManager, serverCommunicationServiceBinder, clock);
  }
}
