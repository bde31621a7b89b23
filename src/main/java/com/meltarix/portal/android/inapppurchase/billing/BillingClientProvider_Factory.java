/*
 * Creates BillingClientProvider objects from a single Android Context provider: create wraps the
 * provider, get resolves it, and newInstance runs the constructor.
 */
package com.meltarix.portal.android.inapppurchase.billing;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BillingClientProvider_Factory implements Factory<BillingClientProvider> {
  private final Provider<Context> contextProvider;

  private BillingClientProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingClientProvider get() {
    // Resolves the Context on each call, so every request yields a separate BillingClientProvider.
    return newInstance(contextProvider.get());
  }

  public static BillingClientProvider_Factory create(Provider<Context> contextProvider) {
    return new BillingClientProvider_Factory(contextProvider);
  }

  public static BillingClientProvider newInstance(Context context) {
    return new BillingClientProvider(context);
  }
}
