/*
 * Fills the commandFactory field of a HidePendingOrdersJob. injectMembers takes a factory from the
 * stored Provider and hands it to the static injectCommandFactory, which callers can also use
 * directly when they already hold a factory.
 */
package com.meltarix.portal.trackandtrace.command.job;

import com.meltarix.portal.trackandtrace.command.TrackAndTraceCommandFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HidePendingOrdersJob_MembersInjector implements MembersInjector<HidePendingOrdersJob> {
  private final Provider<TrackAndTraceCommandFactory> commandFactoryProvider;

  public HidePendingOrdersJob_MembersInjector(
      Provider<TrackAndTraceCommandFactory> commandFactoryProvider) {
    this.commandFactoryProvider = commandFactoryProvider;
  }

  public static MembersInjector<HidePendingOrdersJob> create(
      Provider<TrackAndTraceCommandFactory> commandFactoryProvider) {
    return new HidePendingOrdersJob_MembersInjector(commandFactoryProvider);
  }

  @Override
  public void injectMembers(HidePendingOrdersJob instance) {
    // The provider is asked again on each injection, so whether jobs share one factory depends on
    // how that provider is scoped.
    injectCommandFactory(instance, commandFactoryProvider.get());
  }

  public static void injectCommandFactory(HidePendingOrdersJob instance,
      TrackAndTraceCommandFactory commandFactory) {
    // Plain field write, so the field must not be private; a second call replaces the earlier
    // factory.
    instance.commandFactory = commandFactory;
  }
}
