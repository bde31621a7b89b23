/*
 * Builds AppSettingsEnricher objects for Dagger from a stored Tracking2ModuleAdapter provider;
 * create wraps the provider, and get resolves it and hands the adapter to newInstance, which calls
 * the constructor.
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
public final class AppSettingsEnricher_Factory implements Factory<AppSettingsEnricher> {
  private final Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

  private AppSettingsEnricher_Factory(Provider<Tracking2ModuleAdapter> moduleAdapterProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public AppSettingsEnricher get() {
    // Each get returns a new enricher; only the adapter instance may be shared, depending on how
    // its provider is scoped.
    return newInstance(moduleAdapterProvider.get());
  }

  public static AppSettingsEnricher_Factory create(
      Provider<Tracking2ModuleAdapter> moduleAdapterProvider) {
    return new AppSettingsEnricher_Factory(moduleAdapterProvider);
  }

  public static AppSettingsEnricher newInstance(Tracking2ModuleAdapter moduleAdapter) {
    return new AppSettingsEnricher(moduleAdapter);
  }
}
