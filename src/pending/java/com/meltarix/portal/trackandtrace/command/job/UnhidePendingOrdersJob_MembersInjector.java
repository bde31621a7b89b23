/*
 * Sets the commandFactory field of an UnhidePendingOrdersJob. The Provider is kept from
 * construction, and each injectMembers call fetches a factory from it and routes it through the
 * static injectCommandFactory, which also accepts a factory supplied by hand.
 */
package com.meltarix.portal.trackandtrace.command.job;

import com.meltarix.portal.trackandtrace.command.TrackAndTraceCommandFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnhidePendingOrdersJob_MembersInjector implements MembersInjector<UnhidePendingOrdersJob> {
  private final Provider<TrackAndTraceCommandFactory> commandFactoryProvider;

  public UnhidePendingOrdersJob_MembersInjector(
      Provider<TrackAndTraceCommandFactory> commandFactoryProvider) {
    this.commandFactoryProvider = commandFactoryProvider;
  }

  public static MembersInjector<UnhidePendingOrdersJob> create(
      Provider<TrackAndTraceCommandFactory> commandFactoryProvider) {
    return new UnhidePendingOrdersJob_MembersInjector(commandFactoryProvider);
  }

  @Override
  public void injectMembers(UnhidePendingOrdersJob instance) {
    // A fresh lookup per job instance; the provider alone decides whether the same factory comes
    // back.
    injectCommandFactory(instance, commandFactoryProvider.get());
  }

  public static void injectCommandFactory(UnhidePendingOrdersJob instance,
      TrackAndTraceCommandFactory commandFactory) {
    // Overwrites any factory already set on the job.
    instance.commandFactory = commandFactory;
  }
}
