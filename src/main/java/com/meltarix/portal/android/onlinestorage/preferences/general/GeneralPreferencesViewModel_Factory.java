/*
 * Builds GeneralPreferencesViewModel objects from the same five kinds of dependency that the
 * view-model factory class uses, but with the biometric manager passed fourth and the analytics
 * helper fifth. create only stores the providers. get resolves all five in that order on each
 * call, and newInstance hands them to the constructor, so each call yields a new view model.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general;

import android.content.SharedPreferences;

import androidx.biometric.BiometricManager;

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi;
import com.meltarix.portal.android.onlinestorage.utils.DayAndNightModeHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GeneralPreferencesViewModel_Factory implements Factory<GeneralPreferencesViewModel> {
  private final Provider<HostApi> hostApiProvider;

  private final Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<BiometricManager> biometricManagerProvider;

  private final Provider<GeneralSettingsAnalyticsHelper> analyticsHelperProvider;

  private GeneralPreferencesViewModel_Factory(
      Provider<HostApi> hostApiProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BiometricManager> biometricManagerProvider,
      Provider<GeneralSettingsAnalyticsHelper> analyticsHelperProvider) {
    this.hostApiProvider = hostApiProvider;
    this.dayAndNightModeHelperProvider = dayAndNightModeHelperProvider;
    this.preferencesProvider = preferencesProvider;
    this.biometricManagerProvider = biometricManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
  }

  @Override
  public GeneralPreferencesViewModel get() {
    // Providers are read in constructor order; any exception from a provider propagates and no
    // view model is built.
    return newInstance(
        hostApiProvider.get(),
        dayAndNightModeHelperProvider.get(),
        preferencesProvider.get(),
        biometricManagerProvider.get(),
        analyticsHelperProvider.get());
  }

  /**
   * Calls no provider, so creating the factory is cheap and all resolution is deferred to get.
   */
  public static GeneralPreferencesViewModel_Factory create(
      Provider<HostApi> hostApiProvider,
      Provider<DayAndNightModeHelper> dayAndNightModeHelperProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BiometricManager> biometricManagerProvider,
      Provider<GeneralSettingsAnalyticsHelper> analyticsHelperProvider) {
    return new GeneralPreferencesViewModel_Factory(hostApiProvider, dayAndNightModeHelperProvider, preferencesProvider, biometricManagerProvider, analyticsHelperProvider);
  }

  /**
   * Takes biometricManager before analyticsHelper, matching this constructor; this is the only
   * difference from the newInstance of the view-model factory class.
   */
  public static GeneralPreferencesViewModel newInstance(HostApi hostApi,
      DayAndNightModeHelper dayAndNightModeHelper, SharedPreferences preferences,
      BiometricManager biometricManager, GeneralSettingsAnalyticsHelper analyticsHelper) {
    return new GeneralPreferencesViewModel(hostApi, dayAndNightModeHelper, preferences, biometricManager, analyticsHelper);
  }
}
