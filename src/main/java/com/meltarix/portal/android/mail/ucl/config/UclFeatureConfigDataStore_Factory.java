/*
 * Builds UclFeatureConfigDataStore objects for Dagger from an application Context, resolving it on
 * each get() call.
 */
package com.meltarix.portal.android.mail.ucl.config;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope metadata names Singleton, yet get() constructs a new store on every call; any
 * single-instance reuse depends on whatever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UclFeatureConfigDataStore_Factory implements Factory<UclFeatureConfigDataStore> {
  private final Provider<Context> appContextProvider;

  private UclFeatureConfigDataStore_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UclFeatureConfigDataStore get() {
    // The Context is fetched on each call, not captured when the factory is created.
    return newInstance(appContextProvider.get());
  }

  public static UclFeatureConfigDataStore_Factory create(Provider<Context> appContextProvider) {
    return new UclFeatureConfigDataStore_Factory(appContextProvider);
  }

  public static UclFeatureConfigDataStore newInstance(Context appContext) {
    return new UclFeatureConfigDataStore(appContext);
  }
}
