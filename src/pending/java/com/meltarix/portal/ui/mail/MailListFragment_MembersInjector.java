/*
 * Fills the tracker and mail-provider-client fields of a MailListFragment from two Providers that
 * are given once at construction. injectMembers sets both fields on an existing instance. The
 * static helpers each set one field from a provider passed in at call time.
 */
package com.meltarix.portal.ui.mail;

import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailListFragment_MembersInjector implements MembersInjector<MailListFragment> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  public MailListFragment_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in injectMembers.
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  public static MembersInjector<MailListFragment> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
      return new MailListFragment_MembersInjector(
        trackerHelperProvider, mailProviderClientProvider);
  }

  @Override
  public void injectMembers(MailListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so injecting twice may set new objects, depending on the
    // provider's scope.
    instance.trackerHelper = trackerHelperProvider.get();
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance throws when the field is
   * assigned.
   */
  public static void injectTrackerHelper(
      MailListFragment instance, Provider<Tracker> trackerHelperProvider) {
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static void injectMailProviderClient(
      MailListFragment instance, Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
