/*
 * Supplies PlayServicesAvailabilityChecker instances by taking a Context from its provider on each
 * get call and passing it to the constructor through newInstance. Because the constructor is
 * private, create is the only way to build the factory.
 */
package com.meltarix.portal.android.onlinestorage.play;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayServicesAvailabilityChecker_Factory implements Factory<PlayServicesAvailabilityChecker> {
  private final Provider<Context> contextProvider;

  private PlayServicesAvailabilityChecker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayServicesAvailabilityChecker get() {
    // A new checker is constructed on every call.
    return newInstance(contextProvider.get());
  }

  public static PlayServicesAvailabilityChecker_Factory create(Provider<Context> contextProvider) {
    return new PlayServicesAvailabilityChecker_Factory(contextProvider);
  }

  public static PlayServicesAvailabilityChecker newInstance(Context context) {
    return new PlayServicesAvailabilityChecker(context);
  }
}
