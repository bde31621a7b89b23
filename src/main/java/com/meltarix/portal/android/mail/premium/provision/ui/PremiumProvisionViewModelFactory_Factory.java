/*
 * Builds a PremiumProvisionViewModelFactory from five Dagger providers. create only stores the
 * providers and resolves none of them. Each get() then resolves all five in constructor order and
 * passes the values to newInstance, which calls the constructor. newInstance can also be called
 * directly with values already in hand, skipping the providers. No instance is cached, so each
 * get() yields a new factory.
 */
package com.meltarix.portal.android.mail.premium.provision.ui;

import com.meltarix.portal.android.inapppurchase.repository.QuotaRefresher;
import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.premium.provision.PremiumFeatureToggleAdapter;
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PremiumProvisionViewModelFactory_Factory implements Factory<PremiumProvisionViewModelFactory> {
  /**
   * Params comes from its own provider, so its value can differ between get() calls if that
   * provider is unscoped.
   */
  private final Provider<PremiumProvisionViewModel.Params> paramsProvider;

  private final Provider<PremiumFeatureToggleAdapter> featureToggleAdapterProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<QuotaRefresher> quotaRefresherProvider;

  private final Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider;

  /**
   * The constructor is private, so create is the only way to obtain this factory.
   */
  private PremiumProvisionViewModelFactory_Factory(
      Provider<PremiumProvisionViewModel.Params> paramsProvider,
      Provider<PremiumFeatureToggleAdapter> featureToggleAdapterProvider,
      Provider<TimeProvider> timeProvider, Provider<QuotaRefresher> quotaRefresherProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    this.paramsProvider = paramsProvider;
    this.featureToggleAdapterProvider = featureToggleAdapterProvider;
    this.timeProvider = timeProvider;
    this.quotaRefresherProvider = quotaRefresherProvider;
    this.remoteConfigsRepositoryProvider = remoteConfigsRepositoryProvider;
  }

  @Override
  public PremiumProvisionViewModelFactory get() {
    // Arguments are resolved left to right in constructor order. An exception from any provider
    // propagates, and no factory is built.
    return newInstance(paramsProvider.get(), featureToggleAdapterProvider.get(), timeProvider.get(), quotaRefresherProvider.get(), remoteConfigsRepositoryProvider.get());
  }

  public static PremiumProvisionViewModelFactory_Factory create(
      Provider<PremiumProvisionViewModel.Params> paramsProvider,
      Provider<PremiumFeatureToggleAdapter> featureToggleAdapterProvider,
      Provider<TimeProvider> timeProvider, Provider<QuotaRefresher> quotaRefresherProvider,
      Provider<RemoteConfigsRepository> remoteConfigsRepositoryProvider) {
    return new PremiumProvisionViewModelFactory_Factory(paramsProvider, featureToggleAdapterProvider, timeProvider, quotaRefresherProvider, remoteConfigsRepositoryProvider);
  }

  /**
   * Static entry point shared by get() and by any caller that already holds the five dependencies.
   */
  public static PremiumProvisionViewModelFactory newInstance(PremiumProvisionViewModel.Params params,
      PremiumFeatureToggleAdapter featureToggleAdapter, TimeProvider timeProvider,
      QuotaRefresher quotaRefresher, RemoteConfigsRepository remoteConfigsRepository) {
    return new PremiumProvisionViewModelFactory(params, featureToggleAdapter, timeProvider, quotaRefresher, remoteConfigsRepository);
  }
}
