/*
 * Dagger factory that builds a TrafficControlPreferencesWrapper from a SharedPreferences provider
 * and a TimeRetriever provider. The constructor is private, so a factory comes only through
 * create, and each get call returns a new wrapper.
 */
package com.meltarix.portal.manager;

import android.content.SharedPreferences;

import com.meltarix.portal.TimeRetriever;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TrafficControlPreferencesWrapper_Factory implements Factory<TrafficControlPreferencesWrapper> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<TimeRetriever> timeRetrieverProvider;

  /**
   * Only stores the two providers; no preferences or time source are created here.
   */
  private TrafficControlPreferencesWrapper_Factory(
      Provider<SharedPreferences> preferencesProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    this.preferencesProvider = preferencesProvider;
    this.timeRetrieverProvider = timeRetrieverProvider;
  }

  @Override
  public TrafficControlPreferencesWrapper get() {
    // Both dependencies are resolved eagerly, so SharedPreferences is obtained whenever a wrapper
    // is built.
    return newInstance(preferencesProvider.get(), timeRetrieverProvider.get());
  }

  public static TrafficControlPreferencesWrapper_Factory create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<TimeRetriever> timeRetrieverProvider) {
    return new TrafficControlPreferencesWrapper_Factory(preferencesProvider, timeRetrieverProvider);
  }

  /**
   * Direct construction path also used by get; the argument order mirrors the wrapper's
   * constructor.
   */
  public static TrafficControlPreferencesWrapper newInstance(SharedPreferences preferences,
      TimeRetriever timeRetriever) {
    return new TrafficControlPreferencesWrapper(preferences, timeRetriever);
  }
}
