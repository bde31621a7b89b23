/*
 * Fills an AboutPreferenceFragment's three dependency fields for Dagger. create stores providers
 * for the view-model factory, the tracker and the custom-tabs launcher. injectMembers then calls
 * get() on each provider and hands the result to the matching static setter. None of these fields
 * is inherited, so no base-class injector is called, and the providers are the only state held.
 */
package com.meltarix.portal.ui.preferences;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.ui.preferences.viewmodel.AboutPreferencesViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AboutPreferenceFragment_MembersInjector implements MembersInjector<AboutPreferenceFragment> {
  private final Provider<AboutPreferencesViewModelFactory> viewModelFactoryProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private AboutPreferenceFragment_MembersInjector(
      Provider<AboutPreferencesViewModelFactory> viewModelFactoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.trackerProvider = trackerProvider;
    this.customTabsLauncherProvider = customTabsLauncherProvider;
  }

  public static MembersInjector<AboutPreferenceFragment> create(
      Provider<AboutPreferencesViewModelFactory> viewModelFactoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<CustomTabsLauncher> customTabsLauncherProvider) {
    return new AboutPreferenceFragment_MembersInjector(viewModelFactoryProvider, trackerProvider, customTabsLauncherProvider);
  }

  /**
   * Calls each provider once, in field order. If one throws, the fields after it are left unset.
   */
  @Override
  public void injectMembers(AboutPreferenceFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectCustomTabsLauncher(instance, customTabsLauncherProvider.get());
  }

  /**
   * Each setter assigns a package-visible field directly, so these fields in
   * AboutPreferenceFragment cannot become private without breaking this class.
   */
  public static void injectViewModelFactory(AboutPreferenceFragment instance,
      AboutPreferencesViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTracker(AboutPreferenceFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectCustomTabsLauncher(AboutPreferenceFragment instance,
      CustomTabsLauncher customTabsLauncher) {
    instance.customTabsLauncher = customTabsLauncher;
  }
}
