/*
 * Builds AdFreeIAPConfigBlock objects for Dagger from four providers, and hands one of them to the
 * block as a Lazy. get() resolves the context, billing helper and dispatcher provider at once. It
 * passes them, with the lazy preferences, to newInstance, which calls the constructor. create() is
 * the static entry point that stores the providers.
 */
package com.meltarix.portal.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.helper.DispatcherProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdFreeIAPConfigBlock_Factory implements Factory<AdFreeIAPConfigBlock> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<BillingClientHelper> billingClientHelperProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public AdFreeIAPConfigBlock_Factory(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BillingClientHelper> billingClientHelperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.billingClientHelperProvider = billingClientHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AdFreeIAPConfigBlock get() {
    // Each call builds a new block. DoubleCheck.lazy holds off preferencesProvider.get() until the
    // block first calls get() on the Lazy, and later calls return that same SharedPreferences
    // object.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(preferencesProvider), billingClientHelperProvider.get(), dispatcherProvider.get());
  }

  public static AdFreeIAPConfigBlock_Factory create(Provider<Context> contextProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BillingClientHelper> billingClientHelperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new AdFreeIAPConfigBlock_Factory(contextProvider, preferencesProvider, billingClientHelperProvider, dispatcherProvider);
  }

  /**
   * This is static, so the constructor can be called directly with arguments that are already
   * resolved, skipping the providers.
   */
  public static AdFreeIAPConfigBlock newInstance(Context context,
      Lazy<SharedPreferences> preferences, BillingClientHelper billingClientHelper,
      DispatcherProvider dispatcherProvider) {
    return new AdFreeIAPConfigBlock(context, preferences, billingClientHelper, dispatcherProvider);
  }
}
