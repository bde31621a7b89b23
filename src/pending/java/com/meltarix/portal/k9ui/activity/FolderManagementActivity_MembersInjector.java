/*
 * Dagger members injector that fills a FolderManagementActivity's trackerHelper and
 * mailProviderClient fields from the two Providers handed to its constructor or to create.
 * injectMembers rejects a null instance with NullPointerException, then calls get() on each
 * provider once per injection, so whether the same objects are shared depends on the providers.
 * The static inject helpers each set a single field from a provider the caller supplies, so other
 * code can fill one field without building this injector.
 */
package com.meltarix.portal.k9ui.activity;

import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.ui.database.MailProviderClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderManagementActivity_MembersInjector implements MembersInjector<FolderManagementActivity> {
  private final Provider<Tracker> trackerHelperProvider;

  private final Provider<MailProviderClient> mailProviderClientProvider;

  public FolderManagementActivity_MembersInjector(
      Provider<Tracker> trackerHelperProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    assert trackerHelperProvider != null;
    this.trackerHelperProvider = trackerHelperProvider;
    assert mailProviderClientProvider != null;
    this.mailProviderClientProvider = mailProviderClientProvider;
  }

  @Override
  public void injectMembers(FolderManagementActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched at injection time, not at construction, tracker first and then the mail
    // client.
    instance.trackerHelper = trackerHelperProvider.get();
    instance.mailProviderClient = mailProviderClientProvider.get();
  }

  public static MembersInjector<FolderManagementActivity> create(
      Provider<Tracker> trackerHelperProvider,
      Provider<MailProviderClient> mailProviderClientProvider) {
    return new FolderManagementActivity_MembersInjector(trackerHelperProvider, mailProviderClientProvider);
  }

  public static void injectTrackerHelper(
      FolderManagementActivity instance, Provider<Tracker> trackerHelperProvider) {
    instance.trackerHelper = trackerHelperProvider.get();
  }

  public static void injectMailProviderClient(
      FolderManagementActivity instance,
      Provider<MailProviderClient> mailProviderClientProvider) {
    instance.mailProviderClient = mailProviderClientProvider.get();
  }
}
