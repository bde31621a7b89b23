/*
 * Supplies the MailDatabase by calling the module's provideMailDatabase with no arguments. Its
 * scope metadata names no scope, and get() calls the module again each time.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import com.meltarix.portal.android.database.room.MailDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrackAndTraceInjectionModule_ProvideMailDatabaseFactory implements Factory<MailDatabase> {
  private final TrackAndTraceInjectionModule module;

  private TrackAndTraceInjectionModule_ProvideMailDatabaseFactory(
      TrackAndTraceInjectionModule module) {
    this.module = module;
  }

  @Override
  public MailDatabase get() {
    // No dependencies are fetched first, so the result depends only on what the module returns.
    return provideMailDatabase(module);
  }

  public static TrackAndTraceInjectionModule_ProvideMailDatabaseFactory create(
      TrackAndTraceInjectionModule module) {
    return new TrackAndTraceInjectionModule_ProvideMailDatabaseFactory(module);
  }

  public static MailDatabase provideMailDatabase(TrackAndTraceInjectionModule instance) {
    // A null from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideMailDatabase());
  }
}
