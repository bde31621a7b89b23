/*
 * Adapts TrackerModule.provideTrackerStore into a Dagger factory. get reads the SharedPreferences
 * provider and passes that value, together with the stored module instance, to the static
 * provideTrackerStore. The result is checked against null, so a module method that returns null
 * fails here and not at a later use. The binding is marked Singleton, but this class holds no
 * instance, so keeping a single TrackerStore is up to the component.
 */
package com.meltarix.portal.android.onlinestorage.injection.module;

import android.content.SharedPreferences;

import com.meltarix.portal.apps.android.core.analytics.internal.TrackerStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TrackerModule_ProvideTrackerStoreFactory implements Factory<TrackerStore> {
  private final TrackerModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  private TrackerModule_ProvideTrackerStoreFactory(TrackerModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TrackerStore get() {
    return provideTrackerStore(module, preferencesProvider.get());
  }

  public static TrackerModule_ProvideTrackerStoreFactory create(TrackerModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new TrackerModule_ProvideTrackerStoreFactory(module, preferencesProvider);
  }

  public static TrackerStore provideTrackerStore(TrackerModule instance,
      SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // and otherwise returns the store unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackerStore(preferences));
  }
}
