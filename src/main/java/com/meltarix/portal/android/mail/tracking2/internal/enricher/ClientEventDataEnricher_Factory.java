/*
 * Builds ClientEventDataEnricher objects for Dagger from two providers, one for
 * Tracking2ModuleAdapter and one for TimeProvider. create stores them, and get resolves both on
 * every call and passes them to newInstance, which calls the constructor with the adapter first
 * and the time source second.
 */
package com.meltarix.portal.android.mail.tracking2.internal.enricher;

import com.meltarix.portal.android.lib.util.TimeProvider;
import com.meltarix.portal.android.mail.tracking2.Tracking2ModuleAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClientEventDataEnricher_Factory implements Factory<ClientEventDataEnricher> {
  private final Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

  private final Provider<TimeProvider> timeProvider;

  private ClientEventDataEnricher_Factory(Provider<Tracking2ModuleAdapter> moduleAdapterProvider,
      Provider<TimeProvider> timeProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public ClientEventDataEnricher get() {
    // Providers are resolved in argument order, adapter then time provider; if the first throws,
    // the second is never asked and no enricher is constructed.
    return newInstance(moduleAdapterProvider.get(), timeProvider.get());
  }

  public static ClientEventDataEnricher_Factory create(
      Provider<Tracking2ModuleAdapter> moduleAdapterProvider,
      Provider<TimeProvider> timeProvider) {
    return new ClientEventDataEnricher_Factory(moduleAdapterProvider, timeProvider);
  }

  public static ClientEventDataEnricher newInstance(Tracking2ModuleAdapter moduleAdapter,
      TimeProvider timeProvider) {
    return new ClientEventDataEnricher(moduleAdapter, timeProvider);
  }
}
