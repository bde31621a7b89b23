/*
 * Creates NewInAppPurchaseViewModelFactory objects from five providers: the content loader, the
 * billing orchestrator, premium analytics, the tracking state mapper and the purchase activity's
 * Params. get() resolves all five at once and passes them to newInstance(), which calls the
 * constructor. create() only stores the providers.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.viewmodel;

import com.meltarix.portal.android.inapppurchase.analytics.PremiumAnalytics;
import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity;
import com.meltarix.portal.android.inapppurchasenew.domain.billing.BillingOrchestrator;
import com.meltarix.portal.android.inapppurchasenew.domain.content.ContentLoader;
import com.meltarix.portal.android.inapppurchasenew.domain.mapping.TrackingStateMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewInAppPurchaseViewModelFactory_Factory implements Factory<NewInAppPurchaseViewModelFactory> {
  private final Provider<ContentLoader> contentLoaderProvider;

  private final Provider<BillingOrchestrator> billingOrchestratorProvider;

  private final Provider<PremiumAnalytics> premiumAnalyticsProvider;

  private final Provider<TrackingStateMapper> trackingStateMapperProvider;

  /**
   * The Params provider is resolved eagerly alongside the others in get(), so it must be able to
   * yield a value whenever a factory is requested.
   */
  private final Provider<InAppPurchaseActivity.Params> paramsProvider;

  private NewInAppPurchaseViewModelFactory_Factory(Provider<ContentLoader> contentLoaderProvider,
      Provider<BillingOrchestrator> billingOrchestratorProvider,
      Provider<PremiumAnalytics> premiumAnalyticsProvider,
      Provider<TrackingStateMapper> trackingStateMapperProvider,
      Provider<InAppPurchaseActivity.Params> paramsProvider) {
    this.contentLoaderProvider = contentLoaderProvider;
    this.billingOrchestratorProvider = billingOrchestratorProvider;
    this.premiumAnalyticsProvider = premiumAnalyticsProvider;
    this.trackingStateMapperProvider = trackingStateMapperProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public NewInAppPurchaseViewModelFactory get() {
    // The order of the five arguments tracks the constructor. Every call asks each provider again
    // and returns a new object, so nothing is cached here.
    return newInstance(contentLoaderProvider.get(), billingOrchestratorProvider.get(), premiumAnalyticsProvider.get(), trackingStateMapperProvider.get(), paramsProvider.get());
  }

  /**
   * This is the only way to obtain the factory, since its constructor is private. It resolves
   * nothing, so providers are not consulted until get() is called.
   */
  public static NewInAppPurchaseViewModelFactory_Factory create(
      Provider<ContentLoader> contentLoaderProvider,
      Provider<BillingOrchestrator> billingOrchestratorProvider,
      Provider<PremiumAnalytics> premiumAnalyticsProvider,
      Provider<TrackingStateMapper> trackingStateMapperProvider,
      Provider<InAppPurchaseActivity.Params> paramsProvider) {
    return new NewInAppPurchaseViewModelFactory_Factory(contentLoaderProvider, billingOrchestratorProvider, premiumAnalyticsProvider, trackingStateMapperProvider, paramsProvider);
  }

  public static NewInAppPurchaseViewModelFactory newInstance(ContentLoader contentLoader,
      BillingOrchestrator billingOrchestrator, PremiumAnalytics premiumAnalytics,
      TrackingStateMapper trackingStateMapper, InAppPurchaseActivity.Params params) {
    return new NewInAppPurchaseViewModelFactory(contentLoader, billingOrchestrator, premiumAnalytics, trackingStateMapper, params);
  }
}
