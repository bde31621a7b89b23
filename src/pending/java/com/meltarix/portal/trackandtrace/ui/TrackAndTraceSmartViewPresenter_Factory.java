/*
 * Builds a new TrackAndTraceSmartViewPresenter on each get call, passing the command factory the
 * provider returns at that moment. create is a static shortcut for the constructor.
 */
package com.meltarix.portal.trackandtrace.ui;

import com.meltarix.portal.trackandtrace.command.TrackAndTraceCommandFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackAndTraceSmartViewPresenter_Factory implements Factory<TrackAndTraceSmartViewPresenter> {
  private final Provider<TrackAndTraceCommandFactory> commandFactoryProvider;

  public TrackAndTraceSmartViewPresenter_Factory(
      Provider<TrackAndTraceCommandFactory> commandFactoryProvider) {
    this.commandFactoryProvider = commandFactoryProvider;
  }

  @Override
  public TrackAndTraceSmartViewPresenter get() {
    return new TrackAndTraceSmartViewPresenter(commandFactoryProvider.get());
  }

  public static Factory<TrackAndTraceSmartViewPresenter> create(
      Provider<TrackAndTraceCommandFactory> commandFactoryProvider) {
    return new TrackAndTraceSmartViewPresenter_Factory(commandFactoryProvider);
  }
}
