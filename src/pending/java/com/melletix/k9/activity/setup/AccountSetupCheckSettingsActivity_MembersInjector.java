/*
 * Fills the dependencies of the settings-check setup activity. create() wraps a tracker provider
 * and an application provider in an injector. injectMembers passes both providers to the
 * K9Activity injector's static helpers and then sets the activity's own trackerHelper field.
 */
package com.melletix.k9.activity.setup;

import com.melletix.k9.MailApplication;
import com.melletix.k9.activity.K9Activity_MembersInjector;
import com.meltarix.portal.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSetupCheckSettingsActivity_MembersInjector implements MembersInjector<AccountSetupCheckSettingsActivity> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MailApplication> applicationProvider;

  public AccountSetupCheckSettingsActivity_MembersInjector(Provider<Tracker> trackerHelperProvider,
      Provider<MailApplication> applicationProvider) {
    // Java asserts run only when assertions are enabled, so otherwise a null provider is stored
    // and fails later, when get() is called during injection.
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<AccountSetupCheckSettingsActivity> create(
      Provider<Tracker> trackerHelperProvider, Provider<MailApplication> applicationProvider) {
    return new AccountSetupCheckSettingsActivity_MembersInjector(
        trackerHelperProvider, applicationProvider);
  }

  @Override
  public void injectMembers(AccountSetupCheckSettingsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    K9Activity_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider);
    K9Activity_MembersInjector.injectApplication(instance, applicationProvider);
    // This runs after the base-class calls, so trackerHelper ends up holding the value from this
    // get(), whatever the earlier calls left there.
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static void injectTrackerHelper(
      AccountSetupCheckSettingsActivity instance, Provider<Tracker> trackerHelperProvider) {
    instance.trackerHelper = trackerHelperProvider.get();
  }
}
