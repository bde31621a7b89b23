/*
 * Supplies AnaActivityNameGuard instances for Dagger, each built from the Context returned by the
 * stored provider when get() runs.
 */
package com.meltarix.portal.android.mail.ana.debug;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AnaActivityNameGuard_Factory implements Factory<AnaActivityNameGuard> {
  private final Provider<Context> appContextProvider;

  private AnaActivityNameGuard_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public AnaActivityNameGuard get() {
    // Constructs a new guard on every call. Which Context arrives depends on how the provider
    // passed to create() is bound.
    return newInstance(appContextProvider.get());
  }

  public static AnaActivityNameGuard_Factory create(Provider<Context> appContextProvider) {
    return new AnaActivityNameGuard_Factory(appContextProvider);
  }

  public static AnaActivityNameGuard newInstance(Context appContext) {
    return new AnaActivityNameGuard(appContext);
  }
}
