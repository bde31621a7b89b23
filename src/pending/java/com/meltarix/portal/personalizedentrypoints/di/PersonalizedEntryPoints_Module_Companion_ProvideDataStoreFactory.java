/*
 * Supplies the Preferences DataStore to a Dagger graph by resolving a Context and handing it to
 * the provideDataStore method on the module's Companion. get resolves the context provider each
 * time and passes the result to the static provideDataStore, which callers can also use directly
 * with their own Context.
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
public final class PersonalizedEntryPoints_Module_Companion_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  // Queried once per get call, so the factory keeps no Context of its own between calls.
  private final Provider<Context> contextProvider;

  private PersonalizedEntryPoints_Module_Companion_ProvideDataStoreFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(contextProvider.get());
  }

  public static PersonalizedEntryPoints_Module_Companion_ProvideDataStoreFactory create(
      Provider<Context> contextProvider) {
    return new PersonalizedEntryPoints_Module_Companion_ProvideDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideDataStore(Context context) {
    // A null result from the module method makes checkNotNullFromProvides throw a
    // NullPointerException rather than inject null.
    return Preconditions.checkNotNullFromProvides(PersonalizedEntryPoints.Module.Companion.provideDataStore(context));
  }
}
