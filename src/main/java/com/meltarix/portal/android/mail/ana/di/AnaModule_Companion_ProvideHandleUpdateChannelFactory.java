/*
 * Supplies the FallbackActionHandler for HandleUpdate actions by passing an ExternalUrlLauncher to
 * AnaModule.Companion.provideHandleUpdateChannel and rejecting a null result.
 */
package com.meltarix.portal.android.mail.ana.di;

import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher;
import com.meltarix.portal.android.mail.ana.action.FallbackAction;
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AnaModule_Companion_ProvideHandleUpdateChannelFactory implements Factory<FallbackActionHandler<FallbackAction.HandleUpdate>> {
  private final Provider<ExternalUrlLauncher> externalUrlLauncherProvider;

  private AnaModule_Companion_ProvideHandleUpdateChannelFactory(
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    this.externalUrlLauncherProvider = externalUrlLauncherProvider;
  }

  @Override
  public FallbackActionHandler<FallbackAction.HandleUpdate> get() {
    // The launcher is looked up and the module method is called again on every get(); this factory
    // keeps no copy of the handler.
    return provideHandleUpdateChannel(externalUrlLauncherProvider.get());
  }

  public static AnaModule_Companion_ProvideHandleUpdateChannelFactory create(
      Provider<ExternalUrlLauncher> externalUrlLauncherProvider) {
    return new AnaModule_Companion_ProvideHandleUpdateChannelFactory(externalUrlLauncherProvider);
  }

  public static FallbackActionHandler<FallbackAction.HandleUpdate> provideHandleUpdateChannel(
      ExternalUrlLauncher externalUrlLauncher) {
    // Throws a NullPointerException if the module method returns null, so a null handler never
    // reaches the general resolver factory, which takes this handler as its HandleUpdate argument.
    return Preconditions.checkNotNullFromProvides(AnaModule.Companion.provideHandleUpdateChannel(externalUrlLauncher));
  }
}
