/*
 * Builds DeeplinkManager instances for Dagger. Each get call asks both stored providers for a
 * resolver map and an application Context, then passes them to the constructor through
 * newInstance. The constructor is private, so instances come only from create.
 */
package com.meltarix.portal.deeplink;

import android.content.Context;

import com.meltarix.portal.deeplink.resolver.DeeplinkResolver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DeeplinkManager_Factory implements Factory<DeeplinkManager> {
  // Map values are javax.inject providers rather than resolver instances, so the manager receives
  // a way to build each resolver instead of the resolvers themselves.
  private final Provider<Map<String, javax.inject.Provider<DeeplinkResolver>>> resolverMapProvider;

  private final Provider<Context> appContextProvider;

  private DeeplinkManager_Factory(
      Provider<Map<String, javax.inject.Provider<DeeplinkResolver>>> resolverMapProvider,
      Provider<Context> appContextProvider) {
    this.resolverMapProvider = resolverMapProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public DeeplinkManager get() {
    // Both providers are asked on every call, so whether the map or Context is shared comes from
    // those providers, not from this factory.
    return newInstance(resolverMapProvider.get(), appContextProvider.get());
  }

  public static DeeplinkManager_Factory create(
      Provider<Map<String, javax.inject.Provider<DeeplinkResolver>>> resolverMapProvider,
      Provider<Context> appContextProvider) {
    return new DeeplinkManager_Factory(resolverMapProvider, appContextProvider);
  }

  // Static so a caller already holding both values can build a manager without a factory or
  // providers.
  public static DeeplinkManager newInstance(
      Map<String, javax.inject.Provider<DeeplinkResolver>> resolverMap, Context appContext) {
    return new DeeplinkManager(resolverMap, appContext);
  }
}
