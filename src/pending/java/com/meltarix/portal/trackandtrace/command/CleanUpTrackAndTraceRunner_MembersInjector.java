/*
 * Dagger members injector that sets the commandFactory field of CleanUpTrackAndTraceRunner from a
 * Provider of TrackAndTraceCommandFactory. injectMembers asks the Provider for a value on every
 * call, while the static injectCommandFactory writes a given factory straight into the field.
 */
package com.meltarix.portal.trackandtrace.command;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CleanUpTrackAndTraceRunner_MembersInjector
    implements MembersInjector<CleanUpTrackAndTraceRunner> {
  private final Provider<TrackAndTraceCommandFactory> commandFactoryProvider;

  public CleanUpTrackAndTraceRunner_MembersInjector(
      Provider<TrackAndTraceCommandFactory> commandFactoryProvider) {
    this.commandFactoryProvider = commandFactoryProvider;
  }

  public static MembersInjector<CleanUpTrackAndTraceRunner> create(
      Provider<TrackAndTraceCommandFactory> commandFactoryProvider) {
    return new CleanUpTrackAndTraceRunner_MembersInjector(commandFactoryProvider);
  }

  @Override
  public void injectMembers(CleanUpTrackAndTraceRunner instance) {
    // Whether repeated injections share one factory instance depends on how the Provider's binding
    // is scoped.
    injectCommandFactory(instance, commandFactoryProvider.get());
  }

  public static void injectCommandFactory(
      CleanUpTrackAndTraceRunner instance, TrackAndTraceCommandFactory commandFactory) {
    instance.commandFactory = commandFactory;
  }
}
