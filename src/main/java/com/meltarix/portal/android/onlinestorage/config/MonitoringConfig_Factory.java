/*
 * Supplies MonitoringConfig instances. create wraps a Context provider, and each get reads one
 * Context from it and passes it to newInstance, which calls the constructor.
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
public final class MonitoringConfig_Factory implements Factory<MonitoringConfig> {
  private final Provider<Context> contextProvider;

  private MonitoringConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MonitoringConfig get() {
    // No instance is kept, so each call builds a new MonitoringConfig from the Context supplied at
    // that time.
    return newInstance(contextProvider.get());
  }

  public static MonitoringConfig_Factory create(Provider<Context> contextProvider) {
    return new MonitoringConfig_Factory(contextProvider);
  }

  public static MonitoringConfig newInstance(Context context) {
    return new MonitoringConfig(context);
  }
}
