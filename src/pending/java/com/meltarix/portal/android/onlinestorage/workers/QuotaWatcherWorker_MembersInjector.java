/*
 * Fills four dependencies of a QuotaWatcherWorker after it has been created: the account manager,
 * the transfer queue helper, the quota data store and the tracker. The constructor and create only
 * keep the four providers. injectMembers pulls one value from each provider and hands it to a
 * matching static method, which writes the corresponding field on the worker. Those static methods
 * are public, so any one of them can be called on its own to set a single field.
 */
package com.meltarix.portal.android.onlinestorage.workers;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.mediabackup.AccountQuotaDataStore;
import com.meltarix.portal.android.onlinestorage.tracking.Tracker;
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuotaWatcherWorker_MembersInjector implements MembersInjector<QuotaWatcherWorker> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<TransferQueueHelper> transferQueueHelperProvider;

  private final Provider<AccountQuotaDataStore> accountQuotaDataStoreProvider;

  private final Provider<Tracker> trackerProvider;

  public QuotaWatcherWorker_MembersInjector(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<AccountQuotaDataStore> accountQuotaDataStoreProvider,
      Provider<Tracker> trackerProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.transferQueueHelperProvider = transferQueueHelperProvider;
    this.accountQuotaDataStoreProvider = accountQuotaDataStoreProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<QuotaWatcherWorker> create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<TransferQueueHelper> transferQueueHelperProvider,
      Provider<AccountQuotaDataStore> accountQuotaDataStoreProvider,
      Provider<Tracker> trackerProvider) {
    return new QuotaWatcherWorker_MembersInjector(onlineStorageAccountManagerProvider, transferQueueHelperProvider, accountQuotaDataStoreProvider, trackerProvider);
  }

  /**
   * Fields are set in a fixed order: account manager, transfer helper, quota store, then tracker.
   * If a provider throws, the fields that come after it stay unset while the earlier ones have
   * already been written.
   */
  @Override
  public void injectMembers(QuotaWatcherWorker instance) {
    injectOnlineStorageAccountManager(instance, onlineStorageAccountManagerProvider.get());
    injectTransferQueueHelper(instance, transferQueueHelperProvider.get());
    injectAccountQuotaDataStore(instance, accountQuotaDataStoreProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectOnlineStorageAccountManager(QuotaWatcherWorker instance,
      OnlineStorageAccountManager onlineStorageAccountManager) {
    // The field is written directly, so it must be visible to this package and cannot be private.
    instance.onlineStorageAccountManager = onlineStorageAccountManager;
  }

  public static void injectTransferQueueHelper(QuotaWatcherWorker instance,
      TransferQueueHelper transferQueueHelper) {
    instance.transferQueueHelper = transferQueueHelper;
  }

  public static void injectAccountQuotaDataStore(QuotaWatcherWorker instance,
      AccountQuotaDataStore accountQuotaDataStore) {
    instance.accountQuotaDataStore = accountQuotaDataStore;
  }

  public static void injectTracker(QuotaWatcherWorker instance, Tracker tracker) {
    // injectMembers calls this last, so the tracker is set only after the other three fields.
    instance.tracker = tracker;
  }
}
