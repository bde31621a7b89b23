/*
 * Supplies EueLoginFragmentViewModelFactory objects to Dagger from providers of a tracker, a login
 * module adapter, an account manager and a perform-login use case. The constructor is private, so
 * create is the only way to build this factory. get() pulls one value from each provider and
 * passes them to newInstance, which calls the constructor.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.authentication.login.PerformLoginUseCase;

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
public final class EueLoginFragmentViewModelFactory_Factory implements Factory<EueLoginFragmentViewModelFactory> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<PerformLoginUseCase> performLoginUseCaseProvider;

  private EueLoginFragmentViewModelFactory_Factory(Provider<Tracker> trackerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PerformLoginUseCase> performLoginUseCaseProvider) {
    this.trackerProvider = trackerProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.performLoginUseCaseProvider = performLoginUseCaseProvider;
  }

  @Override
  public EueLoginFragmentViewModelFactory get() {
    // Each call reads all four providers in argument order and builds a new view-model factory,
    // with nothing cached or null-checked here.
    return newInstance(trackerProvider.get(), loginModuleAdapterProvider.get(), accountManagerProvider.get(), performLoginUseCaseProvider.get());
  }

  public static EueLoginFragmentViewModelFactory_Factory create(
      Provider<Tracker> trackerProvider, Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<PerformLoginUseCase> performLoginUseCaseProvider) {
    return new EueLoginFragmentViewModelFactory_Factory(trackerProvider, loginModuleAdapterProvider, accountManagerProvider, performLoginUseCaseProvider);
  }

  // The parameter order starts with the tracker, unlike the activity's view-model factory, and
  // must match this constructor. Callers holding the values can use it without any provider.
  public static EueLoginFragmentViewModelFactory newInstance(Tracker tracker,
      LoginModuleAdapter loginModuleAdapter, AccountManager accountManager,
      PerformLoginUseCase performLoginUseCase) {
    return new EueLoginFragmentViewModelFactory(tracker, loginModuleAdapter, accountManager, performLoginUseCase);
  }
}
