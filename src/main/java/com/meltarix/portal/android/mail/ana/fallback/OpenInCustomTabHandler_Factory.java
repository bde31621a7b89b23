/*
 * Supplies OpenInCustomTabHandler objects to Dagger from two providers, one for CustomTabsLauncher
 * and one for ExternalUrlLauncher. create stores both providers. get resolves them in that order
 * and hands the results to newInstance, which calls the handler's constructor with the same
 * argument order.
 */
package com.meltarix.portal.android.mail.ana.fallback;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OpenInCustomTabHandler_Factory implements Factory<OpenInCustomTabHandler> {
  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  // The constructor is private, so instances come only from create, which passes the two providers
  // straight through.
  private OpenInCustomTabHandler_Factory(Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
  }

  @Override
  public OpenInCustomTabHandler get() {
    // Each call builds a new handler. Neither provider is read before get, so both lookups wait
    // until a handler is actually needed.
    return newInstance(customTabsLauncherProvider.get(), externalUrlLauncherProvider.get());
  }

  public static OpenInCustomTabHandler_Factory create(
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    return new OpenInCustomTabHandler_Factory(customTabsLauncherProvider, externalUrlLauncherProvider);
  }

  public static OpenInCustomTabHandler newInstance(CustomTabsLauncher customTabsLauncher,
      ExternalUrlLauncher externalUrlLauncher) {
    return new OpenInCustomTabHandler(customTabsLauncher, externalUrlLauncher);
  }
}
