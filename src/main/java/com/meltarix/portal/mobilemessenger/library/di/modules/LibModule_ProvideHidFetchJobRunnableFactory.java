/*
 * Supplies an HIDFetchJobRunnable built by LibModule.provideHidFetchJobRunnable from a
 * LoginLogicProvider and MessengerSettings. get() draws both from Providers and null-checks the
 * result. The static proxy method lets a caller that already holds the two values and a module
 * instance call the same module method directly.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.mobilemessenger.gateway.registration.LoginLogicProvider;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.service.HIDFetchJobRunnable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideHidFetchJobRunnableFactory
    implements Factory<HIDFetchJobRunnable> {
  private final LibModule module;

  /**
   * Despite its name, this field is a Dagger Provider wrapping a LoginLogicProvider; get() on it
   * yields the LoginLogicProvider instance passed to the module.
   */
  private final Provider<LoginLogicProvider> loginLogicProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  public LibModule_ProvideHidFetchJobRunnableFactory(
      LibModule module,
      Provider<LoginLogicProvider> loginLogicProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    this.module = module;
    this.loginLogicProvider = loginLogicProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
  }

  @Override
  public HIDFetchJobRunnable get() {
    return Preconditions.checkNotNull(
        module.provideHidFetchJobRunnable(
            loginLogicProvider.get(), messengerSettingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HIDFetchJobRunnable> create(
      LibModule module,
      Provider<LoginLogicProvider> loginLogicProvider,
      Provider<MessengerSettings> messengerSettingsProvider) {
    return new LibModule_ProvideHidFetchJobRunnableFactory(
        module, loginLogicProvider, messengerSettingsProvider);
  }

  /** Proxies {@link LibModule#provideHidFetchJobRunnable(LoginLogicProvider,MessengerSettings)}. */
  public static HIDFetchJobRunnable proxyProvideHidFetchJobRunnable(
      LibModule instance,
      LoginLogicProvider loginLogicProvider,
      MessengerSettings messengerSettings) {
    // There is no null check here, unlike get(), so a null from the module passes straight back to
    // the caller.
    return instance.provideHidFetchJobRunnable(loginLogicProvider, messengerSettings);
  }
}
