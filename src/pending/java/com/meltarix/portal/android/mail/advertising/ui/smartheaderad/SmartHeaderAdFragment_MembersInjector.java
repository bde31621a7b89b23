/*
 * Fills the two injected fields of a SmartHeaderAdFragment: the view model factory and the custom
 * tabs launcher. create wraps one provider for each field. injectMembers asks each provider for a
 * value and writes it through the static inject methods, setting the view model factory first. The
 * static methods assign the fields directly, so both fields must stay visible to this class in
 * this package.
 */
package com.meltarix.portal.android.mail.advertising.ui.smartheaderad;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class SmartHeaderAdFragment_MembersInjector implements MembersInjector<SmartHeaderAdFragment> {
  private final Provider<SmartHeaderAdFragmentViewModelFactory> viewModelFactoryProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private SmartHeaderAdFragment_MembersInjector(
      Provider<SmartHeaderAdFragmentViewModelFactory> viewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
  }

  /**
   * Fetches a value from each provider on every call. Injecting the same fragment twice overwrites
   * both fields with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(SmartHeaderAdFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
  }

  public static MembersInjector<SmartHeaderAdFragment> create(
      Provider<SmartHeaderAdFragmentViewModelFactory> viewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    return new SmartHeaderAdFragment_MembersInjector(viewModelFactoryProvider, customTabsLauncherProvider);
  }

  /**
   * The annotation names the exact field being written. Each static setter can also be called
   * alone to set only its own field.
   */
  @InjectedFieldSignature("com.meltarix.portal.android.mail.advertising.ui.smartheaderad.SmartHeaderAdFragment.customTabsLauncher")
  public static void injectCustomTabsLauncher(SmartHeaderAdFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }

  @InjectedFieldSignature("com.meltarix.portal.android.mail.advertising.ui.smartheaderad.SmartHeaderAdFragment.viewModelFactory")
  public static void injectViewModelFactory(SmartHeaderAdFragment instance,
      SmartHeaderAdFragmentViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
