/*
 * Hands the interactive email debug feature flag manager to Dagger. get() first resolves the
 * preferences DataStore from its provider, then passes it to the module companion's provide method
 * and accepts only a non-null result. The factory keeps no result between calls, so each get()
 * runs the companion method again.
 */
package com.meltarix.portal.interactive_email.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.meltarix.portal.android.mail.featuretoggle.features.interactive_email.InteractiveEmailDebugFeatureFlagManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the interactive email debug flags, provided by the module's companion.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDebugFeatureFlagManagerFactory implements Factory<InteractiveEmailDebugFeatureFlagManager> {
  // Resolved only inside get(), not when the factory is built, so creating the factory never asks
  // for the DataStore.
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDebugFeatureFlagManagerFactory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public InteractiveEmailDebugFeatureFlagManager get() {
    return provideInteractiveEmailDebugFeatureFlagManager(dataStoreProvider.get());
  }

  public static InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDebugFeatureFlagManagerFactory create(Provider<DataStore<Preferences>> dataStoreProvider) {
    return new InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDebugFeatureFlagManagerFactory(dataStoreProvider);
  }

  public static InteractiveEmailDebugFeatureFlagManager provideInteractiveEmailDebugFeatureFlagManager(DataStore<Preferences> dataStore) {
    // A null from the companion method fails here with a NullPointerException instead of reaching
    // the injection site.
    return Preconditions.checkNotNullFromProvides(InteractiveEmailInjectionModule.Companion.provideInteractiveEmailDebugFeatureFlagManager(dataStore));
  }
}
