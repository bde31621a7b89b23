package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.internal.scheduler.Scheduler;
import com.meltarix.portal.android.mail.tracking2.internal.storage.Storage;
import com.meltarix.portal.android.mail.tracking2.internal.storage.TrackingDao;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds Storage from the DAO, the TimeProvider and a deferred Scheduler.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
public final class Tracking2InjectionModule_ProvideStorageFactory implements Factory<Storage> {
  private final Tracking2InjectionModule module;

  private final Provider<TrackingDao> daoProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<Scheduler> schedulerProvider;

  private Tracking2InjectionModule_ProvideStorageFactory(Tracking2InjectionModule module,
      Provider<TrackingDao> daoProvider, Provider<TimeProvider> timeProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.daoProvider = daoProvider;
    this.timeProvider = timeProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public Storage get() {
    // Scheduler is passed as DoubleCheck.lazy so that building Storage does not build the
    // Scheduler. The Scheduler itself depends on a lazy EventStorage, so one side of the cycle
    // must stay deferred. The Lazy caches the first instance it resolves.
    return provideStorage(module, daoProvider.get(), timeProvider.get(), DoubleCheck.lazy(schedulerProvider));
  }

  public static Tracking2InjectionModule_ProvideStorageFactory create(Tracking2InjectionModule module,
      Provider<TrackingDao> daoProvider, Provider<TimeProvider> timeProvider,
      Provider<Scheduler> schedulerProvider) {
    return new Tracking2InjectionModule_ProvideStorageFactory(module, daoProvider, timeProvider, schedulerProvider);
  }

  /**
   * The DAO and TimeProvider are resolved before the module is called, and only the Scheduler
   * stays deferred. If the module returns null, checkNotNullFromProvides throws a
   * NullPointerException.
   */
  public static Storage provideStorage(Tracking2InjectionModule instance, TrackingDao dao,
      TimeProvider timeProvider, Lazy<Scheduler> scheduler) {
    return Preconditions.checkNotNullFromProvides(instance.provideStorage(dao, timeProvider, scheduler));
  }
}
