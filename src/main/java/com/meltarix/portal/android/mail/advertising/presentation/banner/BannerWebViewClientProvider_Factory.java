/*
 * Supplies BannerWebViewClientProvider instances to dependency injection. create() stores the two
 * providers, and each get() reads a Context and an ExternalUrlLauncher from them and passes both
 * to newInstance(), which calls the constructor. Nothing is cached here, so every get() returns a
 * new object.
 */
package com.meltarix.portal.android.mail.advertising.presentation.banner;

import android.content.Context;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** Builds a new BannerWebViewClientProvider from its providers on every get(). */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannerWebViewClientProvider_Factory implements Factory<BannerWebViewClientProvider> {
  private final Provider<Context> applicationContextProvider;
  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private BannerWebViewClientProvider_Factory(Provider<Context> applicationContextProvider, Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
  }

  @Override
  public BannerWebViewClientProvider get() {
    // The providers are read at call time, not when the factory is created. The argument order
    // must match the constructor: application context first, then the launcher.
    return newInstance(applicationContextProvider.get(), externalUrlLauncherProvider.get());
  }

  public static BannerWebViewClientProvider_Factory create(Provider<Context> applicationContextProvider, Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    return new BannerWebViewClientProvider_Factory(applicationContextProvider, externalUrlLauncherProvider);
  }

  public static BannerWebViewClientProvider newInstance(Context applicationContext, ExternalUrlLauncher externalUrlLauncher) {
    return new BannerWebViewClientProvider(applicationContext, externalUrlLauncher);
  }
}
