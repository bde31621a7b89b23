/*
 * Passes the module's Tracker binding through a Dagger Factory. get() hands the module stored by
 * create() to the static provideTracker, which calls the module and refuses a null Tracker.
 */
package com.meltarix.portal.android.mail.compose.di;

import com.meltarix.portal.android.mail.tracking.Tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ComposeInjectionModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final ComposeInjectionModule module;

  private ComposeInjectionModule_ProvideTrackerFactory(ComposeInjectionModule module) {
    this.module = module;
  }

  @Override
  public Tracker get() {
    return provideTracker(module);
  }

  public static ComposeInjectionModule_ProvideTrackerFactory create(
      ComposeInjectionModule module) {
    return new ComposeInjectionModule_ProvideTrackerFactory(module);
  }

  public static Tracker provideTracker(ComposeInjectionModule instance) {
    // checkNotNullFromProvides converts a null Tracker into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTracker());
  }
}
