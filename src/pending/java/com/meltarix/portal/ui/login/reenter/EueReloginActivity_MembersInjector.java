/*
 * Dagger members injector that sets the single customTabsLauncher field on an existing
 * EueReloginActivity. create stores the provider, and injectMembers resolves it on each call and
 * hands the value to the static setter, which writes the field directly.
 */
package com.meltarix.portal.ui.login.reenter;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EueReloginActivity_MembersInjector implements MembersInjector<EueReloginActivity> {
  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private EueReloginActivity_MembersInjector(
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    this.customTabsLauncherProvider = customTabsLauncherProvider;
  }

  @Override
  public void injectMembers(EueReloginActivity instance) {
    // Each call asks the provider again and overwrites the field, so injecting a second time
    // replaces whatever launcher the activity held before.
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
  }

  public static MembersInjector<EueReloginActivity> create(
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    return new EueReloginActivity_MembersInjector(customTabsLauncherProvider);
  }

  @InjectedFieldSignature("com.meltarix.portal.ui.login.reenter.EueReloginActivity.customTabsLauncher")
  public static void injectCustomTabsLauncher(EueReloginActivity instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }
}
