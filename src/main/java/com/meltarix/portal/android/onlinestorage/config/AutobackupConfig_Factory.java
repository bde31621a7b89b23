/*
 * Supplies AutobackupConfig instances. create keeps a Context provider and a DeveloperPreferences
 * provider, and get pulls one value from each and passes them, context first, to newInstance,
 * which runs the constructor.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AutobackupConfig_Factory implements Factory<AutobackupConfig> {
  private final Provider<Context> contextProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private AutobackupConfig_Factory(Provider<Context> contextProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
  }

  @Override
  public AutobackupConfig get() {
    // Both providers are queried on each call and nothing is cached, so two calls return two
    // distinct AutobackupConfig objects.
    return newInstance(contextProvider.get(), developerPreferencesProvider.get());
  }

  public static AutobackupConfig_Factory create(Provider<Context> contextProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider) {
    return new AutobackupConfig_Factory(contextProvider, developerPreferencesProvider);
  }

  public static AutobackupConfig newInstance(Context context,
      DeveloperPreferences developerPreferences) {
    // newInstance is static and takes plain values, so callers can build a config directly without
    // any providers.
    return new AutobackupConfig(context, developerPreferences);
  }
}
