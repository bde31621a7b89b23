/*
 * Sets four fields on an existing SmartInboxHeaderFragment: a MailModuleTracker, a
 * SmartInboxViewCounter, a SmartInboxHeaderViewModelFactory and an ExternalUrlLauncher.
 * injectMembers resolves each stored provider in that order and writes the value through the
 * matching static setter. Every call therefore fetches fresh values from the providers and
 * overwrites the earlier ones. The setters assign the fields directly, which needs those fields to
 * be visible within this package.
 */
package com.meltarix.portal.smartinbox.ui;

import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SmartInboxHeaderFragment_MembersInjector implements MembersInjector<SmartInboxHeaderFragment> {
  private final Provider<MailModuleTracker> trackerProvider;

  /**
   * SmartInboxViewCounter_Factory on its own makes a new counter per get, so whether the fragment
   * shares a counter across injections depends on how this provider's binding is scoped.
   */
  private final Provider<SmartInboxViewCounter> counterProvider;

  private final Provider<SmartInboxHeaderViewModelFactory> viewModelFactoryProvider;

  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private SmartInboxHeaderFragment_MembersInjector(
      Provider<MailModuleTracker> trackerProvider,
      Provider<SmartInboxViewCounter> counterProvider,
      Provider<SmartInboxHeaderViewModelFactory> viewModelFactoryProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    this.trackerProvider = trackerProvider;
    this.counterProvider = counterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
  }

  /**
   * A null instance throws NullPointerException at the first assignment, after the tracker
   * provider has already been called. Later providers are then never asked.
   */
  @Override
  public void injectMembers(SmartInboxHeaderFragment instance) {
    injectTracker(instance, trackerProvider.get());
    injectCounter(instance, counterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectExternalUrlLauncher(instance, externalUrlLauncherProvider.get());
  }

  public static MembersInjector<SmartInboxHeaderFragment> create(
      Provider<MailModuleTracker> trackerProvider,
      Provider<SmartInboxViewCounter> counterProvider,
      Provider<SmartInboxHeaderViewModelFactory> viewModelFactoryProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    return new SmartInboxHeaderFragment_MembersInjector(trackerProvider, counterProvider, viewModelFactoryProvider, externalUrlLauncherProvider);
  }

  public static void injectTracker(SmartInboxHeaderFragment instance, MailModuleTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectCounter(SmartInboxHeaderFragment instance, SmartInboxViewCounter counter) {
    instance.counter = counter;
  }

  public static void injectViewModelFactory(SmartInboxHeaderFragment instance,
      SmartInboxHeaderViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Like the other setters, this one overwrites the field without checks, so a null launcher is
   * stored as given.
   */
  public static void injectExternalUrlLauncher(SmartInboxHeaderFragment instance,
      ExternalUrlLauncher externalUrlLauncher) {
    instance.externalUrlLauncher = externalUrlLauncher;
  }
}
