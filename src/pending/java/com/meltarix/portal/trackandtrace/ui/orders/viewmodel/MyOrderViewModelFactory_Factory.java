/*
 * Builds MyOrderViewModelFactory objects from three Dagger providers, which are held as fields and
 * read again on every get(). create() wraps the providers. get() pulls a DAO, tracker and
 * hide-event dispatcher and hands them to newMyOrderViewModelFactory, which calls the constructor
 * directly.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel;

import com.meltarix.portal.trackandtrace.OrderHideRequestEventDispatcher;
import com.meltarix.portal.trackandtrace.db.TrackAndTraceDAO;
import com.meltarix.portal.tracking.Tracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOrderViewModelFactory_Factory implements Factory<MyOrderViewModelFactory> {
  private final Provider<TrackAndTraceDAO> trackAndTraceDAOProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<OrderHideRequestEventDispatcher> orderHideEventDispatcherProvider;

  public MyOrderViewModelFactory_Factory(Provider<TrackAndTraceDAO> trackAndTraceDAOProvider,
      Provider<Tracker> trackerProvider,
      Provider<OrderHideRequestEventDispatcher> orderHideEventDispatcherProvider) {
    this.trackAndTraceDAOProvider = trackAndTraceDAOProvider;
    this.trackerProvider = trackerProvider;
    this.orderHideEventDispatcherProvider = orderHideEventDispatcherProvider;
  }

  @Override
  public MyOrderViewModelFactory get() {
    // Each get() asks every provider again, so whether the three dependencies are shared or fresh
    // depends on how those providers are scoped.
    return newMyOrderViewModelFactory(trackAndTraceDAOProvider.get(), trackerProvider.get(), orderHideEventDispatcherProvider.get());
  }

  public static MyOrderViewModelFactory_Factory create(
      Provider<TrackAndTraceDAO> trackAndTraceDAOProvider, Provider<Tracker> trackerProvider,
      Provider<OrderHideRequestEventDispatcher> orderHideEventDispatcherProvider) {
    return new MyOrderViewModelFactory_Factory(trackAndTraceDAOProvider, trackerProvider, orderHideEventDispatcherProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies and need no providers.
   */
  public static MyOrderViewModelFactory newMyOrderViewModelFactory(
      TrackAndTraceDAO trackAndTraceDAO, Tracker tracker,
      OrderHideRequestEventDispatcher orderHideEventDispatcher) {
    return new MyOrderViewModelFactory(trackAndTraceDAO, tracker, orderHideEventDispatcher);
  }
}
