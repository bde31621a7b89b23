/*
 * Supplies ModulesConfigBlock instances from a SharedPreferences provider that is handed to
 * create() once and kept for the factory's lifetime.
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
 * A {@link Factory} for generating instances of {@link ModulesConfigBlock}
 *
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModulesConfigBlock_Factory implements Factory<ModulesConfigBlock> {
  private final Provider<SharedPreferences> preferencesProvider;

  private ModulesConfigBlock_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ModulesConfigBlock get() {
    // Wrapping with DoubleCheck.lazy puts off the provider call. Building the block stays cheap,
    // and the first read of the preferences pays the lookup cost once.
    return newInstance(DoubleCheck.lazy(preferencesProvider));
  }

  public static ModulesConfigBlock_Factory create(Provider<SharedPreferences> preferencesProvider) {
    return new ModulesConfigBlock_Factory(preferencesProvider);
  }

  public static ModulesConfigBlock newInstance(Lazy<SharedPreferences> preferences) {
    return new ModulesConfigBlock(preferences);
  }
}
