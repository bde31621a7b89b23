/*
 * Builds a CrashTrackingOptInController for Dagger, taking each constructor argument from its
 * Provider when get is called.
 */
package com.meltarix.portal.trackingcrashes.optin;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CrashTrackingOptInController_Factory implements Factory<CrashTrackingOptInController> {
  private final Provider<CrashTrackingOptInPreferences> preferencesProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OptInDialogManager> optInDialogManagerProvider;

  public CrashTrackingOptInController_Factory(
      Provider<CrashTrackingOptInPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<OptInDialogManager> optInDialogManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.contextProvider = contextProvider;
    this.optInDialogManagerProvider = optInDialogManagerProvider;
  }

  @Override
  public CrashTrackingOptInController get() {
    // Each get asks all three providers again and returns a new controller. Whether the
    // dependencies are shared depends on how those providers are scoped.
    return new CrashTrackingOptInController(preferencesProvider.get(), contextProvider.get(), optInDialogManagerProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor with the same three providers.
   */
  public static Factory<CrashTrackingOptInController> create(
      Provider<CrashTrackingOptInPreferences> preferencesProvider,
      Provider<Context> contextProvider,
      Provider<OptInDialogManager> optInDialogManagerProvider) {
    return new CrashTrackingOptInController_Factory(preferencesProvider, contextProvider, optInDialogManagerProvider);
  }
}
