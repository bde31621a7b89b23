/*
 * Supplies EueLoginActivityViewModelFactory objects to Dagger from four providers: an account
 * manager, a login module adapter, an account cleanup helper and an install referrer helper.
 * create stores the providers, and get() reads one value from each and hands them to newInstance,
 * which calls the constructor. The constructor is private, so create is the only way to obtain
 * this factory.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.login.application.InstallReferrerHelper;
import com.meltarix.portal.android.mail.login.utils.AccountCleanupHelper;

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
public final class EueLoginActivityViewModelFactory_Factory implements Factory<EueLoginActivityViewModelFactory> {
  // The providers are held rather than their values, so each get() asks them again.
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<AccountCleanupHelper> accountCleanupHelperProvider;

  private final Provider<InstallReferrerHelper> installReferrerHelperProvider;

  private EueLoginActivityViewModelFactory_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AccountCleanupHelper> accountCleanupHelperProvider,
      Provider<InstallReferrerHelper> installReferrerHelperProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.accountCleanupHelperProvider = accountCleanupHelperProvider;
    this.installReferrerHelperProvider = installReferrerHelperProvider;
  }

  @Override
  public EueLoginActivityViewModelFactory get() {
    // Arguments are evaluated left to right, so the providers are read in declared order: account
    // manager, module adapter, cleanup helper, then referrer helper. Values are passed on without
    // null checks, and every call produces a new view-model factory.
    return newInstance(accountManagerProvider.get(), loginModuleAdapterProvider.get(), accountCleanupHelperProvider.get(), installReferrerHelperProvider.get());
  }

  public static EueLoginActivityViewModelFactory_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AccountCleanupHelper> accountCleanupHelperProvider,
      Provider<InstallReferrerHelper> installReferrerHelperProvider) {
    return new EueLoginActivityViewModelFactory_Factory(accountManagerProvider, loginModuleAdapterProvider, accountCleanupHelperProvider, installReferrerHelperProvider);
  }

  // Builds the object from values already at hand without going through any provider. The
  // parameter order must match the constructor's.
  public static EueLoginActivityViewModelFactory newInstance(AccountManager accountManager,
      LoginModuleAdapter loginModuleAdapter, AccountCleanupHelper accountCleanupHelper,
      InstallReferrerHelper installReferrerHelper) {
    return new EueLoginActivityViewModelFactory(accountManager, loginModuleAdapter, accountCleanupHelper, installReferrerHelper);
  }
}
