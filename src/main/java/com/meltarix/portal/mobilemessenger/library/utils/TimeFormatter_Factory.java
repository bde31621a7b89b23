/*
 * Dagger factory for TimeFormatter: each get() builds a new instance from the current values of
 * the context and clock providers, with no caching.
 */
package com.meltarix.portal.mobilemessenger.library.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TimeFormatter_Factory implements Factory<TimeFormatter> {
  private final Provider<Context> contextProvider;

  private final Provider<AndroidClock> clockProvider;

  public TimeFormatter_Factory(Provider<Context> contextProvider, Provider<AndroidClock> clockProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public TimeFormatter get() {
    return new TimeFormatter(contextProvider.get(), clockProvider.get());
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<TimeFormatter> create(Provider<Context> contextProvider, Provider<AndroidClock> clockProvider) {
    return new TimeFormatter_Factory(contextProvider, clockProvider);
  }
}
