/*
 * Supplies the FallbackActionHandler for OpenInSystem actions by passing an ExternalUrlLauncher to
 * AnaModule.Companion.provideOpenInSystemHandler and rejecting a null result.
 */
package com.meltarix.portal.android.mail.ana.di;

import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.mail.ana.action.FallbackAction;
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnaModule_Companion_ProvideOpenInSystemHandlerFactory implements Factory<FallbackActionHandler<FallbackAction.OpenInSystem>> {
  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private AnaModule_Companion_ProvideOpenInSystemHandlerFactory(
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
  }

  @Override
  public FallbackActionHandler<FallbackAction.OpenInSystem> get() {
    // Each get() fetches the launcher and calls the module method again. The same launcher type
    // also feeds the browser and update handlers.
    return provideOpenInSystemHandler(externalUrlLauncherProvider.get());
  }

  public static AnaModule_Companion_ProvideOpenInSystemHandlerFactory create(
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    return new AnaModule_Companion_ProvideOpenInSystemHandlerFactory(externalUrlLauncherProvider);
  }

  public static FallbackActionHandler<FallbackAction.OpenInSystem> provideOpenInSystemHandler(
      ExternalUrlLauncher externalUrlLauncher) {
    // Throws a NullPointerException when the module method returns null. Otherwise the handler
    // goes to the general resolver factory as its OpenInSystem argument.
    return Preconditions.checkNotNullFromProvides(AnaModule.Companion.provideOpenInSystemHandler(externalUrlLauncher));
  }
}
