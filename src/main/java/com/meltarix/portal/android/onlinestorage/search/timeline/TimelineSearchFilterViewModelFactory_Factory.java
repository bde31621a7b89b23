/*
 * Builds TimelineSearchFilterViewModelFactory instances for Dagger from four dependencies: an
 * account manager, the timeline search event bus, the timeline item database provider and a
 * coroutine context. create stores the four providers without calling them. Each get() reads every
 * provider once and passes the results to newInstance, which calls the constructor. newInstance
 * can also be called directly with ready-made values, skipping the providers.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline;

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager;
import com.meltarix.portal.android.onlinestorage.search.timeline.pagedlist.persistency.TimelineItemDatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class TimelineSearchFilterViewModelFactory_Factory implements Factory<TimelineSearchFilterViewModelFactory> {
  private final Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider;

  private final Provider<TimelineSearchEventBus> timelineSearchEventBusProvider;

  private final Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider;

  /**
   * Any CoroutineContext bound for this slot is accepted; the type itself does not restrict it to
   * a particular dispatcher.
   */
  private final Provider<CoroutineContext> ioDispatcherProvider;

  private TimelineSearchFilterViewModelFactory_Factory(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<TimelineSearchEventBus> timelineSearchEventBusProvider,
      Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.onlineStorageAccountManagerProvider = onlineStorageAccountManagerProvider;
    this.timelineSearchEventBusProvider = timelineSearchEventBusProvider;
    this.timelineItemDatabaseProvider = timelineItemDatabaseProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public TimelineSearchFilterViewModelFactory get() {
    // Providers are read left to right in constructor-parameter order, so a provider that throws
    // stops the call before the later ones are asked and before anything is constructed.
    return newInstance(onlineStorageAccountManagerProvider.get(), timelineSearchEventBusProvider.get(), timelineItemDatabaseProvider.get(), ioDispatcherProvider.get());
  }

  public static TimelineSearchFilterViewModelFactory_Factory create(
      Provider<OnlineStorageAccountManager> onlineStorageAccountManagerProvider,
      Provider<TimelineSearchEventBus> timelineSearchEventBusProvider,
      Provider<TimelineItemDatabaseProvider> timelineItemDatabaseProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new TimelineSearchFilterViewModelFactory_Factory(onlineStorageAccountManagerProvider, timelineSearchEventBusProvider, timelineItemDatabaseProvider, ioDispatcherProvider);
  }

  public static TimelineSearchFilterViewModelFactory newInstance(
      OnlineStorageAccountManager onlineStorageAccountManager,
      TimelineSearchEventBus timelineSearchEventBus,
      TimelineItemDatabaseProvider timelineItemDatabaseProvider,
      CoroutineContext ioDispatcher) {
    // Values reach the constructor in the order they arrive here, so a change to the constructor's
    // parameter list must be mirrored in this call, in create, in get and in the fields.
    return new TimelineSearchFilterViewModelFactory(onlineStorageAccountManager, timelineSearchEventBus, timelineItemDatabaseProvider, ioDispatcher);
  }
}
