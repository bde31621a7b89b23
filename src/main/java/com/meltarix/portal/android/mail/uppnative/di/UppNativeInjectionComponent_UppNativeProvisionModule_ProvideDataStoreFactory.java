/*
 * Supplies the preferences DataStore by passing the context from its provider to the module's
 * provideDataStore. get() does no caching itself; the component wraps this factory in DoubleCheck
 * so the store is built once per component. The static provideDataStore does the same work without
 * a factory instance.
 */
package com.meltarix.portal.android.mail.uppnative.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UppNativeInjectionComponent_UppNativeProvisionModule_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final UppNativeInjectionComponent.UppNativeProvisionModule module;

  private final Provider<Context> appContextProvider;

  private UppNativeInjectionComponent_UppNativeProvisionModule_ProvideDataStoreFactory(
      UppNativeInjectionComponent.UppNativeProvisionModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    // The context provider is read on every get(), so each unwrapped call asks the module for a
    // store again.
    return provideDataStore(module, appContextProvider.get());
  }

  public static UppNativeInjectionComponent_UppNativeProvisionModule_ProvideDataStoreFactory create(
      UppNativeInjectionComponent.UppNativeProvisionModule module, Provider<Context> appContextProvider) {
    return new UppNativeInjectionComponent_UppNativeProvisionModule_ProvideDataStoreFactory(module, appContextProvider);
  }

  public static DataStore<Preferences> provideDataStore(
      UppNativeInjectionComponent.UppNativeProvisionModule instance, Context appContext) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null store.
    return Preconditions.checkNotNullFromProvides(instance.provideDataStore(appContext));
  }
}
