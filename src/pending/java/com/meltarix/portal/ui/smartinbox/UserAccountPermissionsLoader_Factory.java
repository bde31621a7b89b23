/*
 * Supplies UserAccountPermissionsLoader instances to Dagger from providers of the track-and-trace
 * command factory and the smart inbox settings preferences. Every get pulls current values from
 * both providers and constructs a new loader. The static create only wraps the providers, and
 * newUserAccountPermissionsLoader builds a loader from values the caller already holds.
 */
package com.meltarix.portal.ui.smartinbox;

import com.meltarix.portal.trackandtrace.command.TrackAndTraceCommandFactory;
import com.meltarix.portal.tracking.SmartInboxSettingsPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserAccountPermissionsLoader_Factory implements Factory<UserAccountPermissionsLoader> {
  private final Provider<TrackAndTraceCommandFactory> trackAndTraceCommandFactoryProvider;

  private final Provider<SmartInboxSettingsPreferences> smartInboxSettingsPreferencesProvider;

  public UserAccountPermissionsLoader_Factory(
      Provider<TrackAndTraceCommandFactory> trackAndTraceCommandFactoryProvider,
      Provider<SmartInboxSettingsPreferences> smartInboxSettingsPreferencesProvider) {
    this.trackAndTraceCommandFactoryProvider = trackAndTraceCommandFactoryProvider;
    this.smartInboxSettingsPreferencesProvider = smartInboxSettingsPreferencesProvider;
  }

  @Override
  public UserAccountPermissionsLoader get() {
    // A new loader is made per call; sharing one instance depends on how the providers are scoped
    // or how this factory is wrapped.
    return new UserAccountPermissionsLoader(trackAndTraceCommandFactoryProvider.get(), smartInboxSettingsPreferencesProvider.get());
  }

  public static UserAccountPermissionsLoader_Factory create(
      Provider<TrackAndTraceCommandFactory> trackAndTraceCommandFactoryProvider,
      Provider<SmartInboxSettingsPreferences> smartInboxSettingsPreferencesProvider) {
    // The providers are only stored here and are not queried until get runs.
    return new UserAccountPermissionsLoader_Factory(trackAndTraceCommandFactoryProvider, smartInboxSettingsPreferencesProvider);
  }

  public static UserAccountPermissionsLoader newUserAccountPermissionsLoader(
      TrackAndTraceCommandFactory trackAndTraceCommandFactory,
      SmartInboxSettingsPreferences smartInboxSettingsPreferences) {
    return new UserAccountPermissionsLoader(trackAndTraceCommandFactory, smartInboxSettingsPreferences);
  }
}
