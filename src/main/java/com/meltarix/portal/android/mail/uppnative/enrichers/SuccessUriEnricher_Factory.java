/*
 * Supplies SuccessUriEnricher objects whose only dependency is a Context; create() wraps the
 * context provider, and each get() call asks it for a Context and builds a new enricher through
 * newInstance().
 */
package com.meltarix.portal.android.mail.uppnative.enrichers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SuccessUriEnricher_Factory implements Factory<SuccessUriEnricher> {
  private final Provider<Context> appContextProvider;

  private SuccessUriEnricher_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  /**
   * No instance is kept, so two get() calls yield two enrichers.
   */
  @Override
  public SuccessUriEnricher get() {
    return newInstance(appContextProvider.get());
  }

  public static SuccessUriEnricher_Factory create(Provider<Context> appContextProvider) {
    return new SuccessUriEnricher_Factory(appContextProvider);
  }

  public static SuccessUriEnricher newInstance(Context appContext) {
    return new SuccessUriEnricher(appContext);
  }
}
