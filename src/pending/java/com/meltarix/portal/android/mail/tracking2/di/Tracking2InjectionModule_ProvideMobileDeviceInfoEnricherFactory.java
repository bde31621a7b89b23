package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.mail.tracking2.PayloadEnricher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds the PayloadEnricher from the module's provideMobileDeviceInfoEnricher method. It holds no
 * scoping of its own, so each get() call asks the module again. Any caching comes from whatever
 * wraps this factory for Tracking2Scope.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
public final class Tracking2InjectionModule_ProvideMobileDeviceInfoEnricherFactory implements Factory<PayloadEnricher> {
  private final Tracking2InjectionModule module;

  private Tracking2InjectionModule_ProvideMobileDeviceInfoEnricherFactory(Tracking2InjectionModule module) {
    this.module = module;
  }

  @Override
  public PayloadEnricher get() {
    return provideMobileDeviceInfoEnricher(module);
  }

  public static Tracking2InjectionModule_ProvideMobileDeviceInfoEnricherFactory create(
      Tracking2InjectionModule module) {
    return new Tracking2InjectionModule_ProvideMobileDeviceInfoEnricherFactory(module);
  }

  public static PayloadEnricher provideMobileDeviceInfoEnricher(Tracking2InjectionModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null enricher never reaches the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideMobileDeviceInfoEnricher());
  }
}
