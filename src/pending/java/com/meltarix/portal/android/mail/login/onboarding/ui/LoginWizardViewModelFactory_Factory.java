/*
 * Builds LoginWizardViewModelFactory objects for Dagger from six dependencies: a tracker, an
 * account manager, a login wizard helper, an Android Context, an install referrer helper and a
 * background coroutine context. create wraps the six providers in a factory object. get reads
 * every provider once and forwards the values to newInstance, which calls the
 * LoginWizardViewModelFactory constructor with the arguments in the same order, so each get yields
 * a new object. newInstance can also be used directly when the values are already at hand.
 */
package com.meltarix.portal.android.mail.login.onboarding.ui;

import android.content.Context;

import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.login.application.InstallReferrerHelper;
import com.meltarix.portal.android.mail.login.onboarding.LoginWizardHelper;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.coroutines.CoroutineContext;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginWizardViewModelFactory_Factory implements Factory<LoginWizardViewModelFactory> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<LoginWizardHelper> loginWizardHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InstallReferrerHelper> installReferrerHelperProvider;

  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  // The providers are fixed in final fields at construction, and only create reaches this private
  // constructor.
  private LoginWizardViewModelFactory_Factory(Provider<Tracker> trackerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LoginWizardHelper> loginWizardHelperProvider, Provider<Context> contextProvider,
      Provider<InstallReferrerHelper> installReferrerHelperProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    this.trackerProvider = trackerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.loginWizardHelperProvider = loginWizardHelperProvider;
    this.contextProvider = contextProvider;
    this.installReferrerHelperProvider = installReferrerHelperProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public LoginWizardViewModelFactory get() {
    // Providers are read left to right in constructor order, tracker first and background
    // dispatcher last. They are resolved here on each get, not when create runs.
    return newInstance(trackerProvider.get(), accountManagerProvider.get(), loginWizardHelperProvider.get(), contextProvider.get(), installReferrerHelperProvider.get(), backgroundDispatcherProvider.get());
  }

  public static LoginWizardViewModelFactory_Factory create(Provider<Tracker> trackerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<LoginWizardHelper> loginWizardHelperProvider, Provider<Context> contextProvider,
      Provider<InstallReferrerHelper> installReferrerHelperProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    return new LoginWizardViewModelFactory_Factory(trackerProvider, accountManagerProvider, loginWizardHelperProvider, contextProvider, installReferrerHelperProvider, backgroundDispatcherProvider);
  }

  public static LoginWizardViewModelFactory newInstance(Tracker tracker,
      AccountManager accountManager, LoginWizardHelper loginWizardHelper, Context context,
      InstallReferrerHelper installReferrerHelper, CoroutineContext backgroundDispatcher) {
    // No dependency is checked or converted, and each argument reaches the constructor exactly as
    // given.
    return new LoginWizardViewModelFactory(tracker, accountManager, loginWizardHelper, context, installReferrerHelper, backgroundDispatcher);
  }
}
