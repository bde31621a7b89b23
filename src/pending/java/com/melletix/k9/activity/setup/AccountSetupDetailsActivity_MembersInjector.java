/*
 * Fills the dependencies of the account-details setup activity. create() wraps three providers in
 * an injector. injectMembers passes the tracker and application providers to the K9Activity
 * injector's static helpers, then sets the activity's mailProviderClient field from the third
 * provider. The static injectMailProviderClient does only that last step, for callers that already
 * hold an activity and a provider.
 */
package com.melletix.k9.activity.setup;

import com.melletix.k9.MailApplication;
import com.melletix.k9.activity.K9Activity_MembersInjector;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSetupDetailsActivity_MembersInjector implements MembersInjector<AccountSetupDetailsActivity> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MailApplication> applicationProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  public AccountSetupDetailsActivity_MembersInjector(Provider<Tracker> trackerHelperProvider,
      Provider<MailApplication> applicationProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    // These asserts are skipped unless assertions are enabled, so a null provider may be stored
    // and only fail when injectMembers calls get() on it.
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<AccountSetupDetailsActivity> create(
      Provider<Tracker> trackerHelperProvider, Provider<MailApplication> applicationProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new AccountSetupDetailsActivity_MembersInjector(
        trackerHelperProvider, applicationProvider, mailProviderClientProvider);
  }

  @Override
  public void injectMembers(AccountSetupDetailsActivity instance) {
    // A null activity is rejected before any provider is queried or any helper is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    K9Activity_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider);
    K9Activity_MembersInjector.injectApplication(instance, applicationProvider);
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectMailProviderClient(
      AccountSetupDetailsActivity instance,
      Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
