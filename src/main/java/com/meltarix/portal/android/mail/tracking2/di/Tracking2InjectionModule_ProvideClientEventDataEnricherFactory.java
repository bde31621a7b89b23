/*
 * Dagger factory for the PayloadEnricher built by the module's provideClientEventDataEnricher.
 * Unlike the settings enrichers, it needs two inputs: a Tracking2ModuleAdapter and a TimeProvider.
 * Each get() resolves both from their providers and passes them to the module method. The module
 * decides how the enricher uses the time source.
 */
package com.meltarix.portal.android.mail.tracking2.di;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.PayloadEnricher;
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;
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

  private final Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

  /**
   * Second dependency, also held as a Provider, so the TimeProvider is obtained at each get() and
   * not when the factory is constructed.
   */
  private final Provider<TimeProvider> timeProviderProvider;

  private Tracking2InjectionModule_ProvideClientEventDataEnricherFactory(Tracking2InjectionModule module, Provider<Tracking2ModuleAdapter> moduleAdapterProvider, Provider<TimeProvider> timeProviderProvider) {
    this.module = module;
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public PayloadEnricher get() {
    // Java evaluates arguments left to right, so the adapter provider is called before the time
    // provider. This order only matters if either provider has side effects.
    return provideClientEventDataEnricher(module, moduleAdapterProvider.get(), timeProviderProvider.get());
  }

  public static Tracking2InjectionModule_ProvideClientEventDataEnricherFactory create(Tracking2InjectionModule module, Provider<Tracking2ModuleAdapter> moduleAdapterProvider, Provider<TimeProvider> timeProviderProvider) {
    return new Tracking2InjectionModule_ProvideClientEventDataEnricherFactory(module, moduleAdapterProvider, timeProviderProvider);
  }

  /**
   * Static form used when the caller already has both dependencies. A null enricher from the
   * module is rejected here with a NullPointerException.
   */
  public static PayloadEnricher provideClientEventDataEnricher(Tracking2InjectionModule instance, Tracking2ModuleAdapter moduleAdapter, TimeProvider timeProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientEventDataEnricher(moduleAdapter, timeProvider));
  }
}
