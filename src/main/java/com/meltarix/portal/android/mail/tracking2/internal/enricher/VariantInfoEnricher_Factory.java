/*
 * Creates VariantInfoEnricher instances for injection: get() resolves a Tracking2ModuleAdapter
 * from its provider and constructs a new enricher with it, while newInstance accepts an adapter
 * directly.
 */
package com.meltarix.portal.android.mail.tracking2.internal.enricher;

import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VariantInfoEnricher_Factory implements Factory<VariantInfoEnricher> {
  private final Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

  private VariantInfoEnricher_Factory(Provider<Tracking2ModuleAdapter> moduleAdapterProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public VariantInfoEnricher get() {
    // The adapter is resolved per call rather than when the factory is built, so the factory can
    // exist before an adapter can be supplied.
    return newInstance(moduleAdapterProvider.get());
  }

  public static VariantInfoEnricher_Factory create(Provider<Tracking2ModuleAdapter> moduleAdapterProvider) {
    return new VariantInfoEnricher_Factory(moduleAdapterProvider);
  }

  public static VariantInfoEnricher newInstance(Tracking2ModuleAdapter moduleAdapter) {
    return new VariantInfoEnricher(moduleAdapter);
  }
}
