/*
 * Supplies MonitoringLogStore objects to Dagger. Each get call asks the held Context provider for
 * a value and passes it to newInstance, which calls the store's constructor.
 */
package com.meltarix.portal.android.onlinestorage.monitoring;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MonitoringLogStore_Factory implements Factory<MonitoringLogStore> {
  private final Provider<Context> contextProvider;

  public MonitoringLogStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MonitoringLogStore get() {
    // Nothing is cached here, so every call asks the provider for its Context again and builds a
    // new store.
    return newInstance(contextProvider.get());
  }

  public static MonitoringLogStore_Factory create(Provider<Context> contextProvider) {
    return new MonitoringLogStore_Factory(contextProvider);
  }

  // Callers that already hold a Context can build a store through this method without any
  // provider.
  public static MonitoringLogStore newInstance(Context context) {
    return new MonitoringLogStore(context);
  }
}
