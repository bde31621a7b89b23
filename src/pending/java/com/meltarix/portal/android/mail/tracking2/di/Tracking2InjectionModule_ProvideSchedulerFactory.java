package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.internal.scheduler.Scheduler;
import com.meltarix.portal.android.mail.tracking2.internal.sender.Sender;
import com.meltarix.portal.android.mail.tracking2.internal.storage.EventStorage;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the Scheduler from the Sender, a lazily resolved EventStorage and a TimeProvider.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
public final class Tracking2InjectionModule_ProvideSchedulerFactory implements Factory<Scheduler> {
  private final Tracking2InjectionModule module;

  private final Provider<Sender> senderProvider;

  private final Provider<EventStorage> eventStorageProvider;

  private final Provider<TimeProvider> timeProvider;

  private Tracking2InjectionModule_ProvideSchedulerFactory(Tracking2InjectionModule module,
      Provider<Sender> senderProvider, Provider<EventStorage> eventStorageProvider,
      Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.senderProvider = senderProvider;
    this.eventStorageProvider = eventStorageProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public Scheduler get() {
    // EventStorage is wrapped in DoubleCheck.lazy rather than resolved here. Storage in turn
    // receives a lazy Scheduler, so resolving both eagerly would make each wait on the other.
    // Sender and TimeProvider are fetched right away.
    return provideScheduler(module, senderProvider.get(), DoubleCheck.lazy(eventStorageProvider), timeProvider.get());
  }

  public static Tracking2InjectionModule_ProvideSchedulerFactory create(Tracking2InjectionModule module,
      Provider<Sender> senderProvider, Provider<EventStorage> eventStorageProvider,
      Provider<TimeProvider> timeProvider) {
    return new Tracking2InjectionModule_ProvideSchedulerFactory(module, senderProvider, eventStorageProvider, timeProvider);
  }

  /**
   * This is the static entry point used when the caller already holds the dependencies. The Lazy
   * it receives resolves EventStorage once, on its first get(). A null module result fails with a
   * NullPointerException.
   */
  public static Scheduler provideScheduler(Tracking2InjectionModule instance, Sender sender,
      Lazy<EventStorage> eventStorage, TimeProvider timeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduler(sender, eventStorage, timeProvider));
  }
}
