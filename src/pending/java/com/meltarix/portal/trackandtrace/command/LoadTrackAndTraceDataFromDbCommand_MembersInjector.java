/*
 * Dagger members injector for LoadTrackAndTraceDataFromDbCommand that sets its package-private
 * trackAndTraceDb field. injectMembers takes a value from the Provider on each call. The static
 * injectTrackAndTraceDb writes a database the caller already holds into the field.
 */
package com.meltarix.portal.trackandtrace.command;

import com.meltarix.portal.trackandtrace.db.TrackAndTraceDb;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadTrackAndTraceDataFromDbCommand_MembersInjector
    implements MembersInjector<LoadTrackAndTraceDataFromDbCommand> {
  private final Provider<TrackAndTraceDb> trackAndTraceDbProvider;

  public LoadTrackAndTraceDataFromDbCommand_MembersInjector(
      Provider<TrackAndTraceDb> trackAndTraceDbProvider) {
    this.trackAndTraceDbProvider = trackAndTraceDbProvider;
  }

  public static MembersInjector<LoadTrackAndTraceDataFromDbCommand> create(
      Provider<TrackAndTraceDb> trackAndTraceDbProvider) {
    return new LoadTrackAndTraceDataFromDbCommand_MembersInjector(trackAndTraceDbProvider);
  }

  @Override
  public void injectMembers(LoadTrackAndTraceDataFromDbCommand instance) {
    // The Provider is asked only at injection time; if it throws, the field stays unset.
    injectTrackAndTraceDb(instance, trackAndTraceDbProvider.get());
  }

  public static void injectTrackAndTraceDb(
      LoadTrackAndTraceDataFromDbCommand instance, TrackAndTraceDb trackAndTraceDb) {
    instance.trackAndTraceDb = trackAndTraceDb;
  }
}
