/*
 * Builds IbaImageUrlLauncher objects for Dagger. The factory holds a CustomTabsLauncher provider
 * and an ExternalUrlLauncher provider, and each get() reads both and passes them to newInstance,
 * which calls the constructor. The constructor is private, so create() is the only way to get a
 * factory, while newInstance serves callers that already hold both launchers.
 */
package com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class IbaImageUrlLauncher_Factory implements Factory<IbaImageUrlLauncher> {
  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private IbaImageUrlLauncher_Factory(Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
  }

  @Override
  public IbaImageUrlLauncher get() {
    // Nothing is cached, so every call builds a new launcher; whether the two launchers are shared
    // between calls depends only on what the providers return.
    return newInstance(customTabsLauncherProvider.get(), externalUrlLauncherProvider.get());
  }

  public static IbaImageUrlLauncher_Factory create(
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    return new IbaImageUrlLauncher_Factory(customTabsLauncherProvider, externalUrlLauncherProvider);
  }

  public static IbaImageUrlLauncher newInstance(CustomTabsLauncher customTabsLauncher,
      ExternalUrlLauncher externalUrlLauncher) {
    return new IbaImageUrlLauncher(customTabsLauncher, externalUrlLauncher);
  }
}
