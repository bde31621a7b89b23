/*
 * Supplies LoginWizardViewModelFactory instances from six providers: tracker, login module
 * adapter, wizard helper, Context, install referrer helper and a background coroutine context.
 * create only stores the providers; get() resolves all six in constructor order and builds a new
 * factory through newInstance. Nothing is checked or cached here, so each factory holds whatever
 * the providers return at that moment.
 */
package com.meltarix.portal.android.mail.login.view.wizard;

import android.content.Context;

import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.login.registration.InstallReferrerHelper;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class LoginWizardViewModelFactory_Factory implements Factory<LoginWizardViewModelFactory> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<LoginWizardHelper> loginWizardHelperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<InstallReferrerHelper> installReferrerHelperProvider;

  /**
   * A CoroutineContext rather than a dispatcher type, matching the field of the same name in the
   * wizard step injectors.
   */
  private final Provider<CoroutineContext> backgroundDispatcherProvider;

  public LoginWizardViewModelFactory_Factory(Provider<Tracker> trackerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<LoginWizardHelper> loginWizardHelperProvider, Provider<Context> contextProvider,
      Provider<InstallReferrerHelper> installReferrerHelperProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    this.trackerProvider = trackerProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.loginWizardHelperProvider = loginWizardHelperProvider;
    this.contextProvider = contextProvider;
    this.installReferrerHelperProvider = installReferrerHelperProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public LoginWizardViewModelFactory get() {
    // Resolves six providers per call; the argument order here must match newInstance, which in
    // turn mirrors the constructor.
    return newInstance(trackerProvider.get(), loginModuleAdapterProvider.get(), loginWizardHelperProvider.get(), contextProvider.get(), installReferrerHelperProvider.get(), backgroundDispatcherProvider.get());
  }

  public static LoginWizardViewModelFactory_Factory create(Provider<Tracker> trackerProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<LoginWizardHelper> loginWizardHelperProvider, Provider<Context> contextProvider,
      Provider<InstallReferrerHelper> installReferrerHelperProvider,
      Provider<CoroutineContext> backgroundDispatcherProvider) {
    return new LoginWizardViewModelFactory_Factory(trackerProvider, loginModuleAdapterProvider, loginWizardHelperProvider, contextProvider, installReferrerHelperProvider, backgroundDispatcherProvider);
  }

  /**
   * Both the Context and the CoroutineContext pass through unchanged, so the caller decides which
   * of each the view model factory receives.
   */
  public static LoginWizardViewModelFactory newInstance(Tracker tracker,
      LoginModuleAdapter loginModuleAdapter, LoginWizardHelper loginWizardHelper, Context context,
      InstallReferrerHelper installReferrerHelper, CoroutineContext backgroundDispatcher) {
    return new LoginWizardViewModelFactory(tracker, loginModuleAdapter, loginWizardHelper, context, installReferrerHelper, backgroundDispatcher);
  }
}
