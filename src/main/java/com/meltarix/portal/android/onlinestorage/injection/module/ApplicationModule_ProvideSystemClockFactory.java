/*
 * Supplies a kotlin.time.Clock to Dagger from ApplicationModule.provideSystemClock. get()
 * delegates to the static provideSystemClock, which checks that the value is non-null.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.time.Clock;

/**
 * The scope metadata is empty: unlike the other ApplicationModule factories shown, no Singleton
 * scope is recorded for this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApplicationModule_ProvideSystemClockFactory implements Factory<Clock> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideSystemClockFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Clock get() {
    return provideSystemClock(module);
  }

  public static ApplicationModule_ProvideSystemClockFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSystemClockFactory(module);
  }

  public static Clock provideSystemClock(ApplicationModule instance) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSystemClock());
  }
}
