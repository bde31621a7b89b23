/*
 * Builds OptInCallbackListener for Dagger from three providers. Each get() creates a new listener
 * and calls the settings and reporter providers at that moment. The preferences provider is only
 * wrapped, and is not called until the listener first needs it. The static create builds the
 * factory from the same three providers.
 */
package com.meltarix.portal.mobilemessenger.library.crashtracker;

import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptInCallbackListener_Factory implements Factory<OptInCallbackListener> {
  private final Provider<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazyProvider;

  private final Provider<MessengerSettings> messengerSettingsProvider;

  private final Provider<CrashReporter> crashReporterProvider;

  public OptInCallbackListener_Factory(
      Provider<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazyProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    this.crashTrackingOptInPreferencesLazyProvider =
        crashTrackingOptInPreferencesLazyProvider;
    this.messengerSettingsProvider = messengerSettingsProvider;
    this.crashReporterProvider = crashReporterProvider;
  }

  @Override
  public OptInCallbackListener get() {
    // DoubleCheck.lazy caches the first instance it obtains, so one listener keeps a single
    // preferences object across all its callbacks, while separate listeners each get their own
    // wrapper.
    return new OptInCallbackListener(
        DoubleCheck.lazy(crashTrackingOptInPreferencesLazyProvider),
        messengerSettingsProvider.get(),
        crashReporterProvider.get());
  }

  public static Factory<OptInCallbackListener> create(
      Provider<CrashTrackingOptInPreferences> crashTrackingOptInPreferencesLazyProvider,
      Provider<MessengerSettings> messengerSettingsProvider,
      Provider<CrashReporter> crashReporterProvider) {
    return new OptInCallbackListener_Factory(
        crashTrackingOptInPreferencesLazyProvider,
        messengerSettingsProvider,
        crashReporterProvider);
  }
}
