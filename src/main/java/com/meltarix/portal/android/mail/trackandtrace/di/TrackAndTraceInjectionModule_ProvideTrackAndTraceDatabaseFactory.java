/*
 * Supplies the TrackAndTraceDatabase that the DAO factories in this package consume through their
 * dbProvider. Each get() call takes a Context from contextProvider and passes it to the module's
 * provideTrackAndTraceDatabase. The scope metadata names TrackAndTraceScope, the same scope the
 * DAO factories carry.
 */
package com.meltarix.portal.android.mail.trackandtrace.di;

import android.content.Context;

import com.meltarix.portal.android.mail.trackandtrace.database.TrackAndTraceDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.trackandtrace.di.TrackAndTraceScope")
public final class TrackAndTraceInjectionModule_ProvideTrackAndTraceDatabaseFactory implements Factory<TrackAndTraceDatabase> {
  private final TrackAndTraceInjectionModule module;

  /**
   * The Context is only resolved inside get(), so building the factory does not require one.
   */
  private final Provider<Context> contextProvider;

  private TrackAndTraceInjectionModule_ProvideTrackAndTraceDatabaseFactory(
      TrackAndTraceInjectionModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackAndTraceDatabase get() {
    // Nothing is cached, so each call hands the module a freshly resolved Context and returns
    // whatever database the module builds from it.
    return provideTrackAndTraceDatabase(module, contextProvider.get());
  }

  public static TrackAndTraceInjectionModule_ProvideTrackAndTraceDatabaseFactory create(
      TrackAndTraceInjectionModule module, Provider<Context> contextProvider) {
    return new TrackAndTraceInjectionModule_ProvideTrackAndTraceDatabaseFactory(module, contextProvider);
  }

  public static TrackAndTraceDatabase provideTrackAndTraceDatabase(
      TrackAndTraceInjectionModule instance, Context context) {
    // A null from the module throws NullPointerException instead of reaching the DAO factories.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackAndTraceDatabase(context));
  }
}
