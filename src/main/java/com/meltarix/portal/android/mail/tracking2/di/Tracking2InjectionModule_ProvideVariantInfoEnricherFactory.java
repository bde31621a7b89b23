/*
 * Supplies the PayloadEnricher binding of the tracking2 injection module: get() takes a
 * VariantInfoEnricher from its provider, passes it to the module's provideVariantInfoEnricher and
 * returns the result as a PayloadEnricher.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.mail.tracking2.PayloadEnricher;
import com.meltarix.portal.android.mail.tracking2.internal.enricher.VariantInfoEnricher;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Marks the binding as part of Tracking2Scope; get() itself keeps no result between calls.
 */
@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
@QualifierMetadata
@DaggerGenerated
public final class Tracking2InjectionModule_ProvideVariantInfoEnricherFactory implements Factory<PayloadEnricher> {
  private final Tracking2InjectionModule module;

  private final Provider<VariantInfoEnricher> moduleAdapterProvider;

  private Tracking2InjectionModule_ProvideVariantInfoEnricherFactory(Tracking2InjectionModule module, Provider<VariantInfoEnricher> moduleAdapterProvider) {
    this.module = module;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public PayloadEnricher get() {
    // The provider is asked for an enricher on each call, before the module method runs.
    return provideVariantInfoEnricher(module, moduleAdapterProvider.get());
  }

  public static Tracking2InjectionModule_ProvideVariantInfoEnricherFactory create(Tracking2InjectionModule module, Provider<VariantInfoEnricher> moduleAdapterProvider) {
    return new Tracking2InjectionModule_ProvideVariantInfoEnricherFactory(module, moduleAdapterProvider);
  }

  public static PayloadEnricher provideVariantInfoEnricher(Tracking2InjectionModule instance, VariantInfoEnricher moduleAdapter) {
    // checkNotNullFromProvides throws if the module method returns null, so a null enricher never
    // reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideVariantInfoEnricher(moduleAdapter));
  }
}
