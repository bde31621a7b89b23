/*
 * Dagger factory for ExperimentalFeaturesConfig: get takes a Context from its provider and passes
 * it to newInstance, which builds a new config on each call. The result is the kind of object
 * ResourceExplorerProvider_Factory needs from its own provider.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentalFeaturesConfig_Factory implements Factory<ExperimentalFeaturesConfig> {
  private final Provider<Context> contextProvider;

  public ExperimentalFeaturesConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExperimentalFeaturesConfig get() {
    return newInstance(contextProvider.get());
  }

  public static ExperimentalFeaturesConfig_Factory create(Provider<Context> contextProvider) {
    return new ExperimentalFeaturesConfig_Factory(contextProvider);
  }

  public static ExperimentalFeaturesConfig newInstance(Context context) {
    return new ExperimentalFeaturesConfig(context);
  }
}
