package com.meltarix.portal.android.mail.outboxsync.di;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns the module's tracker method into a Provider with no dependencies; each get calls the
 * module again, with no caching here.
 */
public final class OutboxSyncInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final OutboxSyncInjectionModule module;

  private OutboxSyncInjectionModule_ProvideTrackerFactory(OutboxSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker(module);
  }

  public static OutboxSyncInjectionModule_ProvideTrackerFactory create(
      OutboxSyncInjectionModule module) {
    return new OutboxSyncInjectionModule_ProvideTrackerFactory(module);
  }

  public static Tracker provideTracker(OutboxSyncInjectionModule instance) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}
