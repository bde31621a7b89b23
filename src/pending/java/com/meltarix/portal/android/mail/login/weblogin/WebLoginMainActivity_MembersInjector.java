/*
 * Dagger-generated members injector that fills five injected fields of a WebLoginMainActivity once
 * the activity exists. The constructor stores one provider per field. injectMembers asks each
 * provider for an instance and hands it to the matching static inject method. Fields are set in a
 * fixed order: login module adapter, custom tabs launcher, force update helper, tracker,
 * connection service. A provider that throws therefore leaves the later fields unset. The static
 * inject methods are public, so each field can also be set on its own.
 */
package com.meltarix.portal.android.mail.login.weblogin;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.login.LoginModuleAdapter;
import com.meltarix.portal.android.mail.login.application.ForceAppUpdateHelper;
import com.meltarix.portal.android.mail.login.weblogin.connection.InternetConnectionService;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class WebLoginMainActivity_MembersInjector
    implements MembersInjector<WebLoginMainActivity> {
  private final Provider<LoginModuleAdapter> loginModuleAdapterProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<InternetConnectionService> connectionServiceProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs.
   */
  public WebLoginMainActivity_MembersInjector(
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider,
      Provider<Tracker> trackerProvider,
      Provider<InternetConnectionService> connectionServiceProvider) {
    this.loginModuleAdapterProvider = loginModuleAdapterProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.forceAppUpdateHelperProvider = forceAppUpdateHelperProvider;
    this.trackerProvider = trackerProvider;
    this.connectionServiceProvider = connectionServiceProvider;
  }

  /**
   * Static factory method the generated component uses; it behaves exactly like the constructor
   * and takes the providers in the same order.
   */
  public static MembersInjector<WebLoginMainActivity> create(
      Provider<LoginModuleAdapter> loginModuleAdapterProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider,
      Provider<Tracker> trackerProvider,
      Provider<InternetConnectionService> connectionServiceProvider) {
    return new WebLoginMainActivity_MembersInjector(
        loginModuleAdapterProvider,
        customTabsLauncherProvider,
        forceAppUpdateHelperProvider,
        trackerProvider,
        connectionServiceProvider);
  }

  @Override
  public void injectMembers(WebLoginMainActivity instance) {
    // Each get() runs now, so the activity receives whatever instance its binding yields at this
    // moment: a shared one for a scoped binding, a new one otherwise.
    injectLoginModuleAdapter(instance, loginModuleAdapterProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectForceAppUpdateHelper(instance, forceAppUpdateHelperProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectConnectionService(instance, connectionServiceProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.weblogin.WebLoginMainActivity.loginModuleAdapter")
  public static void injectLoginModuleAdapter(WebLoginMainActivity instance,
      LoginModuleAdapter loginModuleAdapter) {
    // Plain field assignment with no null check, so a null from the provider is stored as is; the
    // target field must not be private.
    instance.loginModuleAdapter = loginModuleAdapter;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.weblogin.WebLoginMainActivity.customTabsLauncher")
  public static void injectCustomTabsLauncher(WebLoginMainActivity instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.weblogin.WebLoginMainActivity.forceAppUpdateHelper")
  public static void injectForceAppUpdateHelper(WebLoginMainActivity instance,
      ForceAppUpdateHelper forceAppUpdateHelper) {
    instance.forceAppUpdateHelper = forceAppUpdateHelper;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.weblogin.WebLoginMainActivity.tracker")
  public static void injectTracker(WebLoginMainActivity instance, Tracker tracker) {
    // Sets the tracker field alone, the same way as the other inject methods.
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.weblogin.WebLoginMainActivity.connectionService")
  public static void injectConnectionService(WebLoginMainActivity instance,
      InternetConnectionService connectionService) {
    // This is the last field assigned; the connection service is injected as an interface, and the
    // binding decides which implementation is supplied.
    instance.connectionService = connectionService;
  }
}
