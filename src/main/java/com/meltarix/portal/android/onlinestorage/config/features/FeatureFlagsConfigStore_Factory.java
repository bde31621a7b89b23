/*
 * Supplies FeatureFlagsConfigStore objects through Dagger: create wraps a Context provider, and
 * each get call pulls a Context from it and hands it to newInstance, so every request builds a
 * fresh store.
 */
package com.meltarix.portal.android.onlinestorage.config.features;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureFlagsConfigStore_Factory implements Factory<FeatureFlagsConfigStore> {
  /**
   * Queried on each get call rather than at construction, so the Context is fetched lazily.
   */
  private final Provider<Context> appContextProvider;

  private FeatureFlagsConfigStore_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FeatureFlagsConfigStore get() {
    return newInstance(appContextProvider.get());
  }

  public static FeatureFlagsConfigStore_Factory create(Provider<Context> appContextProvider) {
    return new FeatureFlagsConfigStore_Factory(appContextProvider);
  }

  /**
   * Lets callers that already hold a Context build the store without going through a provider.
   */
  public static FeatureFlagsConfigStore newInstance(Context appContext) {
    return new FeatureFlagsConfigStore(appContext);
  }
}
