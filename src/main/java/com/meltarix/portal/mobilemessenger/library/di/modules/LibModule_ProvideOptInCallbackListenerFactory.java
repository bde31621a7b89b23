/*
 * Builds an OptInCallbackListener from the crash-tracking opt-in preferences, the messenger
 * settings and a crash reporter. The settings and reporter are resolved immediately on each get().
 * The preferences are handed over as a Lazy, so they are resolved only when the listener first
 * needs them and are then reused by that listener. A null result from the module is turned into a
 * NullPointerException.
 */
package com.meltarix.portal.mobilemessenger.library.di.modules;

import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;
import com.meltarix.portal.mobilemessenger.library.crashtracker.CrashTrackingOptInPreferences;
import com.meltarix.portal.mobilemessenger.library.crashtracker.OptInCallbackListener;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibModule_ProvideOptInCallbackListenerFactory implements Factory<OptInCallbackListener> {
  private final LibModule module;

  /**
   * Stored as a plain Provider; get() wraps it in DoubleCheck.lazy, so each call creates a new
   * Lazy, and each Lazy resolves the preferences at most once.
   */
  private final Provider<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazyProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public LibModule_ProvideOptInCallbackListenerFactory(LibModule module,
      Provider<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazyProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.module = module;
    this.crashTrackingOptInPreferencesLazyProvider = crashTrackingOptInPreferencesLazyProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public OptInCallbackListener get() {
    // Creating the Lazy, which happens before the other two providers are called, resolves nothing
    // by itself; only the settings and crash reporter are fetched here.
    return Preconditions.checkNotNull(
        module.provideOptInCallbackListener(
            DoubleCheck.lazy(crashTrackingOptInPreferencesLazyProvider), 
            messengerSettingsProvider.get(), 
            crashReporterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OptInCallbackListener> create(LibModule module,
      Provider<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazyProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new LibModule_ProvideOptInCallbackListenerFactory(module, crashTrackingOptInPreferencesLazyProvider, messengerSettingsProvider, crashReporterProvider);
  }
}
