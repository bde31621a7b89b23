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
public final class Tracking2InjectionModule_ProvideAccountSettingsEnricherFactory implements Factory<PayloadEnricher> {
  /**
   * Holds the module passed in when the component was built. All instances come from that module,
   * and the Tracking2Scope metadata means the component caches the result.
   */
  private final Tracking2InjectionModule module;

  private Tracking2InjectionModule_ProvideAccountSettingsEnricherFactory(
      Tracking2InjectionModule module) {
    this.module = module;
  }

  @Override
  public PayloadEnricher get() {
    return provideAccountSettingsEnricher(module);
  }

  public static Tracking2InjectionModule_ProvideAccountSettingsEnricherFactory create(
      Tracking2InjectionModule module) {
    return new Tracking2InjectionModule_ProvideAccountSettingsEnricherFactory(module);
  }

  public static PayloadEnricher provideAccountSettingsEnricher(Tracking2InjectionModule instance) {
    // A null return from the module's method throws here instead of placing null into the enricher
    // set.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountSettingsEnricher());
  }
}
