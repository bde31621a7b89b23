/*
 * Dagger factory for JsonAuthorityConfigFactoryFactory. create wraps a Context provider, and each
 * get call reads that provider once and builds a new instance through newInstance, which can also
 * be called directly with a Context.
 */
package com.meltarix.portal.authorities;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class JsonAuthorityConfigFactoryFactory_Factory implements Factory<JsonAuthorityConfigFactoryFactory> {
  private final Provider<Context> contextProvider;

  private JsonAuthorityConfigFactoryFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JsonAuthorityConfigFactoryFactory get() {
    return newInstance(contextProvider.get());
  }

  public static JsonAuthorityConfigFactoryFactory_Factory create(
      Provider<Context> contextProvider) {
    return new JsonAuthorityConfigFactoryFactory_Factory(contextProvider);
  }

  public static JsonAuthorityConfigFactoryFactory newInstance(Context context) {
    return new JsonAuthorityConfigFactoryFactory(context);
  }
}
