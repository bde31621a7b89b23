/*
 * Builds WebAppHeaderProvider objects for Dagger, reading the Context from the held provider each
 * time one is requested.
 */
package com.meltarix.portal.webview;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebAppHeaderProvider_Factory implements Factory<WebAppHeaderProvider> {
  private final Provider<Context> contextProvider;

  private WebAppHeaderProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WebAppHeaderProvider get() {
    // Each call asks the provider again and builds a new object, so nothing is cached in this
    // factory.
    return newInstance(contextProvider.get());
  }

  public static WebAppHeaderProvider_Factory create(Provider<Context> contextProvider) {
    return new WebAppHeaderProvider_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context build the object directly, without the Provider
   * lookup.
   */
  public static WebAppHeaderProvider newInstance(Context context) {
    return new WebAppHeaderProvider(context);
  }
}
