/*
 * Fills the trackerHelper and mailProviderClient fields of an AccountSettingsFragment from two
 * Dagger providers. The constructor or create keeps the providers, and each injectMembers call
 * asks both for a value and assigns it. The two static helpers do the same for one field each,
 * using a provider passed in.
 */
package com.meltarix.portal.k9ui.fragment;

import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsFragment_MembersInjector implements MembersInjector<AccountSettingsFragment> {
  private final Provider<Tracker> trackerHelperProvider;
  private final Provider<MailProviderClient> mailProviderClientProvider;

  public AccountSettingsFragment_MembersInjector(Provider<Tracker> trackerHelperProvider, Provider<MailProviderClient> mailProviderClientProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider shows up
    // later as a NullPointerException in injectMembers.
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<AccountSettingsFragment> create(Provider<Tracker> trackerHelperProvider, Provider<MailProviderClient> mailProviderClientProvider) {
    return new AccountSettingsFragment_MembersInjector(trackerHelperProvider, mailProviderClientProvider);
  }

  @Override
  public void injectMembers(AccountSettingsFragment instance) {
    // Rejects a null target with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trackerHelper = trackerHelperProvider.get();
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check the instance for null.
   */
  public static void injectTrackerHelper(AccountSettingsFragment instance, Provider<Tracker> trackerHelperProvider) {
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static void injectMailProviderClient(AccountSettingsFragment instance, Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
