/*
 * Supplies DayAndNightModeHelper objects by reading a Context from the stored provider and passing
 * it to the constructor; newInstance builds from a Context the caller already has.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DayAndNightModeHelper_Factory implements Factory<DayAndNightModeHelper> {
  private final Provider<Context> contextProvider;

  private DayAndNightModeHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DayAndNightModeHelper get() {
    // A new helper is built on each call, using whatever Context the provider returns at that
    // moment.
    return newInstance(contextProvider.get());
  }

  public static DayAndNightModeHelper_Factory create(Provider<Context> contextProvider) {
    return new DayAndNightModeHelper_Factory(contextProvider);
  }

  public static DayAndNightModeHelper newInstance(Context context) {
    return new DayAndNightModeHelper(context);
  }
}
