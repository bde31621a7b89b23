/*
 * Supplies the Preferences DataStore to a Dagger graph by resolving a Context and passing it to
 * the provideDataStore method declared directly on the module, not on its Companion. get resolves
 * the context provider on each call and passes the result to the static provideDataStore.
 */
package com.meltarix.portal.personalizedentrypoints.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.meltarix.portal.personalizedentrypoints.di.PersonalizedEntryPointsDataStore")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PersonalizedEntryPoints_Module_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  // Queried on each get call, so the factory holds no Context itself.
  private final Provider<Context> contextProvider;

  private PersonalizedEntryPoints_Module_ProvideDataStoreFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(contextProvider.get());
  }

  public static PersonalizedEntryPoints_Module_ProvideDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new PersonalizedEntryPoints_Module_ProvideDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideDataStore(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // consumers never receive a null DataStore through this path.
    return Preconditions.checkNotNullFromProvides(PersonalizedEntryPoints.Module.provideDataStore(context));
  }
}
