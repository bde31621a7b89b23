/*
 * Builds TimelineStoreProvider objects for Dagger from three suppliers stored when the factory is
 * made: a Context, the account manager and a TimelineItemDatabaseProvider. The constructor is
 * private, so code outside this class can only get a factory through create(). Then get() draws
 * one value from each supplier and hands them to newInstance, which calls the
 * TimelineStoreProvider constructor.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * A {@linkplain Factory factory} for creating {@linkplain TimelineStoreProvider
 * TimelineStoreProvider} instances.
 */
public final class TimelineStoreProvider_Factory implements Factory<TimelineStoreProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  /**
   * Supplies a whole TimelineItemDatabaseProvider object, not a database; its get() result is
   * passed straight to the store provider's constructor.
   */
  private final Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider;

  private TimelineStoreProvider_Factory(
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider) {
    this.contextProvider = contextProvider;
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.timelineItemDatabaseProvider = timelineItemDatabaseProvider;
  }

  @Override
  public TimelineStoreProvider get() {
    // Each call pulls fresh values from all three suppliers, in constructor parameter order, and
    // builds a separate store provider.
    return newInstance(
        contextProvider.get(),
        onlineStorageAccountManagerProvider.get(),
        timelineItemDatabaseProvider.get());
  }

  public static TimelineStoreProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider) {
    return new TimelineStoreProvider_Factory(
        contextProvider, onlineStorageAccountManagerProvider, timelineItemDatabaseProvider);
  }

  public static TimelineStoreProvider newInstance(
      Context context,
      OnlineStorageAccountManager onlineStorageAccountManager,
      TimelineItemDatabaseProvider timelineItemDatabaseProvider) {
    return new TimelineStoreProvider(context, onlineStorageAccountManager, timelineItemDatabaseProvider);
  }
}
