/*
 * Builds TrackAndTraceDAO objects for Dagger from two providers, one for the TrackAndTraceDb and
 * one for the TrackAndTraceCommandFactory. get resolves both providers on every call and
 * constructs a new DAO, so nothing is cached here; newTrackAndTraceDAO bypasses the providers and
 * takes both dependencies directly.
 */
package com.meltarix.portal.trackandtrace.db;

import com.meltarix.portal.trackandtrace.command.TrackAndTraceCommandFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackAndTraceDAO_Factory implements Factory<TrackAndTraceDAO> {
  private final Provider<TrackAndTraceDb> trackAndTraceDbProvider;

  private final Provider<TrackAndTraceCommandFactory> commandFactoryProvider;

  public TrackAndTraceDAO_Factory(Provider<TrackAndTraceDb> trackAndTraceDbProvider,
      Provider<TrackAndTraceCommandFactory> commandFactoryProvider) {
    this.trackAndTraceDbProvider = trackAndTraceDbProvider;
    this.commandFactoryProvider = commandFactoryProvider;
  }

  @Override
  public TrackAndTraceDAO get() {
    // Java evaluates arguments left to right, so the database provider is queried before the
    // command factory provider.
    return new TrackAndTraceDAO(trackAndTraceDbProvider.get(), commandFactoryProvider.get());
  }

  public static TrackAndTraceDAO_Factory create(
      Provider<TrackAndTraceDb> trackAndTraceDbProvider,
      Provider<TrackAndTraceCommandFactory> commandFactoryProvider) {
    return new TrackAndTraceDAO_Factory(trackAndTraceDbProvider, commandFactoryProvider);
  }

  public static TrackAndTraceDAO newTrackAndTraceDAO(TrackAndTraceDb trackAndTraceDb,
      TrackAndTraceCommandFactory commandFactory) {
    return new TrackAndTraceDAO(trackAndTraceDb, commandFactory);
  }
}
