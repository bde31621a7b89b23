/*
 * Fills the injected fields of MediaBrowserActivity when the application component injects it.
 * injectMembers first hands the account manager to the parent activity's injector, then assigns
 * the tracker, getting a value from each provider on every call. The tracker field is
 * package-private, which lets injectTracker assign it directly.
 */
package com.meltarix.portal.android.onlinestorage.mediaviewer;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.activity.AccountStateAwareActivity_MembersInjector;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MediaBrowserActivity_MembersInjector implements MembersInjector<MediaBrowserActivity> {
  private final Provider<OnlineStorageAccountManager> accountManagerProvider;

  private final Provider<Tracker> trackerProvider;

  public MediaBrowserActivity_MembersInjector(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<Tracker> trackerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Holds the same two providers as the constructor, so each injection asks them for values again.
   */
  public static MembersInjector<MediaBrowserActivity> create(
      Provider<OnlineStorageAccountManager> accountManagerProvider,
      Provider<Tracker> trackerProvider) {
    return new MediaBrowserActivity_MembersInjector(accountManagerProvider, trackerProvider);
  }

  @Override
  public void injectMembers(MediaBrowserActivity instance) {
    AccountStateAwareActivity_MembersInjector.injectAccountManager(
        instance, accountManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(MediaBrowserActivity instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
