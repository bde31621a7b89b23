package com.meltarix.portal.android.mail.tracking2.internal.storage;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;
import com.meltarix.portal.android.mail.tracking2.internal.scheduler.Scheduler;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Factory for EventStorage. The scheduler arrives as a Lazy because Scheduler_Factory takes an
 * EventStorage, so the two types depend on each other.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventStorage_Factory implements Factory<EventStorage> {
  private final Provider<TrackingDao> daoProvider;

  private final Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<Scheduler> schedulerProvider;

  private EventStorage_Factory(
      Provider<TrackingDao> daoProvider,
      Provider<Tracking2ModuleAdapter> moduleAdapterProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Scheduler> schedulerProvider) {
    this.daoProvider = daoProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.timeProvider = timeProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventStorage get() {
    // DoubleCheck.lazy defers schedulerProvider until EventStorage first calls get() on it, then
    // keeps that one instance. If it were resolved eagerly here, building either object would
    // first need the other.
    return newInstance(
        daoProvider.get(),
        moduleAdapterProvider.get(),
        timeProvider.get(),
        DoubleCheck.lazy(schedulerProvider));
  }

  /**
   * Only keeps the providers, so creating the factory never triggers the cycle.
   */
  public static EventStorage_Factory create(
      Provider<TrackingDao> daoProvider,
      Provider<Tracking2ModuleAdapter> moduleAdapterProvider,
      Provider<TimeProvider> timeProvider,
      Provider<Scheduler> schedulerProvider) {
    return new EventStorage_Factory(
        daoProvider, moduleAdapterProvider, timeProvider, schedulerProvider);
  }

  /**
   * The caller must pass a Lazy that is not resolved during construction, or the dependency cycle
   * returns.
   */
  public static EventStorage newInstance(
      TrackingDao dao,
      Tracking2ModuleAdapter moduleAdapter,
      TimeProvider timeProvider,
      Lazy<Scheduler> scheduler) {
    return new EventStorage(dao, moduleAdapter, timeProvider, scheduler);
  }
}
