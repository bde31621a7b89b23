/*
 * Supplies TrackAndTraceCommandFactory objects to Dagger: get and newTrackAndTraceCommandFactory
 * each build a new factory, while create returns one shared instance.
 */
package com.meltarix.portal.trackandtrace.command;

import dagger.internal.Factory;

public final class TrackAndTraceCommandFactory_Factory implements Factory<TrackAndTraceCommandFactory> {
  /**
   * Holds no state, so this single object serves all callers.
   */
  private static final TrackAndTraceCommandFactory_Factory INSTANCE = new TrackAndTraceCommandFactory_Factory();

  @Override
  public TrackAndTraceCommandFactory get() {
    return new TrackAndTraceCommandFactory();
  }

  public static TrackAndTraceCommandFactory_Factory create() {
    return INSTANCE;
  }

  public static TrackAndTraceCommandFactory newTrackAndTraceCommandFactory() {
    return new TrackAndTraceCommandFactory();
  }
}
