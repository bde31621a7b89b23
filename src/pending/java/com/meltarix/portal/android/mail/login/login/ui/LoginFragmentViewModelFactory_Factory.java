/*
 * Builds LoginFragmentViewModelFactory objects for Dagger from eight providers: a Tracker, the
 * LoginModuleAdapter, the AccountManager, the two login use cases, the AppBrand, an
 * ExternalProvider and the authorization-code grant handler. The providers are kept from
 * construction. Every get() reads each of them once and hands the eight values to the view-model
 * factory's constructor through newInstance. Nothing is cached, so each call returns a new object.
 */
package com.meltarix.portal.android.mail.login.login.ui;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.login.login.utils.ExternalProvider;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.authentication.login.AppBrand;
import com.meltarix.portal.authentication.login.LoginUseCase;
import com.meltarix.portal.authentication.login.LoginWithCodeGrantUseCase;
import com.meltarix.portal.authentication.login.authcodegrant.AuthorizationCodeGrantHandler;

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
public final class LoginFragmentViewModelFactory_Factory implements Factory<LoginFragmentViewModelFactory> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<LoginWithCodeGrantUseCase> loginWithCodeGrantUseCaseProvider;

  private final Provider<AppBrand> appBrandProvider;

  // Unlike the other fields, this one drops the Provider suffix from its name. It still holds the
  // provider of ExternalProvider values, read in get() as externalProvider.get().
  private final Provider<ExternalProvider> externalProvider;

  private final Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider;

  // Only stores the eight providers. None is asked for a value here, so building this factory
  // never builds a dependency.
  public LoginFragmentViewModelFactory_Factory(Provider<Tracker> trackerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LoginWithCodeGrantUseCase> loginWithCodeGrantUseCaseProvider,
      Provider<AppBrand> appBrandProvider, Provider<ExternalProvider> externalProvider,
      Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider) {
    this.trackerProvider = trackerProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.loginWithCodeGrantUseCaseProvider = loginWithCodeGrantUseCaseProvider;
    this.appBrandProvider = appBrandProvider;
    this.externalProvider = externalProvider;
    this.authorizationCodeGrantHandlerProvider = authorizationCodeGrantHandlerProvider;
  }

  // Providers are read left to right in constructor order. If one throws, those earlier in the
  // list have already been called and the view-model factory is not built. For example, a failing
  // appBrandProvider leaves five providers already read and two never read.
  @Override
  public LoginFragmentViewModelFactory get() {
    return newInstance(trackerProvider.get(), loginModuleAdapterProvider.get(), accountManagerProvider.get(), loginUseCaseProvider.get(), loginWithCodeGrantUseCaseProvider.get(), appBrandProvider.get(), externalProvider.get(), authorizationCodeGrantHandlerProvider.get());
  }

  public static LoginFragmentViewModelFactory_Factory create(
      Provider<Tracker> trackerProvider, Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<AccountManager> accountManagerProvider, Provider<LoginUseCase> loginUseCaseProvider,
      Provider<LoginWithCodeGrantUseCase> loginWithCodeGrantUseCaseProvider,
      Provider<AppBrand> appBrandProvider, Provider<ExternalProvider> externalProvider,
      Provider<AuthorizationCodeGrantHandler> authorizationCodeGrantHandlerProvider) {
    return new LoginFragmentViewModelFactory_Factory(trackerProvider, loginModuleAdapterProvider, accountManagerProvider, loginUseCaseProvider, loginWithCodeGrantUseCaseProvider, appBrandProvider, externalProvider, authorizationCodeGrantHandlerProvider);
  }

  // Takes dependencies directly, so callers can build the view-model factory without providers.
  // Its parameter order matches the constructor's and the reads in get().
  public static LoginFragmentViewModelFactory newInstance(Tracker tracker,
      LoginModuleAdapter loginModuleAdapter, AccountManager accountManager,
      LoginUseCase loginUseCase, LoginWithCodeGrantUseCase loginWithCodeGrantUseCase,
      AppBrand appBrand, ExternalProvider externalProvider,
      AuthorizationCodeGrantHandler authorizationCodeGrantHandler) {
    return new LoginFragmentViewModelFactory(tracker, loginModuleAdapter, accountManager, loginUseCase, loginWithCodeGrantUseCase, appBrand, externalProvider, authorizationCodeGrantHandler);
  }
}
