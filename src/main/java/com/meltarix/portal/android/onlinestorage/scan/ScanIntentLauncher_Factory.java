/*
 * Dagger factory that builds a ScanIntentLauncher from a TimeProvider held behind a Provider;
 * create wraps the provider once, and get turns it into a launcher.
 */
package com.meltarix.portal.android.onlinestorage.scan;

import com.meltarix.portal.android.lib.util.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScanIntentLauncher_Factory implements Factory<ScanIntentLauncher> {
  private final Provider<TimeProvider> timeProvider;

  private ScanIntentLauncher_Factory(Provider<TimeProvider> timeProvider) {
    this.timeProvider = timeProvider;
  }

  @Override
  public ScanIntentLauncher get() {
    // The provider is queried on every call, and newInstance uses new, so each get yields a
    // separate launcher.
    return newInstance(timeProvider.get());
  }

  public static ScanIntentLauncher_Factory create(Provider<TimeProvider> timeProvider) {
    return new ScanIntentLauncher_Factory(timeProvider);
  }

  public static ScanIntentLauncher newInstance(TimeProvider timeProvider) {
    return new ScanIntentLauncher(timeProvider);
  }
}
