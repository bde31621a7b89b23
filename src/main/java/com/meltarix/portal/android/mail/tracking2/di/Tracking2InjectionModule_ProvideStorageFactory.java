/*
 * Builds the Storage for the tracking graph by passing a TrackingDao, a RemoteConfigsRepository, a
 * TimeProvider and a Scheduler to the module's provideStorage. The first three are taken from
 * their providers on every get(). The Scheduler comes only as a Lazy, so constructing Storage does
 * not construct a Scheduler. The scheduler factory defers its EventStorage in the same way, and
 * each of the two receives its deferred dependency only when it first asks for it.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.internal.scheduler.Scheduler;
import com.meltarix.portal.android.mail.tracking2.internal.storage.Storage;
import com.meltarix.portal.android.mail.tracking2.internal.storage.TrackingDao;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;
import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
@QualifierMetadata
@DaggerGenerated
public final class Tracking2InjectionModule_ProvideStorageFactory implements Factory<Storage> {
  private final Tracking2InjectionModule module;

  private final Provider<TrackingDao> daoProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  /**
   * Only read through DoubleCheck.lazy; holding the provider rather than a Scheduler lets Storage
   * be handed a reference before any Scheduler exists.
   */
  private final Provider<Scheduler> schedulerProvider;

  private Tracking2InjectionModule_ProvideStorageFactory(Tracking2InjectionModule module, Provider<TrackingDao> daoProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider, Provider<TimeProvider> timeProviderProvider, Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.timeProviderProvider = timeProviderProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Storage get() {
    // The Lazy built here calls schedulerProvider once, on its first get(), and caches that
    // result; until then no Scheduler is created.
    return provideStorage(module, daoProvider.get(), remoteConfigsRepositoryProvider.get(), timeProviderProvider.get(), DoubleCheck.lazy(schedulerProvider));
  }

  public static Tracking2InjectionModule_ProvideStorageFactory create(Tracking2InjectionModule module, Provider<TrackingDao> daoProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider, Provider<TimeProvider> timeProviderProvider, Provider<Scheduler> schedulerProvider) {
    return new Tracking2InjectionModule_ProvideStorageFactory(module, daoProvider, remoteConfigsRepositoryProvider, timeProviderProvider, schedulerProvider);
  }

  public static Storage provideStorage(Tracking2InjectionModule instance, TrackingDao dao, RemoteConfigsRepository remoteConfigsRepository, TimeProvider timeProvider, Lazy<Scheduler> scheduler) {
    // A null result from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideStorage(dao, remoteConfigsRepository, timeProvider, scheduler));
  }
}
