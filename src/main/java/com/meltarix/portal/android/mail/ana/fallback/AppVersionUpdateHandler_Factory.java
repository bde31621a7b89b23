/*
 * Builds AppVersionUpdateHandler objects for Dagger. create wraps a provider of
 * ExternalUrlLauncher, and each get call asks that provider for a launcher and passes it to
 * newInstance, which calls the handler's constructor.
 */
package com.meltarix.portal.android.mail.ana.fallback;

import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppVersionUpdateHandler_Factory implements Factory<AppVersionUpdateHandler> {
  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private AppVersionUpdateHandler_Factory(
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
  }

  @Override
  public AppVersionUpdateHandler get() {
    // The launcher is fetched on every get rather than when the factory is created, so the
    // provider's own scoping decides whether handlers share one launcher.
    return newInstance(externalUrlLauncherProvider.get());
  }

  public static AppVersionUpdateHandler_Factory create(
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    return new AppVersionUpdateHandler_Factory(externalUrlLauncherProvider);
  }

  public static AppVersionUpdateHandler newInstance(ExternalUrlLauncher externalUrlLauncher) {
    return new AppVersionUpdateHandler(externalUrlLauncher);
  }
}
