/*
 * Builds AccountSettingsEnricher objects for Dagger: the factory keeps a provider of
 * Tracking2ModuleAdapter and, on each get, asks it for an adapter and passes that to newInstance.
 * Callers obtain the factory through create; newInstance lets code build an enricher directly from
 * an adapter it already holds.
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
public final class AccountSettingsEnricher_Factory implements Factory<AccountSettingsEnricher> {
  private final Provider<Tracking2ModuleAdapter> moduleAdapterProvider;

  private AccountSettingsEnricher_Factory(Provider<Tracking2ModuleAdapter> moduleAdapterProvider) {
    this.moduleAdapterProvider = moduleAdapterProvider;
  }

  @Override
  public AccountSettingsEnricher get() {
    // The adapter is fetched on every call, so whether separate enrichers share one adapter
    // depends on how the provider is scoped.
    return newInstance(moduleAdapterProvider.get());
  }

  public static AccountSettingsEnricher_Factory create(
      Provider<Tracking2ModuleAdapter> moduleAdapterProvider) {
    return new AccountSettingsEnricher_Factory(moduleAdapterProvider);
  }

  public static AccountSettingsEnricher newInstance(Tracking2ModuleAdapter moduleAdapter) {
    return new AccountSettingsEnricher(moduleAdapter);
  }
}
