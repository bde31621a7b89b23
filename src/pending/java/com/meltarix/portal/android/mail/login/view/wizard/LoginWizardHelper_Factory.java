/*
 * Produces LoginWizardHelper objects from four provided dependencies: a Context, the wizard
 * storage, the login module adapter and a TimeProvider. get() resolves them in that order and
 * passes them to newInstance; the storage itself comes from a provider, so whether helpers share
 * one storage depends on how that binding is scoped.
 */
package com.meltarix.portal.android.mail.login.view.wizard;

import android.content.Context;

import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.tracking.helper.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginWizardHelper_Factory implements Factory<LoginWizardHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<LoginWizardStorage> loginWizardStorageProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  /**
   * Named without the Provider suffix, unlike the other fields, but it holds a Provider of
   * TimeProvider, not a TimeProvider itself.
   */
  private final Provider<TimeProvider> timeProvider;

  public LoginWizardHelper_Factory(Provider<Context> contextProvider,
      Provider<LoginWizardStorage> loginWizardStorageProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<TimeProvider> timeProvider) {
    this.contextProvider = contextProvider;
    this.loginWizardStorageProvider = loginWizardStorageProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public LoginWizardHelper get() {
    return newInstance(contextProvider.get(), loginWizardStorageProvider.get(), loginModuleAdapterProvider.get(), timeProvider.get());
  }

  public static LoginWizardHelper_Factory create(Provider<Context> contextProvider,
      Provider<LoginWizardStorage> loginWizardStorageProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<TimeProvider> timeProvider) {
    return new LoginWizardHelper_Factory(contextProvider, loginWizardStorageProvider, loginModuleAdapterProvider, timeProvider);
  }

  /**
   * Static path to the constructor for callers that already hold the four values.
   */
  public static LoginWizardHelper newInstance(Context context,
      LoginWizardStorage loginWizardStorage, LoginModuleAdapter loginModuleAdapter,
      TimeProvider timeProvider) {
    return new LoginWizardHelper(context, loginWizardStorage, loginModuleAdapter, timeProvider);
  }
}
