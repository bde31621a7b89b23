/*
 * Supplies a Tracker by calling provideTracker on the held MailListInjectionModule each time get()
 * runs, with no caching between calls.
 */
package com.meltarix.portal.mail.maillist.di;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MailListInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final MailListInjectionModule module;

  private MailListInjectionModule_ProvideTrackerFactory(MailListInjectionModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker(module);
  }

  public static MailListInjectionModule_ProvideTrackerFactory create(MailListInjectionModule module) {
    return new MailListInjectionModule_ProvideTrackerFactory(module);
  }

  /**
   * Static, so a caller holding a module can get a Tracker without building a factory; a null
   * return from the module fails with NullPointerException.
   */
  public static Tracker provideTracker(MailListInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}
