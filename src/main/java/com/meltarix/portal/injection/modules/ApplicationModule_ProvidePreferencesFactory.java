package com.meltarix.portal.injection.modules;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvidePreferencesFactory
    implements Factory<Preferences> {
  private final ApplicationModule module;

  private final Provider<MailApplication> mailApplicationProvider;

  private ApplicationModule_ProvidePreferencesFactory(
      ApplicationModule module, Provider<MailApplication> mailApplicationProvider) {
    this.module = module;
    this.mailApplicationProvider = mailApplicationProvider;
  }

  @Override
  public Preferences get() {
    // A null from the module throws NullPointerException rather than being injected; each call
    // reaches the module again.
    return Preconditions.checkNotNullFromProvides(
        module.providePreferences(mailApplicationProvider.get()));  }

  public static ApplicationModule_ProvidePreferencesFactory create(
      ApplicationModule module, Provider<MailApplication> mailApplicationProvider) {
    return new ApplicationModule_ProvidePreferencesFactory(module, mailApplicationProvider);
  }

  /** Proxies {@link ApplicationModule#providePreferences(MailApplication)}. */
  public static Preferences providePreferences(
      ApplicationModule instance, MailApplication mailApplication) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferences(mailApplication));
  }
}
