/*
 * Supplies the FallbackActionHandler for OpenInBrowser actions. It is the only fallback handler
 * here that needs two launchers: a CustomTabsLauncher and an ExternalUrlLauncher, both passed to
 * AnaModule.Companion.provideOpenInBrowserChannel. The handler it returns is one of the three fed
 * into the general resolver factory.
 */
package com.meltarix.portal.android.mail.ana.di;

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher;
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.mail.ana.action.FallbackAction;
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnaModule_Companion_ProvideOpenInBrowserChannelFactory implements Factory<FallbackActionHandler<FallbackAction.OpenInBrowser>> {
  /**
   * Kept alongside the external launcher provider; neither provider is queried until get() runs.
   */
  private final Provider<CustomTabsLauncher> customTabsLauncherProvider;

  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private AnaModule_Companion_ProvideOpenInBrowserChannelFactory(
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    this.customTabsLauncherProvider = customTabsLauncherProvider;
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
  }

  @Override
  public FallbackActionHandler<FallbackAction.OpenInBrowser> get() {
    // The custom tabs launcher is fetched before the external launcher, matching the parameter
    // order. Both lookups happen on every get().
    return provideOpenInBrowserChannel(customTabsLauncherProvider.get(), externalUrlLauncherProvider.get());
  }

  public static AnaModule_Companion_ProvideOpenInBrowserChannelFactory create(
      Provider<CustomTabsLauncher> customTabsLauncherProvider,
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    return new AnaModule_Companion_ProvideOpenInBrowserChannelFactory(customTabsLauncherProvider, externalUrlLauncherProvider);
  }

  public static FallbackActionHandler<FallbackAction.OpenInBrowser> provideOpenInBrowserChannel(
      CustomTabsLauncher customTabsLauncher, ExternalUrlLauncher externalUrlLauncher) {
    // A null return from the module method triggers a NullPointerException, so no null handler is
    // handed on.
    return Preconditions.checkNotNullFromProvides(AnaModule.Companion.provideOpenInBrowserChannel(customTabsLauncher, externalUrlLauncher));
  }
}
