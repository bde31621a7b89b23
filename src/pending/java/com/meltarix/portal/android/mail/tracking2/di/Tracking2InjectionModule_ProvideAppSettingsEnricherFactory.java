package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.mail.tracking2.PayloadEnricher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
@QualifierMetadata
@DaggerGenerated
public final class Tracking2InjectionModule_ProvideAppSettingsEnricherFactory implements Factory<PayloadEnricher> {
  /**
   * Holds the module given to the component. The result is scoped to Tracking2Scope, so the
   * component stores a single app-settings enricher.
   */
  private final Tracking2InjectionModule module;

  private Tracking2InjectionModule_ProvideAppSettingsEnricherFactory(
      Tracking2InjectionModule module) {
    this.module = module;
  }

  @Override
  public PayloadEnricher get() {
    return provideAppSettingsEnricher(module);
  }

  public static Tracking2InjectionModule_ProvideAppSettingsEnricherFactory create(
      Tracking2InjectionModule module) {
    return new Tracking2InjectionModule_ProvideAppSettingsEnricherFactory(module);
  }

  public static PayloadEnricher provideAppSettingsEnricher(Tracking2InjectionModule instance) {
    // This throws instead of returning null, so the enricher set never contains a null entry from
    // this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideAppSettingsEnricher());
  }
}
