/*
 * Constructs PlayStoreAvailabilityHelper from Preferences and a Context. create keeps a provider
 * for each. Every get resolves preferences first and the context second, then passes both to
 * newInstance, which returns a new helper.
 */
package com.meltarix.portal.push;

import android.content.Context;

import com.meltarix.portal.account.Preferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlayStoreAvailabilityHelper_Factory implements Factory<PlayStoreAvailabilityHelper> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private PlayStoreAvailabilityHelper_Factory(Provider<Preferences> preferencesProvider,
      Provider<Context> contextProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public PlayStoreAvailabilityHelper get() {
    return newInstance(preferencesProvider.get(), contextProvider.get());
  }

  public static PlayStoreAvailabilityHelper_Factory create(
      Provider<Preferences> preferencesProvider, Provider<Context> contextProvider) {
    return new PlayStoreAvailabilityHelper_Factory(preferencesProvider, contextProvider);
  }

  /**
   * Takes dependencies that are already resolved, so it can build a helper without any providers;
   * the argument order is preferences before context.
   */
  public static PlayStoreAvailabilityHelper newInstance(Preferences preferences, Context context) {
    return new PlayStoreAvailabilityHelper(preferences, context);
  }
}
