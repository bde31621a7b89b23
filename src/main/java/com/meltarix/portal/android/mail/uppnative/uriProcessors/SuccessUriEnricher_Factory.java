/*
 * Builds SuccessUriEnricher instances for Dagger, resolving the application Context through a
 * provider at each get call rather than when the factory is created, so every call yields a new
 * enricher with whatever Context the provider returns at that moment.
 */
package com.meltarix.portal.android.mail.uppnative.uriProcessors;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SuccessUriEnricher_Factory implements Factory<SuccessUriEnricher> {
  private final Provider<Context> appContextProvider;

  // Private so that instances come only through create.
  private SuccessUriEnricher_Factory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SuccessUriEnricher get() {
    return newInstance(appContextProvider.get());
  }

  public static SuccessUriEnricher_Factory create(Provider<Context> appContextProvider) {
    return new SuccessUriEnricher_Factory(appContextProvider);
  }

  // Lets callers that already hold a Context build an enricher directly, without a provider.
  public static SuccessUriEnricher newInstance(Context appContext) {
    return new SuccessUriEnricher(appContext);
  }
}
