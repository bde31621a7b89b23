/*
 * Builds ProductCardMapper objects from a LegalInfoBuilder and Android Resources, each taken from
 * its own provider on every get() call. create() keeps the two providers, and newInstance() calls
 * the constructor with values that are already resolved.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.mapping;

import android.content.res.Resources;

import com.meltarix.portal.android.inapppurchasenew.domain.legal.LegalInfoBuilder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProductCardMapper_Factory implements Factory<ProductCardMapper> {
  private final Provider<LegalInfoBuilder> legalInfoBuilderProvider;

  private final Provider<Resources> resourcesProvider;

  private ProductCardMapper_Factory(Provider<LegalInfoBuilder> legalInfoBuilderProvider,
      Provider<Resources> resourcesProvider) {
    this.legalInfoBuilderProvider = legalInfoBuilderProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ProductCardMapper get() {
    // Both providers are queried on every call, so each new mapper gets whatever Resources
    // instance the provider returns at that moment.
    return newInstance(legalInfoBuilderProvider.get(), resourcesProvider.get());
  }

  public static ProductCardMapper_Factory create(
      Provider<LegalInfoBuilder> legalInfoBuilderProvider, Provider<Resources> resourcesProvider) {
    return new ProductCardMapper_Factory(legalInfoBuilderProvider, resourcesProvider);
  }

  public static ProductCardMapper newInstance(LegalInfoBuilder legalInfoBuilder,
      Resources resources) {
    return new ProductCardMapper(legalInfoBuilder, resources);
  }
}
