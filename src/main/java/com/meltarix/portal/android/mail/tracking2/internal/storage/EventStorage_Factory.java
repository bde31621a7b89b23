/*
 * Builds EventStorage objects for Dagger from a tracking DAO, remote configs, a time provider and
 * a scheduler. The DAO, configs and time provider are resolved eagerly on each get(). The
 * scheduler is handed over as a Lazy, so creating storage never creates a Scheduler.
 * Scheduler_Factory likewise receives storage lazily, which lets the two refer to each other.
 */
package com.meltarix.portal.android.mail.tracking2.internal.storage;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.internal.scheduler.Scheduler;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventStorage_Factory implements Factory<EventStorage> {
  private final Provider<TrackingDao> daoProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private final Provider<Scheduler> schedulerProvider;

  private EventStorage_Factory(Provider<TrackingDao> daoProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider, Provider<TimeProvider> timeProviderProvider, Provider<Scheduler> schedulerProvider) {
    this.daoProvider = daoProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public EventStorage get() {
    // DoubleCheck.lazy wraps the provider so the first Lazy.get() builds the Scheduler under a
    // lock, and later calls return that same object. A new wrapper is made on every get(), so the
    // cached scheduler belongs to one EventStorage.
    return newInstance(daoProvider.get(), remoteConfigsRepositoryProvider.get(), timeProviderProvider.get(), DoubleCheck.lazy(schedulerProvider));
  }

  public static EventStorage_Factory create(Provider<TrackingDao> daoProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider, Provider<TimeProvider> timeProviderProvider, Provider<Scheduler> schedulerProvider) {
    return new EventStorage_Factory(daoProvider, remoteConfigsRepositoryProvider, timeProviderProvider, schedulerProvider);
  }

  public static EventStorage newInstance(TrackingDao dao, RemoteConfigsRepository remoteConfigsRepository, TimeProvider timeProvider, Lazy<Scheduler> scheduler) {
    return new EventStorage(dao, remoteConfigsRepository, timeProvider, scheduler);
  }
}
