/*
 * Assembles a MailPclMessageProvider from five providers: a PCLProvider, a MailPCLActionExecutor,
 * Preferences, a PCLDisplayFilterValidator and an IapPclValidator. create stores them. get draws
 * one value from each in constructor order and passes them to newInstance. The executor and both
 * validators have their own factories in this package, which build each of them from further
 * providers.
 */
package com.meltarix.portal.pcl;

import com.meltarix.android.pcl.persistance.PCLProvider;
import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MailPclMessageProvider_Factory implements Factory<MailPclMessageProvider> {
  /**
   * This field holds the Provider of PCLProvider, not a PCLProvider itself.
   */
  private final Provider<PCLProvider> pclProvider;

  private final Provider<MailPCLActionExecutor> mailPclActionExecutorProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<PCLDisplayFilterValidator> pclDisplayFilterValidatorProvider;

  private final Provider<IapPclValidator> iapPclValidatorProvider;

  private MailPclMessageProvider_Factory(Provider<PCLProvider> pclProvider,
      Provider<MailPCLActionExecutor> mailPclActionExecutorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PCLDisplayFilterValidator> pclDisplayFilterValidatorProvider,
      Provider<IapPclValidator> iapPclValidatorProvider) {
    this.pclProvider = pclProvider;
    this.mailPclActionExecutorProvider = mailPclActionExecutorProvider;
    this.preferencesProvider = preferencesProvider;
    this.pclDisplayFilterValidatorProvider = pclDisplayFilterValidatorProvider;
    this.iapPclValidatorProvider = iapPclValidatorProvider;
  }

  @Override
  public MailPclMessageProvider get() {
    // The providers are queried left to right on each call. If one throws, no message provider is
    // built and the later providers are never asked.
    return newInstance(pclProvider.get(), mailPclActionExecutorProvider.get(), preferencesProvider.get(), pclDisplayFilterValidatorProvider.get(), iapPclValidatorProvider.get());
  }

  /**
   * This is the only way to get the factory, because the constructor is private.
   */
  public static MailPclMessageProvider_Factory create(Provider<PCLProvider> pclProvider,
      Provider<MailPCLActionExecutor> mailPclActionExecutorProvider,
      Provider<Preferences> preferencesProvider,
      Provider<PCLDisplayFilterValidator> pclDisplayFilterValidatorProvider,
      Provider<IapPclValidator> iapPclValidatorProvider) {
    return new MailPclMessageProvider_Factory(pclProvider, mailPclActionExecutorProvider, preferencesProvider, pclDisplayFilterValidatorProvider, iapPclValidatorProvider);
  }

  /**
   * Static path used by get, and by any caller that already has all five dependencies.
   */
  public static MailPclMessageProvider newInstance(PCLProvider pclProvider,
      MailPCLActionExecutor mailPclActionExecutor, Preferences preferences,
      PCLDisplayFilterValidator pclDisplayFilterValidator, IapPclValidator iapPclValidator) {
    return new MailPclMessageProvider(pclProvider, mailPclActionExecutor, preferences, pclDisplayFilterValidator, iapPclValidator);
  }
}
