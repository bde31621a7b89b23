/*
 * Builds a SpotlightStore from a Context supplied by a provider. create keeps the provider, and
 * each get call takes a Context from it and constructs a new store through newInstance, which also
 * serves callers that already hold a Context.
 */
package com.meltarix.portal.android.onlinestorage.spotlight;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SpotlightStore_Factory implements Factory<SpotlightStore> {
  private final Provider<Context> contextProvider;

  private SpotlightStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SpotlightStore get() {
    return newInstance(contextProvider.get());
  }

  public static SpotlightStore_Factory create(Provider<Context> contextProvider) {
    return new SpotlightStore_Factory(contextProvider);
  }

  public static SpotlightStore newInstance(Context context) {
    return new SpotlightStore(context);
  }
}
