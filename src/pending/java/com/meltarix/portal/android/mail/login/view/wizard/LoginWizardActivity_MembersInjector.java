/*
 * Injects a LoginWizardActivity with its view model factory and tracker after the activity is
 * created. injectMembers asks each provider once, factory first, and assigns the results through
 * two static setters that write the fields directly.
 */
package com.meltarix.portal.android.mail.login.view.wizard;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWizardActivity_MembersInjector implements MembersInjector<LoginWizardActivity> {
  private final Provider<LoginWizardViewModelFactory> loginWizardViewModelFactoryProvider;

  private final Provider<Tracker> trackerProvider;

  public LoginWizardActivity_MembersInjector(
      Provider<LoginWizardViewModelFactory> loginWizardViewModelFactoryProvider,
      Provider<Tracker> trackerProvider) {
    this.loginWizardViewModelFactoryProvider = loginWizardViewModelFactoryProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs on a given activity.
   */
  public static MembersInjector<LoginWizardActivity> create(
      Provider<LoginWizardViewModelFactory> loginWizardViewModelFactoryProvider,
      Provider<Tracker> trackerProvider) {
    return new LoginWizardActivity_MembersInjector(loginWizardViewModelFactoryProvider, trackerProvider);
  }

  @Override
  public void injectMembers(LoginWizardActivity instance) {
    // If the factory provider throws, the tracker provider is never read and that field stays
    // unset.
    injectLoginWizardViewModelFactory(instance, loginWizardViewModelFactoryProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectLoginWizardViewModelFactory(LoginWizardActivity instance,
      LoginWizardViewModelFactory loginWizardViewModelFactory) {
    instance.loginWizardViewModelFactory = loginWizardViewModelFactory;
  }

  public static void injectTracker(LoginWizardActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
