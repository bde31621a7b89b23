/*
 * Dagger members injector for ActionableSmartInboxHeaderFragment that sets its tracker, view
 * counter and view model factory. It keeps one provider per dependency and, in injectMembers,
 * pulls a value from each and hands it to the static inject methods of
 * SmartInboxHeaderFragment_MembersInjector.
 */
package com.meltarix.portal.smartinbox.ui;

import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.smartinbox.SmartInboxViewCounter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionableSmartInboxHeaderFragment_MembersInjector
    implements MembersInjector<ActionableSmartInboxHeaderFragment> {
  private final Provider<MailModuleTracker> trackerProvider;

  private final Provider<SmartInboxViewCounter> counterProvider;

  private final Provider<SmartInboxHeaderViewModelFactory> viewModelFactoryProvider;

  public ActionableSmartInboxHeaderFragment_MembersInjector(
      Provider<MailModuleTracker> trackerProvider,
      Provider<SmartInboxViewCounter> counterProvider,
      Provider<SmartInboxHeaderViewModelFactory> viewModelFactoryProvider) {
    this.trackerProvider = trackerProvider;
    this.counterProvider = counterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ActionableSmartInboxHeaderFragment> create(
      Provider<MailModuleTracker> trackerProvider,
      Provider<SmartInboxViewCounter> counterProvider,
      Provider<SmartInboxHeaderViewModelFactory> viewModelFactoryProvider) {
    return new ActionableSmartInboxHeaderFragment_MembersInjector(
        trackerProvider, counterProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ActionableSmartInboxHeaderFragment instance) {
    // Reusing SmartInboxHeaderFragment_MembersInjector sets these three fields the same way as for
    // that fragment; each injection queries the providers again, tracker first, then counter, then
    // view model factory.
    SmartInboxHeaderFragment_MembersInjector.injectTracker(instance, trackerProvider.get());
    SmartInboxHeaderFragment_MembersInjector.injectCounter(instance, counterProvider.get());
    SmartInboxHeaderFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
