/*
 * Builds BillingApiImpl from an Android Context and a CoroutineScope. Both are taken from
 * providers each time get is called and passed through newInstance to the constructor.
 */
package com.meltarix.portal.android.inapppurchase.billing;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BillingApiImpl_Factory implements Factory<BillingApiImpl> {
  // Named for the application Context, but the factory does not check which kind of Context the
  // provider returns.
  private final Provider<Context> appContextProvider;

  private final Provider<CoroutineScope> ioScopeProvider;

  private BillingApiImpl_Factory(Provider<Context> appContextProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    this.appContextProvider = appContextProvider;
    this.ioScopeProvider = ioScopeProvider;
  }

  @Override
  public BillingApiImpl get() {
    // The Context is resolved before the scope, and every call constructs a new BillingApiImpl.
    return newInstance(appContextProvider.get(), ioScopeProvider.get());
  }

  public static BillingApiImpl_Factory create(Provider<Context> appContextProvider,
      Provider<CoroutineScope> ioScopeProvider) {
    return new BillingApiImpl_Factory(appContextProvider, ioScopeProvider);
  }

  public static BillingApiImpl newInstance(Context appContext, CoroutineScope ioScope) {
    return new BillingApiImpl(appContext, ioScope);
  }
}
