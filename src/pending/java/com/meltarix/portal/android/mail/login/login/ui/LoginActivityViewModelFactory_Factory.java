/*
 * Builds LoginActivityViewModelFactory objects for Dagger from five providers: a ReachTracker, an
 * AccountManager, a LoginModuleAdapter, an AccountCleanupHelper and an InstallReferrerHelper.
 * create() or the constructor stores the providers. Each get() reads one value from every
 * provider, in that order, and passes them to the view-model factory's constructor through
 * newInstance.
 */
package com.meltarix.portal.android.mail.login.login.ui;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.login.application.InstallReferrerHelper;
import com.meltarix.portal.android.mail.login.login.utils.AccountCleanupHelper;
import com.meltarix.portal.android.mail.tracking.ReachTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginActivityViewModelFactory_Factory implements Factory<LoginActivityViewModelFactory> {
  private final Provider<ReachTracker> reachTrackerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<AccountCleanupHelper> accountCleanupHelperProvider;

  private final Provider<InstallReferrerHelper> installReferrerHelperProvider;

  // Only stores the providers, and no dependency is fetched or built until get() is called.
  public LoginActivityViewModelFactory_Factory(Provider<ReachTracker> reachTrackerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AccountCleanupHelper> accountCleanupHelperProvider,
      Provider<InstallReferrerHelper> installReferrerHelperProvider) {
    this.reachTrackerProvider = reachTrackerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.accountCleanupHelperProvider = accountCleanupHelperProvider;
    this.installReferrerHelperProvider = installReferrerHelperProvider;
  }

  // Keeps no result, so each call makes a new LoginActivityViewModelFactory. An exception from any
  // provider stops the call before the constructor runs, and the providers read earlier in the
  // argument list have already been asked by then.
  @Override
  public LoginActivityViewModelFactory get() {
    return newInstance(reachTrackerProvider.get(), accountManagerProvider.get(), loginModuleAdapterProvider.get(), accountCleanupHelperProvider.get(), installReferrerHelperProvider.get());
  }

  public static LoginActivityViewModelFactory_Factory create(
      Provider<ReachTracker> reachTrackerProvider, Provider<AccountManager> accountManagerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AccountCleanupHelper> accountCleanupHelperProvider,
      Provider<InstallReferrerHelper> installReferrerHelperProvider) {
    return new LoginActivityViewModelFactory_Factory(reachTrackerProvider, accountManagerProvider, loginModuleAdapterProvider, accountCleanupHelperProvider, installReferrerHelperProvider);
  }

  // Takes ready-made dependencies, so it can build the view-model factory without any providers.
  // Its parameter order mirrors the constructor's, and get() must read the providers in the same
  // order.
  public static LoginActivityViewModelFactory newInstance(ReachTracker reachTracker,
      AccountManager accountManager, LoginModuleAdapter loginModuleAdapter,
      AccountCleanupHelper accountCleanupHelper, InstallReferrerHelper installReferrerHelper) {
    return new LoginActivityViewModelFactory(reachTracker, accountManager, loginModuleAdapter, accountCleanupHelper, installReferrerHelper);
  }
}
