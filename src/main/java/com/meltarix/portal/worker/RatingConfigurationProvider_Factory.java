/*
 * Dagger factory for RatingConfigurationProvider that holds eight providers, one per constructor
 * argument, and resolves them only when get() runs. create() and the public constructor only store
 * the providers. get() calls each provider once, left to right, and passes the results to
 * newInstance, which calls the RatingConfigurationProvider constructor. Nothing is cached here, so
 * each get() yields a new instance; whether the dependencies themselves are shared depends on what
 * the providers return.
 */
package com.meltarix.portal.worker;

import android.content.Context;

import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.billing.BillingUserInventory;
import com.meltarix.portal.cocosconfig.CocosBucketProvider;
import com.meltarix.portal.database.providers.clients.AccountProviderClient;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.manager.PayMailManager;
import com.meltarix.portal.stats.AppStats;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingConfigurationProvider_Factory implements Factory<RatingConfigurationProvider> {
  /**
   * Each dependency is kept as an unresolved provider, so creating the factory never builds any
   * dependency; values are fetched only inside get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<VersionCodeProvider> versionCodeProvider;

  private final Provider<AccountProviderClient> accountProviderClientProvider;

  private final Provider<PayMailManager> payMailManagerProvider;

  private final Provider<CocosBucketProvider> cocosBucketProvider;

  private final Provider<AppStats> appStatsProvider;

  private final Provider<BillingUserInventory> billingUserInventoryProvider;

  public RatingConfigurationProvider_Factory(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<CocosBucketProvider> cocosBucketProvider, Provider<AppStats> appStatsProvider,
      Provider<BillingUserInventory> billingUserInventoryProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.versionCodeProvider = versionCodeProvider;
    this.accountProviderClientProvider = accountProviderClientProvider;
    this.payMailManagerProvider = payMailManagerProvider;
    this.cocosBucketProvider = cocosBucketProvider;
    this.appStatsProvider = appStatsProvider;
    this.billingUserInventoryProvider = billingUserInventoryProvider;
  }

  @Override
  public RatingConfigurationProvider get() {
    // The providers are called in argument order, so any dependency whose creation has side
    // effects is built in this sequence, with Context first and BillingUserInventory last.
    return newInstance(contextProvider.get(), preferencesProvider.get(), versionCodeProvider.get(), accountProviderClientProvider.get(), payMailManagerProvider.get(), cocosBucketProvider.get(), appStatsProvider.get(), billingUserInventoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; no provider is called at this point.
   */
  public static RatingConfigurationProvider_Factory create(Provider<Context> contextProvider,
      Provider<Preferences> preferencesProvider,
      Provider<VersionCodeProvider> versionCodeProvider,
      Provider<AccountProviderClient> accountProviderClientProvider,
      Provider<PayMailManager> payMailManagerProvider,
      Provider<CocosBucketProvider> cocosBucketProvider, Provider<AppStats> appStatsProvider,
      Provider<BillingUserInventory> billingUserInventoryProvider) {
    return new RatingConfigurationProvider_Factory(contextProvider, preferencesProvider, versionCodeProvider, accountProviderClientProvider, payMailManagerProvider, cocosBucketProvider, appStatsProvider, billingUserInventoryProvider);
  }

  /**
   * Builds the instance from already-resolved values without touching any provider. get() also
   * goes through here, so both paths construct the object the same way.
   */
  public static RatingConfigurationProvider newInstance(Context context, Preferences preferences,
      VersionCodeProvider versionCodeProvider, AccountProviderClient accountProviderClient,
      PayMailManager payMailManager, CocosBucketProvider cocosBucketProvider, AppStats appStats,
      BillingUserInventory billingUserInventory) {
    return new RatingConfigurationProvider(context, preferences, versionCodeProvider, accountProviderClient, payMailManager, cocosBucketProvider, appStats, billingUserInventory);
  }
}
