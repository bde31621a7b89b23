/*
 * Creates BannerWebViewClientProvider objects from the application context alone: create() stores
 * the context provider, and each get() resolves it and hands it to newInstance(). No scope is
 * declared, so every get() produces a new client provider.
 */
package com.meltarix.portal.android.mail.advertising;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BannerWebViewClientProvider_Factory implements Factory<BannerWebViewClientProvider> {
  private final Provider<Context> applicationContextProvider;

  private BannerWebViewClientProvider_Factory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public BannerWebViewClientProvider get() {
    return newInstance(applicationContextProvider.get());
  }

  public static BannerWebViewClientProvider_Factory create(
      Provider<Context> applicationContextProvider) {
    return new BannerWebViewClientProvider_Factory(applicationContextProvider);
  }

  // Takes the context directly, so no provider is involved when this is called outside get().
  public static BannerWebViewClientProvider newInstance(Context applicationContext) {
    return new BannerWebViewClientProvider(applicationContext);
  }
}
