/*
 * Builds UriActionProviderImpl from a map of UriActionEnricher values keyed by String. get()
 * resolves the map provider and passes the whole map to newInstance, which hands it to the
 * constructor. The binding is unscoped, so each get() yields a new UriActionProviderImpl.
 */
package com.meltarix.portal.android.mail.ucl.factory.actions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UriActionProviderImpl_Factory implements Factory<UriActionProviderImpl> {
  // Supplies the whole String-keyed enricher map in one lookup, rather than one provider per
  // enricher.
  private final Provider<Map<String, UriActionEnricher>> actionProvidersProvider;

  private UriActionProviderImpl_Factory(
      Provider<Map<String, UriActionEnricher>> actionProvidersProvider) {
    this.actionProvidersProvider = actionProvidersProvider;
  }

  @Override
  public UriActionProviderImpl get() {
    // The map is fetched at each call, so a new UriActionProviderImpl gets the map the provider
    // returns at that moment.
    return newInstance(actionProvidersProvider.get());
  }

  public static UriActionProviderImpl_Factory create(
      Provider<Map<String, UriActionEnricher>> actionProvidersProvider) {
    return new UriActionProviderImpl_Factory(actionProvidersProvider);
  }

  // Takes an already-built map; the same map object is passed to the constructor unchanged.
  public static UriActionProviderImpl newInstance(
      Map<String, UriActionEnricher> actionProviders) {
    return new UriActionProviderImpl(actionProviders);
  }
}
