/*
 * Supplies the device-information PayloadEnricher to the Dagger graph. It takes a
 * Tracking2ModuleAdapter from its provider and passes it to the module's
 * provideMobileDeviceInfoEnricher. The factory keeps no instance, so each get() asks the provider
 * again and calls the module method again.
 */
package com.meltarix.portal.android.mail.tracking2.di;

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
public final class Tracking2InjectionModule_ProvideMobileDeviceInfoEnricherFactory implements Factory<PayloadEnricher> {
  private final Tracking2InjectionModule module;

  private final Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

  private Tracking2InjectionModule_ProvideMobileDeviceInfoEnricherFactory(Tracking2InjectionModule module, Provider<Tracking2ModuleAdapter> moduleAdapterProvider) {
    this.module = module;
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public PayloadEnricher get() {
    // The adapter is resolved when get() runs, not in the constructor, so the provider is
    // consulted once per call.
    return provideMobileDeviceInfoEnricher(module, moduleAdapterProvider.get());
  }

  public static Tracking2InjectionModule_ProvideMobileDeviceInfoEnricherFactory create(Tracking2InjectionModule module, Provider<Tracking2ModuleAdapter> moduleAdapterProvider) {
    return new Tracking2InjectionModule_ProvideMobileDeviceInfoEnricherFactory(module, moduleAdapterProvider);
  }

  public static PayloadEnricher provideMobileDeviceInfoEnricher(Tracking2InjectionModule instance, Tracking2ModuleAdapter moduleAdapter) {
    // A null from the module method throws a NullPointerException here instead of reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideMobileDeviceInfoEnricher(moduleAdapter));
  }
}
