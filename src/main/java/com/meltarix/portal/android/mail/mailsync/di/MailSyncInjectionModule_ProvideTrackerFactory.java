/*
 * Adapts MailSyncInjectionModule.provideTracker() to the Factory interface. get() defers to the
 * module on every call and caches nothing, so the module alone decides whether Tracker instances
 * are reused.
 */
package com.meltarix.portal.android.mail.mailsync.di;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MailSyncInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final MailSyncInjectionModule module;

  private MailSyncInjectionModule_ProvideTrackerFactory(MailSyncInjectionModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker(module);
  }

  public static MailSyncInjectionModule_ProvideTrackerFactory create(
      MailSyncInjectionModule module) {
    return new MailSyncInjectionModule_ProvideTrackerFactory(module);
  }

  public static Tracker provideTracker(MailSyncInjectionModule instance) {
    // A null Tracker from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}
