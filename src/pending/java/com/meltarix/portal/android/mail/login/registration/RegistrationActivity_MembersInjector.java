/*
 * Dagger-generated members injector that fills three injected fields of an already created
 * RegistrationActivity. The injector holds one provider per field. Each injectMembers call asks
 * every provider for an instance and assigns it, in a fixed order: header provider, custom tabs
 * launcher, install referrer helper. The public static inject methods each set a single field and
 * can also be called on their own.
 */
package com.meltarix.portal.android.mail.login.registration;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.login.application.InstallReferrerHelper;
import com.meltarix.portal.android.mail.login.registration.chimera.WebAppHeaderProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RegistrationActivity_MembersInjector
    implements MembersInjector<RegistrationActivity> {
  private final Provider<WebAppHeaderProvider> headerProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<InstallReferrerHelper> installReferrerHelperProvider;

  public RegistrationActivity_MembersInjector(
      Provider<WebAppHeaderProvider> headerProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<InstallReferrerHelper> installReferrerHelperProvider) {
    this.headerProvider = headerProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.installReferrerHelperProvider = installReferrerHelperProvider;
  }

  /**
   * Static entry point for the generated component; it does nothing beyond calling the constructor
   * with the same three providers.
   */
  public static MembersInjector<RegistrationActivity> create(
      Provider<WebAppHeaderProvider> headerProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<InstallReferrerHelper> installReferrerHelperProvider) {
    return new RegistrationActivity_MembersInjector(
        headerProvider,
        customTabsLauncherProvider,
        installReferrerHelperProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // Instances are resolved here, at injection time, so whether the activity gets a shared or a
    // fresh object depends on each provider's binding.
    injectHeaderProvider(instance, headerProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
    injectInstallReferrerHelper(instance, installReferrerHelperProvider.get());
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.registration.RegistrationActivity.headerProvider")
  public static void injectHeaderProvider(RegistrationActivity instance,
      WebAppHeaderProvider headerProvider) {
    // Assigns the field directly, so the target field cannot be private.
    instance.headerProvider = headerProvider;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.registration.RegistrationActivity.customTabsLauncher")
  public static void injectCustomTabsLauncher(RegistrationActivity instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.login.registration.RegistrationActivity.installReferrerHelper")
  public static void injectInstallReferrerHelper(RegistrationActivity instance,
      InstallReferrerHelper installReferrerHelper) {
    instance.installReferrerHelper = installReferrerHelper;
  }
}
