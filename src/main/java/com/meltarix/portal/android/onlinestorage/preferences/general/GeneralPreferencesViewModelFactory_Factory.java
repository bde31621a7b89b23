/*
 * Builds GeneralPreferencesViewModelFactory objects from five providers: host API, day/night mode
 * helper, shared preferences, settings analytics helper and biometric manager. create only stores
 * the providers. get reads one value from each in that order on every call, and newInstance
 * forwards them to the constructor. The order differs from GeneralPreferencesViewModel_Factory,
 * where the biometric manager comes before the analytics helper, so keep the two apart when wiring
 * by hand.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general;

import android.content.SharedPreferences;

import androidx.biometric.BiometricManager;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.utils.DayAndNightModeHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GeneralPreferencesViewModelFactory_Factory implements Factory<GeneralPreferencesViewModelFactory> {
  private final Provider<HostApi> hostApiProvider;

  private final Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<GeneralSettingsAnalyticsHelper> analyticsHelperProvider;

  private final Provider<BiometricManager> biometricManagerProvider;

  private GeneralPreferencesViewModelFactory_Factory(
      Provider<HostApi> hostApiProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<GeneralSettingsAnalyticsHelper> analyticsHelperProvider,
      Provider<BiometricManager> biometricManagerProvider) {
    this.hostApiProvider = hostApiProvider;
    this.dayAndNightModeHelperProvider = dayAndNightModeHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.biometricManagerProvider = biometricManagerProvider;
  }

  @Override
  public GeneralPreferencesViewModelFactory get() {
    // Each call queries every provider once and returns a new factory object; an exception from
    // any provider propagates and nothing is built.
    return newInstance(
        hostApiProvider.get(),
        dayAndNightModeHelperProvider.get(),
        preferencesProvider.get(),
        analyticsHelperProvider.get(),
        biometricManagerProvider.get());
  }

  /**
   * Wraps the providers without calling them, so nothing is resolved until get runs.
   */
  public static GeneralPreferencesViewModelFactory_Factory create(
      Provider<HostApi> hostApiProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<GeneralSettingsAnalyticsHelper> analyticsHelperProvider,
      Provider<BiometricManager> biometricManagerProvider) {
    return new GeneralPreferencesViewModelFactory_Factory(hostApiProvider, dayAndNightModeHelperProvider, preferencesProvider, analyticsHelperProvider, biometricManagerProvider);
  }

  /**
   * The argument order mirrors this constructor exactly: hostApi, dayAndNightModeHelper,
   * preferences, analyticsHelper, biometricManager.
   */
  public static GeneralPreferencesViewModelFactory newInstance(HostApi hostApi,
      DayAndNightModeHelper dayAndNightModeHelper, SharedPreferences preferences,
      GeneralSettingsAnalyticsHelper analyticsHelper, BiometricManager biometricManager) {
    return new GeneralPreferencesViewModelFactory(hostApi, dayAndNightModeHelper, preferences, analyticsHelper, biometricManager);
  }
}
