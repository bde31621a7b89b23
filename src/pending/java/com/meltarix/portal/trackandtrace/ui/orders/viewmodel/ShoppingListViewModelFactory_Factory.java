/*
 * Produces ShoppingListViewModelFactory instances from a mail database, a track-and-trace
 * repository, an order converter, a MailModuleTracker, a folder last-visit updater, a
 * MailPclMessageProvider and Preferences. The seven providers are captured by the constructor or
 * by create, and are only resolved inside get. There each is resolved once per call, in the order
 * the ShoppingListViewModelFactory constructor lists its parameters. newInstance builds the same
 * object from values that are already resolved.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.database.room.MailDatabase;
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo;
import com.meltarix.portal.android.mail.tracking.MailModuleTracker;
import com.meltarix.portal.oneinbox.FolderLastVisitDateUpdater;
import com.meltarix.portal.pcl.MailPclMessageProvider;
import com.meltarix.portal.trackandtrace.OrderConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShoppingListViewModelFactory_Factory implements Factory<ShoppingListViewModelFactory> {
  private final Provider<MailDatabase> mailDatabaseProvider;

  private final Provider<TrackAndTraceRepo> trackAndTraceRepoProvider;

  private final Provider<OrderConverter> orderConverterProvider;

  /**
   * Named trackerProvider but typed for MailModuleTracker, which is what reaches the constructor's
   * fourth argument.
   */
  private final Provider<MailModuleTracker> trackerProvider;

  private final Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider;

  /**
   * Despite the name, this field is a Provider wrapping a MailPclMessageProvider. get calls it
   * once to obtain the MailPclMessageProvider instance passed sixth to the constructor.
   */
  private final Provider<MailPclMessageProvider> mailPclMessageProvider;

  private final Provider<Preferences> preferencesProvider;

  public ShoppingListViewModelFactory_Factory(Provider<MailDatabase> mailDatabaseProvider,
      Provider<TrackAndTraceRepo> trackAndTraceRepoProvider,
      Provider<OrderConverter> orderConverterProvider, Provider<MailModuleTracker> trackerProvider,
      Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider,
      Provider<MailPclMessageProvider> mailPclMessageProvider,
      Provider<Preferences> preferencesProvider) {
    this.mailDatabaseProvider = mailDatabaseProvider;
    this.trackAndTraceRepoProvider = trackAndTraceRepoProvider;
    this.orderConverterProvider = orderConverterProvider;
    this.trackerProvider = trackerProvider;
    this.folderLastVisitDateUpdaterProvider = folderLastVisitDateUpdaterProvider;
    this.mailPclMessageProvider = mailPclMessageProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ShoppingListViewModelFactory get() {
    // Each call resolves the seven providers once, left to right, and constructs a new
    // ShoppingListViewModelFactory. A provider that throws stops construction before the
    // constructor runs.
    return new ShoppingListViewModelFactory(mailDatabaseProvider.get(), trackAndTraceRepoProvider.get(), orderConverterProvider.get(), trackerProvider.get(), folderLastVisitDateUpdaterProvider.get(), mailPclMessageProvider.get(), preferencesProvider.get());
  }

  /**
   * Returns a new factory each time. Keeping the result reuses the same providers for every later
   * get.
   */
  public static ShoppingListViewModelFactory_Factory create(
      Provider<MailDatabase> mailDatabaseProvider,
      Provider<TrackAndTraceRepo> trackAndTraceRepoProvider,
      Provider<OrderConverter> orderConverterProvider, Provider<MailModuleTracker> trackerProvider,
      Provider<FolderLastVisitDateUpdater> folderLastVisitDateUpdaterProvider,
      Provider<MailPclMessageProvider> mailPclMessageProvider,
      Provider<Preferences> preferencesProvider) {
    return new ShoppingListViewModelFactory_Factory(mailDatabaseProvider, trackAndTraceRepoProvider, orderConverterProvider, trackerProvider, folderLastVisitDateUpdaterProvider, mailPclMessageProvider, preferencesProvider);
  }

  /**
   * Constructs directly with no provider lookups, for callers that already have every dependency
   * in hand.
   */
  public static ShoppingListViewModelFactory newInstance(MailDatabase mailDatabase,
      TrackAndTraceRepo trackAndTraceRepo, OrderConverter orderConverter,
      MailModuleTracker tracker, FolderLastVisitDateUpdater folderLastVisitDateUpdater,
      MailPclMessageProvider mailPclMessageProvider, Preferences preferences) {
    return new ShoppingListViewModelFactory(mailDatabase, trackAndTraceRepo, orderConverter, tracker, folderLastVisitDateUpdater, mailPclMessageProvider, preferences);
  }
}
