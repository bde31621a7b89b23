/*
 * Fills the injected fields of AccountSetupNames from dagger Providers. injectMembers first fills
 * the fields declared by K9Activity through K9Activity_MembersInjector, then this class's own
 * trackerHelper and mailProviderClient. The static helpers set a single field on a given instance.
 */
package com.melletix.k9.activity.setup;

import com.melletix.k9.MailApplication;
import com.melletix.k9.activity.K9Activity_MembersInjector;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSetupNames_MembersInjector implements MembersInjector<AccountSetupNames> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MailApplication> applicationProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  public AccountSetupNames_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<MailApplication> applicationProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    // These checks run only with assertions enabled; a null provider otherwise surfaces when
    // injectMembers calls get().
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<AccountSetupNames> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<MailApplication> applicationProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new AccountSetupNames_MembersInjector(
        trackerHelperProvider, applicationProvider, mailProviderClientProvider);
  }

  @Override
  public void injectMembers(AccountSetupNames instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are set first. Then trackerHelperProvider.get() is called again for
    // the trackerHelper field that AccountSetupNames declares itself.
    K9Activity_MembersInjector.injectTrackerHelper(instance, trackerHelperProvider);
    K9Activity_MembersInjector.injectApplication(instance, applicationProvider);
    instance.trackerHelper = trackerHelperProvider.get();
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static void injectTrackerHelper(
      AccountSetupNames instance, Provider<Tracker> trackerHelperProvider) {
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static void injectMailProviderClient(
      AccountSetupNames instance, Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
