/*
 * Builds Scheduler objects for Dagger from a sender, event storage, a module adapter, a time
 * provider and a coroutine dispatcher. get() resolves four providers immediately but wraps event
 * storage in a Lazy, so storage is built only when the scheduler first asks for it.
 * EventStorage_Factory hands storage a lazy scheduler in turn, so neither construction forces the
 * other. Each get() yields a new Scheduler.
 */
package com.meltarix.portal.android.mail.tracking2.internal.scheduler;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;
import com.meltarix.portal.android.mail.tracking2.internal.sender.Sender;
import com.meltarix.portal.android.mail.tracking2.internal.storage.EventStorage;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class Scheduler_Factory implements Factory<Scheduler> {
  private final Provider<Sender> senderProvider;

  private final Provider<EventStorage> eventStorageProvider;

  private final Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

  /**
   * Holds a Provider of TimeProvider; calling get() on it yields the TimeProvider passed to the
   * Scheduler.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private Scheduler_Factory(
      Provider<Sender> senderProvider,
      Provider<EventStorage> eventStorageProvider,
      Provider<Tracking2ModuleAdapter> moduleAdapterProvider,
      Provider<TimeProvider> timeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.senderProvider = senderProvider;
    this.eventStorageProvider = eventStorageProvider;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.timeProvider = timeProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Scheduler get() {
    // Arguments are resolved left to right. The Lazy is created here but stays empty until its
    // first get(), after which it returns one cached EventStorage.
    return newInstance(
        senderProvider.get(),
        DoubleCheck.lazy(eventStorageProvider),
        moduleAdapterProvider.get(),
        timeProvider.get(),
        dispatcherProvider.get());
  }

  public static Scheduler_Factory create(
      Provider<Sender> senderProvider,
      Provider<EventStorage> eventStorageProvider,
      Provider<Tracking2ModuleAdapter> moduleAdapterProvider,
      Provider<TimeProvider> timeProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new Scheduler_Factory(
        senderProvider,
        eventStorageProvider,
        moduleAdapterProvider,
        timeProvider,
        dispatcherProvider);
  }

  /**
   * Static path for callers that already hold the dependencies, including their own Lazy for
   * storage.
   */
  public static Scheduler newInstance(
      Sender sender,
      Lazy<EventStorage> eventStorage,
      Tracking2ModuleAdapter moduleAdapter,
      TimeProvider timeProvider,
      CoroutineDispatcher dispatcher) {
    return new Scheduler(sender, eventStorage, moduleAdapter, timeProvider, dispatcher);
  }
}
