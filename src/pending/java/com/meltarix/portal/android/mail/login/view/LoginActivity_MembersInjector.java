/*
 * Fills the injectable fields of an existing LoginActivity: its view model factory, tracker and
 * force-update helper. injectMembers reads each provider once and passes the value to a static
 * setter that assigns the field directly, so those fields must be reachable from this package and
 * stay unset until injectMembers runs on the activity.
 */
package com.meltarix.portal.android.mail.login.view;

import com.meltarix.portal.android.mail.login.update.ForceAppUpdateHelper;
import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginActivityViewModelFactory> loginActivityViewModelFactoryProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginActivityViewModelFactory> loginActivityViewModelFactoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider) {
    this.loginActivityViewModelFactoryProvider = loginActivityViewModelFactoryProvider;
    this.trackerProvider = trackerProvider;
    this.forceAppUpdateHelperProvider = forceAppUpdateHelperProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector; no provider is called
   * until injectMembers.
   */
  public static MembersInjector<LoginActivity> create(
      Provider<LoginActivityViewModelFactory> loginActivityViewModelFactoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<ForceAppUpdateHelper> forceAppUpdateHelperProvider) {
    return new LoginActivity_MembersInjector(loginActivityViewModelFactoryProvider, trackerProvider, forceAppUpdateHelperProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Fields are set in the order view model factory, tracker, helper; a provider that throws
    // leaves the later fields unset.
    injectLoginActivityViewModelFactory(instance, loginActivityViewModelFactoryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectForceAppUpdateHelper(instance, forceAppUpdateHelperProvider.get());
  }

  public static void injectLoginActivityViewModelFactory(LoginActivity instance,
      LoginActivityViewModelFactory loginActivityViewModelFactory) {
    instance.loginActivityViewModelFactory = loginActivityViewModelFactory;
  }

  /**
   * Each setter overwrites any value already in the field, so running injection twice replaces all
   * three.
   */
  public static void injectTracker(LoginActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectForceAppUpdateHelper(LoginActivity instance,
      ForceAppUpdateHelper forceAppUpdateHelper) {
    instance.forceAppUpdateHelper = forceAppUpdateHelper;
  }
}
