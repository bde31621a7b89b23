/*
 * Builds EndlessIbaManager objects, giving each a Lazy over the SharedPreferences provider held by
 * the factory.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock;

import android.content.SharedPreferences;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link dagger.internal.Factory} for generating instances of {@link EndlessIbaManager}
 *
 */
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class EndlessIbaManager_Factory implements Factory<EndlessIbaManager> {
  /**
   * Set once in the constructor and shared by every get() call.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  private EndlessIbaManager_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public EndlessIbaManager get() {
    // DoubleCheck.lazy calls the provider at most once for the returned manager, even when several
    // threads read the Lazy at the same time. If the manager never reads it, the provider is not
    // called.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static EndlessIbaManager_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new EndlessIbaManager_Factory(preferencesProvider);
  }

  public static EndlessIbaManager newInstance(Lazy<SharedPreferences> preferences) {
    return new EndlessIbaManager(preferences);
  }
}
