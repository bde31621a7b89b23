/*
 * Builds PCLDisplayFilterValidator objects, which depend on the MailApplication, an
 * OnboardingWizardConfigSharedPrefWrapper, the ESimRepository and the AccountManager. create
 * records a provider for each. get resolves all four in a fixed order and passes them to
 * newInstance, which calls the constructor. The factory holds only providers and never a built
 * validator, so each get returns a new one.
 */
package com.meltarix.portal.pcl;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.commons.esim.ESimRepository;
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PCLDisplayFilterValidator_Factory implements Factory<PCLDisplayFilterValidator> {
  private final Provider<MailApplication> mailApplicationProvider;

  private final Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider;

  private final Provider<ESimRepository> eSimRepositoryProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private PCLDisplayFilterValidator_Factory(Provider<MailApplication> mailApplicationProvider,
      Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider,
      Provider<ESimRepository> eSimRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.mailApplicationProvider = mailApplicationProvider;
    this.onboardingWizardConfigSharedPrefWrapperProvider = onboardingWizardConfigSharedPrefWrapperProvider;
    this.eSimRepositoryProvider = eSimRepositoryProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public PCLDisplayFilterValidator get() {
    // The four get calls run left to right. If any provider throws, no validator is built and the
    // providers after it are not queried.
    return newInstance(mailApplicationProvider.get(), onboardingWizardConfigSharedPrefWrapperProvider.get(), eSimRepositoryProvider.get(), accountManagerProvider.get());
  }

  /**
   * The constructor is private, so this static method is the only way to obtain the factory.
   */
  public static PCLDisplayFilterValidator_Factory create(
      Provider<MailApplication> mailApplicationProvider,
      Provider<OnboardingWizardConfigSharedPrefWrapper> onboardingWizardConfigSharedPrefWrapperProvider,
      Provider<ESimRepository> eSimRepositoryProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new PCLDisplayFilterValidator_Factory(mailApplicationProvider, onboardingWizardConfigSharedPrefWrapperProvider, eSimRepositoryProvider, accountManagerProvider);
  }

  /**
   * Callers that already hold the four dependencies can use this to build the validator without
   * any providers.
   */
  public static PCLDisplayFilterValidator newInstance(MailApplication mailApplication,
      OnboardingWizardConfigSharedPrefWrapper onboardingWizardConfigSharedPrefWrapper,
      ESimRepository eSimRepository, AccountManager accountManager) {
    return new PCLDisplayFilterValidator(mailApplication, onboardingWizardConfigSharedPrefWrapper, eSimRepository, accountManager);
  }
}
