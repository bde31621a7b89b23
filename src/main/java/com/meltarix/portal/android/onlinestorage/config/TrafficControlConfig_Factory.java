/*
 * Supplies TrafficControlConfig instances. create wraps a Context provider, and each get reads a
 * Context from it and hands it to newInstance, which runs the constructor.
 */
package com.meltarix.portal.android.onlinestorage.config;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TrafficControlConfig_Factory implements Factory<TrafficControlConfig> {
  private final Provider<Context> contextProvider;

  private TrafficControlConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TrafficControlConfig get() {
    return newInstance(contextProvider.get());
  }

  public static TrafficControlConfig_Factory create(Provider<Context> contextProvider) {
    // create only stores the provider and does not read it until get is called, so construction is
    // deferred.
    return new TrafficControlConfig_Factory(contextProvider);
  }

  public static TrafficControlConfig newInstance(Context context) {
    return new TrafficControlConfig(context);
  }
}
