package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.meltarix.portal.android.mail.tracking2.Tracking2Scope")
@QualifierMetadata
@DaggerGenerated
public final class Tracking2InjectionModule_ProvideClientEventDataEnricherFactory implements Factory<PayloadEnricher> {
  private final Tracking2InjectionModule module;

  /**
   * Resolved only when get() is called. Inside the component this points to the cached
   * TimeProvider, so every enricher shares the same clock.
   */
  private final Provider<TimeProvider> timeProvider;

  private Tracking2InjectionModule_ProvideClientEventDataEnricherFactory(
      Tracking2InjectionModule module, Provider<TimeProvider> timeProvider) {
    this.module = module;
    this.timeProvider = timeProvider;
  }

  @Override
  public PayloadEnricher get() {
    // The TimeProvider is fetched when the enricher is built and passed in as a value, so the
    // module method never sees the Provider itself.
    return provideClientEventDataEnricher(module, timeProvider.get());
  }

  public static Tracking2InjectionModule_ProvideClientEventDataEnricherFactory create(
      Tracking2InjectionModule module, Provider<TimeProvider> timeProvider) {
    return new Tracking2InjectionModule_ProvideClientEventDataEnricherFactory(module, timeProvider);
  }

  public static PayloadEnricher provideClientEventDataEnricher(Tracking2InjectionModule instance,
      TimeProvider timeProvider) {
    // A null enricher from the module throws here, so the enricher set cannot end up holding null.
    return Preconditions.checkNotNullFromProvides(instance.provideClientEventDataEnricher(timeProvider));
  }
}
