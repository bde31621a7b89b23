/*
 * Supplies PhotoIntentLauncher objects built from an app Context and a TimeProvider. Each get()
 * resolves both providers and constructs a new launcher through newInstance().
 */
package com.meltarix.portal.android.onlinestorage.photo;

import android.content.Context;

import com.meltarix.portal.android.lib.util.TimeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PhotoIntentLauncher_Factory implements Factory<PhotoIntentLauncher> {
  private final Provider<Context> contextProvider;

  private final Provider<TimeProvider> timeProvider;

  /**
   * Only stores the providers, and create() is the sole public way to obtain this factory.
   */
  private PhotoIntentLauncher_Factory(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider) {
    this.contextProvider = contextProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public PhotoIntentLauncher get() {
    return newInstance(contextProvider.get(), timeProvider.get());
  }

  public static PhotoIntentLauncher_Factory create(Provider<Context> contextProvider,
      Provider<TimeProvider> timeProvider) {
    return new PhotoIntentLauncher_Factory(contextProvider, timeProvider);
  }

  /**
   * Constructs a launcher directly from ready values, with no providers involved.
   */
  public static PhotoIntentLauncher newInstance(Context context, TimeProvider timeProvider) {
    return new PhotoIntentLauncher(context, timeProvider);
  }
}
