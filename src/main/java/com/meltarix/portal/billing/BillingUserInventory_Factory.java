/*
 * Dagger-generated factory that builds a new BillingUserInventory each time get is called. It uses
 * the Context taken from the injected provider at that moment and does no caching itself.
 */
package com.meltarix.portal.billing;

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
public final class BillingUserInventory_Factory implements Factory<BillingUserInventory> {
  private final Provider<Context> contextProvider;

  private BillingUserInventory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BillingUserInventory get() {
    // Repeated calls give separate instances, but they all open the same named preferences file.
    return newInstance(contextProvider.get());
  }

  public static BillingUserInventory_Factory create(Provider<Context> contextProvider) {
    return new BillingUserInventory_Factory(contextProvider);
  }

  // Builds an instance straight from a Context without going through a provider.
  public static BillingUserInventory newInstance(Context context) {
    return new BillingUserInventory(context);
  }
}
