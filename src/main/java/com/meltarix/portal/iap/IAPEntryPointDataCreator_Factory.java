/*
 * Dagger factory for IAPEntryPointDataCreator that holds providers for its two dependencies.
 * create() returns a new factory on every call, unlike the holder-based factories for classes
 * without dependencies.
 */
package com.meltarix.portal.iap;

import com.meltarix.portal.featuretoggle.features.UpsellFeature;
import com.meltarix.portal.mail.maillist.upselling.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IAPEntryPointDataCreator_Factory implements Factory<IAPEntryPointDataCreator> {
  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<UpsellFeature> upsellFeatureProvider;

  private IAPEntryPointDataCreator_Factory(Provider<ResourceProvider> resourceProvider,
      Provider<UpsellFeature> upsellFeatureProvider) {
    this.resourceProvider = resourceProvider;
    this.upsellFeatureProvider = upsellFeatureProvider;
  }

  @Override
  public IAPEntryPointDataCreator get() {
    // Each get() asks both providers again, so the providers' own scoping decides whether the
    // dependencies are shared between the instances built.
    return newInstance(resourceProvider.get(), upsellFeatureProvider.get());
  }

  public static IAPEntryPointDataCreator_Factory create(
      Provider<ResourceProvider> resourceProvider, Provider<UpsellFeature> upsellFeatureProvider) {
    return new IAPEntryPointDataCreator_Factory(resourceProvider, upsellFeatureProvider);
  }

  public static IAPEntryPointDataCreator newInstance(ResourceProvider resourceProvider,
      UpsellFeature upsellFeature) {
    return new IAPEntryPointDataCreator(resourceProvider, upsellFeature);
  }
}
