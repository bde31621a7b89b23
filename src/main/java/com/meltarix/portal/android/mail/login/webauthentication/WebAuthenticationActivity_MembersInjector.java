/*
 * Fills the dependency fields of a WebAuthenticationActivity that already exists: the injector
 * receives a finished instance and assigns its fields rather than calling a constructor. Five
 * providers are stored when the injector is created. injectMembers reads each provider and passes
 * the value to a matching static setter. Each static setter can also be called on its own to set
 * one field without going through the providers.
 */
package com.meltarix.portal.android.mail.login.webauthentication;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.account.manager.AccountManager;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.login.application.ReportException;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WebAuthenticationActivity_MembersInjector implements
        MembersInjector<WebAuthenticationActivity> {
  private final Provider<WebAuthenticationViewModelFactory> factoryProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<ReportException> reportExceptionProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private WebAuthenticationActivity_MembersInjector(
      Provider<WebAuthenticationViewModelFactory> factoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<ReportException> reportExceptionProvider,
      Provider<AccountManager> accountManagerProvider) {
    this.factoryProvider = factoryProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.reportExceptionProvider = reportExceptionProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public void injectMembers(WebAuthenticationActivity instance) {
    // Providers are read one at a time in the order written. If any get throws, the fields after
    // it stay unassigned, while the ones before it are already set on the activity.
    injectFactory(instance, factoryProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectLoginModuleAdapter(instance, loginModuleAdapterProvider.get());
    injectReportException(instance, reportExceptionProvider.get());
    injectAccountManager(instance, accountManagerProvider.get());
  }

  /**
   * Returns only the MembersInjector interface, and the constructor is private, so this is the
   * only way outside code can obtain the injector.
   */
  public static MembersInjector<WebAuthenticationActivity> create(
      Provider<WebAuthenticationViewModelFactory> factoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<ReportException> reportExceptionProvider,
      Provider<AccountManager> accountManagerProvider) {
    return new WebAuthenticationActivity_MembersInjector(factoryProvider, customTabsLauncherProvider, loginModuleAdapterProvider, reportExceptionProvider, accountManagerProvider);
  }

  /**
   * Assigns the activity's field directly, so that field must be visible from this package; making
   * it private on the activity would stop this class compiling.
   */
  public static void injectFactory(WebAuthenticationActivity instance,
      WebAuthenticationViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectCustomTabsLauncher(WebAuthenticationActivity instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  public static void injectLoginModuleAdapter(WebAuthenticationActivity instance,
      LoginModuleAdapter loginModuleAdapter) {
    instance.loginModuleAdapter = loginModuleAdapter;
  }

  public static void injectReportException(WebAuthenticationActivity instance,
      ReportException reportException) {
    instance.reportException = reportException;
  }

  public static void injectAccountManager(WebAuthenticationActivity instance,
      AccountManager accountManager) {
    instance.accountManager = accountManager;
  }
}
