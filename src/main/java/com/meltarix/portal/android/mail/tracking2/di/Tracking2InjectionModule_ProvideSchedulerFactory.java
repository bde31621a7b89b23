/*
 * Builds the Scheduler for the tracking graph from five dependencies: a Sender, an EventStorage, a
 * Tracking2ModuleAdapter, a RemoteConfigsRepository and a TimeProvider, all handed to the module's
 * provideScheduler. get() resolves four of them eagerly from their providers. It wraps the
 * EventStorage provider in a Lazy, so no EventStorage is built while the Scheduler is being
 * constructed. The static provideScheduler lets callers that already hold the values skip the
 * providers.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;
import com.meltarix.portal.android.mail.tracking2.internal.scheduler.Scheduler;
import com.meltarix.portal.android.mail.tracking2.internal.sender.Sender;
import com.meltarix.portal.android.mail.tracking2.internal.storage.EventStorage;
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
public final class Tracking2InjectionModule_ProvideSchedulerFactory implements Factory<Scheduler> {
  private final Tracking2InjectionModule module;

  private final Provider<Sender> senderProvider;

  /**
   * get() never calls this provider directly; it only wraps it in a Lazy, so building an
   * EventStorage waits until the Scheduler first asks for one.
   */
  private final Provider<EventStorage> eventStorageProvider;

  private final Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  private Tracking2InjectionModule_ProvideSchedulerFactory(Tracking2InjectionModule module, Provider<Sender> senderProvider, Provider<EventStorage> eventStorageProvider, Provider<Tracking2ModuleAdapter> moduleAdapterProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider, Provider<TimeProvider> timeProviderProvider) {
    this.module = module;
    this.senderProvider = senderProvider;
    this.eventStorageProvider = eventStorageProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public Scheduler get() {
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and returns that
    // same instance afterwards, from any thread. A new Lazy is made on each call of this get(), so
    // two Schedulers built here do not share one Lazy.
    return provideScheduler(module, senderProvider.get(), DoubleCheck.lazy(eventStorageProvider), moduleAdapterProvider.get(), remoteConfigsRepositoryProvider.get(), timeProviderProvider.get());
  }

  public static Tracking2InjectionModule_ProvideSchedulerFactory create(Tracking2InjectionModule module, Provider<Sender> senderProvider, Provider<EventStorage> eventStorageProvider, Provider<Tracking2ModuleAdapter> moduleAdapterProvider, Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider, Provider<TimeProvider> timeProviderProvider) {
    return new Tracking2InjectionModule_ProvideSchedulerFactory(module, senderProvider, eventStorageProvider, moduleAdapterProvider, remoteConfigsRepositoryProvider, timeProviderProvider);
  }

  public static Scheduler provideScheduler(Tracking2InjectionModule instance, Sender sender, Lazy<EventStorage> eventStorage, Tracking2ModuleAdapter moduleAdapter, RemoteConfigsRepository remoteConfigsRepository, TimeProvider timeProvider) {
    // Fails with a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduler(sender, eventStorage, moduleAdapter, remoteConfigsRepository, timeProvider));
  }
}
