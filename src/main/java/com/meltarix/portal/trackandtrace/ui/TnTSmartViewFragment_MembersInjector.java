/*
 * Fills the three @Inject fields of TnTSmartViewFragment. injectMembers takes one value from each
 * provider and writes it through the matching static inject method. The fragment's onCreate needs
 * these fields set before it builds its view model, because the view model factory field is used
 * there.
 */
package com.meltarix.portal.trackandtrace.ui;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

public final class TnTSmartViewFragment_MembersInjector implements MembersInjector<TnTSmartViewFragment> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<TnTSmartViewFragmentViewModelFactory> tnTSmartViewFragmentViewModelFactoryProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private TnTSmartViewFragment_MembersInjector(Provider<Tracker> trackerProvider,
      Provider<TnTSmartViewFragmentViewModelFactory> tnTSmartViewFragmentViewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    this.trackerProvider = trackerProvider;
    this.tnTSmartViewFragmentViewModelFactoryProvider = tnTSmartViewFragmentViewModelFactoryProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
  }

  public static MembersInjector<TnTSmartViewFragment> create(Provider<Tracker> trackerProvider,
      Provider<TnTSmartViewFragmentViewModelFactory> tnTSmartViewFragmentViewModelFactoryProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    return new TnTSmartViewFragment_MembersInjector(trackerProvider, tnTSmartViewFragmentViewModelFactoryProvider, customTabsLauncherProvider);
  }

  @Override
  public void injectMembers(TnTSmartViewFragment instance) {
    // Each provider is asked once per injectMembers call, so every injection takes fresh values
    // from them.
    injectTracker(instance, trackerProvider.get());
    injectTnTSmartViewFragmentViewModelFactory(instance, tnTSmartViewFragmentViewModelFactoryProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
  }

  /**
   * The fragment's fields are package-private, which lets these static methods in the same package
   * assign them directly.
   */
  @InjectedFieldSignature("com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragment.tracker")
  public static void injectTracker(TnTSmartViewFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  @InjectedFieldSignature("com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragment.tnTSmartViewFragmentViewModelFactory")
  public static void injectTnTSmartViewFragmentViewModelFactory(TnTSmartViewFragment instance,
      TnTSmartViewFragmentViewModelFactory tnTSmartViewFragmentViewModelFactory) {
    instance.tnTSmartViewFragmentViewModelFactory = tnTSmartViewFragmentViewModelFactory;
  }

  @InjectedFieldSignature("com.meltarix.portal.trackandtrace.ui.TnTSmartViewFragment.customTabsLauncher")
  public static void injectCustomTabsLauncher(TnTSmartViewFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }
}
