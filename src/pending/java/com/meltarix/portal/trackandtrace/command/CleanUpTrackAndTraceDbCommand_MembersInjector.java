/*
 * Dagger members injector that fills the clean-up command's trackAndTraceDb field. injectMembers
 * takes a value from its Provider each time it is called. The static injectTrackAndTraceDb lets a
 * caller set that field with a database it already holds.
 */
package com.meltarix.portal.trackandtrace.command;

import com.meltarix.portal.trackandtrace.db.TrackAndTraceDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CleanUpTrackAndTraceDbCommand_MembersInjector
    implements MembersInjector<CleanUpTrackAndTraceDbCommand> {
  private final Provider<TrackAndTraceDb> trackAndTraceDbProvider;

  public CleanUpTrackAndTraceDbCommand_MembersInjector(
      Provider<TrackAndTraceDb> trackAndTraceDbProvider) {
    this.trackAndTraceDbProvider = trackAndTraceDbProvider;
  }

  public static MembersInjector<CleanUpTrackAndTraceDbCommand> create(
      Provider<TrackAndTraceDb> trackAndTraceDbProvider) {
    return new CleanUpTrackAndTraceDbCommand_MembersInjector(trackAndTraceDbProvider);
  }

  @Override
  public void injectMembers(CleanUpTrackAndTraceDbCommand instance) {
    injectTrackAndTraceDb(instance, trackAndTraceDbProvider.get());
  }

  public static void injectTrackAndTraceDb(
      CleanUpTrackAndTraceDbCommand instance, TrackAndTraceDb trackAndTraceDb) {
    // Writing the field directly works because it is package-private and this class is in the same
    // package.
    instance.trackAndTraceDb = trackAndTraceDb;
  }
}
