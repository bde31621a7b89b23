/*
 * Supplies LoginWizardHelper objects to Dagger from seven providers: a Context, wizard storage, a
 * login module adapter, an account manager, a time retriever, an in-app purchase availability
 * repository and an OnboardingFlavorManager. create stores the providers behind a private
 * constructor, and get() reads one value from each and passes them to newInstance, which calls the
 * constructor. The OnboardingFlavorManager argument is itself built from a Context, as its factory
 * at the top of this document shows.
 */
package com.meltarix.portal.android.mail.login.onboarding;

import android.content.Context;

import com.meltarix.portal.TimeRetriever;
import com.meltarix.portal.android.inapppurchase.repository.InAppPurchaseAvailabilityRepo;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.login.onboarding.data.LoginWizardStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginWizardHelper_Factory implements Factory<LoginWizardHelper> {
  // The dependencies are held as providers, so each get() asks again for every one of them rather
  // than reusing values from an earlier call.
  private final Provider<Context> contextProvider;

  private final Provider<LoginWizardStorage> loginWizardStorageProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  private final Provider<InAppPurchaseAvailabilityRepo> inAppPurchaseAvailabilityRepoProvider;

  private final Provider<OnboardingFlavorManager> onboardingFlavorManagerProvider;

  private LoginWizardHelper_Factory(Provider<Context> contextProvider,
      Provider<LoginWizardStorage> loginWizardStorageProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<InAppPurchaseAvailabilityRepo> inAppPurchaseAvailabilityRepoProvider,
      Provider<OnboardingFlavorManager> onboardingFlavorManagerProvider) {
    this.contextProvider = contextProvider;
    this.loginWizardStorageProvider = loginWizardStorageProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
    this.inAppPurchaseAvailabilityRepoProvider = inAppPurchaseAvailabilityRepoProvider;
    this.onboardingFlavorManagerProvider = onboardingFlavorManagerProvider;
  }

  @Override
  public LoginWizardHelper get() {
    // The seven providers are read left to right in the order of newInstance's parameters. Each
    // call produces one new helper, and the values reach the constructor without null checks.
    return newInstance(contextProvider.get(), loginWizardStorageProvider.get(), loginModuleAdapterProvider.get(), accountManagerProvider.get(), timeRetrieverProvider.get(), inAppPurchaseAvailabilityRepoProvider.get(), onboardingFlavorManagerProvider.get());
  }

  // Takes the providers in the same order as newInstance takes the values, with the Context first
  // and the flavor manager last.
  public static LoginWizardHelper_Factory create(Provider<Context> contextProvider,
      Provider<LoginWizardStorage> loginWizardStorageProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<TimeRetriever> timeRetrieverProvider,
      Provider<InAppPurchaseAvailabilityRepo> inAppPurchaseAvailabilityRepoProvider,
      Provider<OnboardingFlavorManager> onboardingFlavorManagerProvider) {
    return new LoginWizardHelper_Factory(contextProvider, loginWizardStorageProvider, loginModuleAdapterProvider, accountManagerProvider, timeRetrieverProvider, inAppPurchaseAvailabilityRepoProvider, onboardingFlavorManagerProvider);
  }

  // The parameter order must follow the constructor's. Callers that already hold all seven values
  // can build a helper here without providers.
  public static LoginWizardHelper newInstance(Context context,
      LoginWizardStorage loginWizardStorage, LoginModuleAdapter loginModuleAdapter,
      AccountManager accountManager, TimeRetriever timeRetriever,
      InAppPurchaseAvailabilityRepo inAppPurchaseAvailabilityRepo,
      OnboardingFlavorManager onboardingFlavorManager) {
    return new LoginWizardHelper(context, loginWizardStorage, loginModuleAdapter, accountManager, timeRetriever, inAppPurchaseAvailabilityRepo, onboardingFlavorManager);
  }
}
