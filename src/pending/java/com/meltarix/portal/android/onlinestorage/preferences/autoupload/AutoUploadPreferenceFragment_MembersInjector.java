/*
 * Dagger members injector filling three fields of AutoUploadPreferenceFragment. injectMembers
 * takes one value from each provider per call, in the order snackbar, tabs launcher, view-model
 * factory provider, and passes each to a static inject method. Those static methods assign the
 * fields directly and can be called on their own.
 */
package com.meltarix.portal.android.onlinestorage.preferences.autoupload;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.di.AutoUploadViewModelFactoryProvider;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AutoUploadPreferenceFragment_MembersInjector implements MembersInjector<AutoUploadPreferenceFragment> {
  private final Provider<CloudSnackbar> cloudSnackbarProvider;

  private final Provider<CustomTabsLauncher> tabsLauncherProvider;

  private final Provider<AutoUploadViewModelFactoryProvider> factoryProvider;

  // Private; create is the entry point and takes the providers in this order.
  private AutoUploadPreferenceFragment_MembersInjector(
      Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<CustomTabsLauncher> tabsLauncherProvider,
      Provider<AutoUploadViewModelFactoryProvider> factoryProvider) {
    this.cloudSnackbarProvider = cloudSnackbarProvider;
    this.tabsLauncherProvider = tabsLauncherProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public void injectMembers(AutoUploadPreferenceFragment instance) {
    injectCloudSnackbar(instance, cloudSnackbarProvider.get());
    injectTabsLauncher(instance, tabsLauncherProvider.get());
    // factoryProvider here is the injector's provider; its get result is the
    // AutoUploadViewModelFactoryProvider stored in the fragment's field of the same name.
    injectFactoryProvider(instance, factoryProvider.get());
  }

  public static MembersInjector<AutoUploadPreferenceFragment> create(
      Provider<CloudSnackbar> cloudSnackbarProvider,
      Provider<CustomTabsLauncher> tabsLauncherProvider,
      Provider<AutoUploadViewModelFactoryProvider> factoryProvider) {
    return new AutoUploadPreferenceFragment_MembersInjector(cloudSnackbarProvider, tabsLauncherProvider, factoryProvider);
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadPreferenceFragment.cloudSnackbar")
  public static void injectCloudSnackbar(AutoUploadPreferenceFragment instance,
      CloudSnackbar cloudSnackbar) {
    // Direct field write, so the field must be visible from this package.
    instance.cloudSnackbar = cloudSnackbar;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadPreferenceFragment.tabsLauncher")
  public static void injectTabsLauncher(AutoUploadPreferenceFragment instance,
      CustomTabsLauncher tabsLauncher) {
    instance.tabsLauncher = tabsLauncher;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadPreferenceFragment.factoryProvider")
  public static void injectFactoryProvider(AutoUploadPreferenceFragment instance,
      AutoUploadViewModelFactoryProvider factoryProvider) {
    // Stores the object itself, not a Dagger provider, despite the shared name.
    instance.factoryProvider = factoryProvider;
  }
}
