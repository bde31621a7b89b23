/*
 * Supplies the interactive email DataStore<Preferences>. get() takes the Context from
 * appContextProvider and passes it directly to the companion's provideInteractiveEmailDataStore,
 * rejecting a null result. Because the provide method is on the companion, the factory needs no
 * module instance and holds only the Context provider.
 */
package com.meltarix.portal.interactive_email.di;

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
 * Dagger factory for the interactive email DataStore, provided by the module's companion.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata()
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> appContextProvider;

  private InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDataStoreFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // Unscoped and uncached: every get() fetches a Context and calls the companion again.
    return provideInteractiveEmailDataStore(appContextProvider.get());
  }

  public static InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDataStoreFactory create(Provider<Context> appContextProvider) {
    return new InteractiveEmailInjectionModule_Companion_ProvideInteractiveEmailDataStoreFactory(appContextProvider);
  }

  public static DataStore<Preferences> provideInteractiveEmailDataStore(Context appContext) {
    // checkNotNullFromProvides throws NullPointerException if the companion method returns null.
    return Preconditions.checkNotNullFromProvides(InteractiveEmailInjectionModule.Companion.provideInteractiveEmailDataStore(appContext));
  }
}
