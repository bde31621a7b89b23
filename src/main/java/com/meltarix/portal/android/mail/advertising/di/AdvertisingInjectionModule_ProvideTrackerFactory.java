/*
 * Supplies the Tracker for injection by calling the held module's provideTracker on every get(),
 * with no caching in this class; a null return from the module makes the lookup throw.
 */
package com.meltarix.portal.android.mail.advertising.di;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class AdvertisingInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final AdvertisingInjectionModule module;

  private AdvertisingInjectionModule_ProvideTrackerFactory(AdvertisingInjectionModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    // Because provideTracker is public and static, code that holds only the module can get the
    // Tracker without a factory instance.
    return provideTracker(module);
  }

  public static AdvertisingInjectionModule_ProvideTrackerFactory create(
      AdvertisingInjectionModule module) {
    return new AdvertisingInjectionModule_ProvideTrackerFactory(module);
  }

  public static Tracker provideTracker(AdvertisingInjectionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}
