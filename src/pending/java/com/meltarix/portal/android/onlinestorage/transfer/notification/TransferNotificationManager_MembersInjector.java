/*
 * Fills the four injectable fields of a TransferNotificationManager from Dagger providers. The
 * constructor, or create, keeps one provider for each dependency. injectMembers then asks each
 * provider for a value, in the order context, queue helper, tracker prefs and tracker, and passes
 * it to a static setter that writes the field directly. The static setters can also be called on
 * their own to set one field. Because they assign straight into the instance, those fields must
 * stay visible to this package.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.tracking.TrackerPrefs;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferNotificationManager_MembersInjector
    implements MembersInjector<TransferNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<TrackerPrefs> trackerPrefsProvider;

  private final Provider<Tracker> trackerProvider;

  public TransferNotificationManager_MembersInjector(
      Provider<Context> contextProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<TrackerPrefs> trackerPrefsProvider,
      Provider<Tracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.trackerPrefsProvider = trackerPrefsProvider;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Returns a new injector on every call and caches nothing. Two calls with the same providers
   * give two separate but equivalent injectors.
   */
  public static MembersInjector<TransferNotificationManager> create(
      Provider<Context> contextProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<TrackerPrefs> trackerPrefsProvider,
      Provider<Tracker> trackerProvider) {
    return new TransferNotificationManager_MembersInjector(
        contextProvider, transferQueueHelperProvider, trackerPrefsProvider, trackerProvider);
  }

  /**
   * get() is called on every provider each time this runs, so an unscoped provider hands a fresh
   * object to each injected manager.
   */
  @Override
  public void injectMembers(TransferNotificationManager instance) {
    injectContext(instance, contextProvider.get());
    injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
    injectTrackerPrefs(instance, trackerPrefsProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * Each setter overwrites the field with no check, so a null argument is stored as null.
   */
  public static void injectContext(TransferNotificationManager instance, Context context) {
    instance.context = context;
  }

  public static void injectTransferQueueHelper(TransferNotificationManager instance, TransferQueueHelper transferQueueHelper) {
    instance.transferQueueHelper = transferQueueHelper;
  }

  public static void injectTrackerPrefs(TransferNotificationManager instance, TrackerPrefs trackerPrefs) {
    instance.trackerPrefs = trackerPrefs;
  }

  public static void injectTracker(TransferNotificationManager instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
