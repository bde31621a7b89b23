/*
 * Produces OpenInSystemHandler objects for Dagger. It reads an ExternalUrlLauncher from the
 * provider kept by create and passes it to newInstance.
 */
package com.meltarix.portal.android.mail.ana.fallback;

import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OpenInSystemHandler_Factory implements Factory<OpenInSystemHandler> {
  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private OpenInSystemHandler_Factory(Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
  }

  @Override
  public OpenInSystemHandler get() {
    // Nothing is cached here: each get returns a new handler, while the launcher it receives may
    // be shared, depending on how its provider is scoped.
    return newInstance(externalUrlLauncherProvider.get());
  }

  public static OpenInSystemHandler_Factory create(
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    return new OpenInSystemHandler_Factory(externalUrlLauncherProvider);
  }

  public static OpenInSystemHandler newInstance(ExternalUrlLauncher externalUrlLauncher) {
    return new OpenInSystemHandler(externalUrlLauncher);
  }
}
