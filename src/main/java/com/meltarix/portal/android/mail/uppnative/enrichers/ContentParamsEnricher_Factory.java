/*
 * Builds ContentParamsEnricher objects for Dagger: create() wraps the two providers, and each
 * get() call takes a Context and a BuildInfoProvider from them and passes both to newInstance(),
 * which calls the constructor.
 */
package com.meltarix.portal.android.mail.uppnative.enrichers;

import android.content.Context;

import com.meltarix.portal.android.mail.commons.util.BuildInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContentParamsEnricher_Factory implements Factory<ContentParamsEnricher> {
  private final Provider<Context> appContextProvider;

  private final Provider<BuildInfoProvider> buildInfoProvider;

  private ContentParamsEnricher_Factory(Provider<Context> appContextProvider,
      Provider<BuildInfoProvider> buildInfoProvider) {
    this.appContextProvider = appContextProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  /**
   * Nothing is cached here, so every call asks both providers again and returns a new enricher;
   * Java evaluates the arguments left to right, so the context provider is asked first.
   */
  @Override
  public ContentParamsEnricher get() {
    return newInstance(appContextProvider.get(), buildInfoProvider.get());
  }

  public static ContentParamsEnricher_Factory create(Provider<Context> appContextProvider,
      Provider<BuildInfoProvider> buildInfoProvider) {
    return new ContentParamsEnricher_Factory(appContextProvider, buildInfoProvider);
  }

  public static ContentParamsEnricher newInstance(Context appContext,
      BuildInfoProvider buildInfoProvider) {
    return new ContentParamsEnricher(appContext, buildInfoProvider);
  }
}
