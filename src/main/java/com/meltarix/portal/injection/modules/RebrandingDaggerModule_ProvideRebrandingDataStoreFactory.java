/*
 * Supplies the rebranding DataStore<Preferences>. get() fetches the Context from
 * appContextProvider and hands it, with the module, to the static provide method, which delegates
 * to the module's provideRebrandingDataStore and rejects null.
 */
package com.meltarix.portal.injection.modules;

import android.content.Context;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for the rebranding preferences DataStore of the application context.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RebrandingDaggerModule_ProvideRebrandingDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final RebrandingDaggerModule module;

  // Asked on every get(); the DataStore is built from whatever Context it returns.
  private final Provider<Context> appContextProvider;

  private RebrandingDaggerModule_ProvideRebrandingDataStoreFactory(RebrandingDaggerModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // The metadata records no scope and this class keeps nothing, so each get() calls the module
    // again; whether that yields the same DataStore depends on the module.
    return provideRebrandingDataStore(module, appContextProvider.get());
  }

  public static RebrandingDaggerModule_ProvideRebrandingDataStoreFactory create(RebrandingDaggerModule module, Provider<Context> appContextProvider) {
    return new RebrandingDaggerModule_ProvideRebrandingDataStoreFactory(module, appContextProvider);
  }

  public static DataStore<Preferences> provideRebrandingDataStore(RebrandingDaggerModule instance, Context appContext) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideRebrandingDataStore(appContext));
  }
}
