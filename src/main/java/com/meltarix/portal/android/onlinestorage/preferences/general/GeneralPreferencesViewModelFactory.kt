/*
 * Gives GeneralPreferencesViewModel its constructor dependencies through the lifecycle
 * ViewModelProvider. The provider calls create with the class it needs. A new ViewModel is built
 * only when GeneralPreferencesViewModel can be assigned to that class; for any other class, create
 * throws IllegalArgumentException.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

import android.content.SharedPreferences

import androidx.biometric.BiometricManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.utils.DayAndNightModeHelper

/**
 * Factory to create [GeneralPreferencesViewModel] instances.
 */
internal class GeneralPreferencesViewModelFactory(
    private val hostApi: HostApi,
    private val dayAndNightModeHelper: DayAndNightModeHelper,
    private val preferences: SharedPreferences,
    private val analyticsHelper: GeneralSettingsAnalyticsHelper,
    private val biometricManager: BiometricManager,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for a supertype, such as ViewModel itself, also passes this check.
        if (modelClass.isAssignableFrom(GeneralPreferencesViewModel::class.java)) {
            // The arguments follow the ViewModel constructor order, with biometricManager before
            // analyticsHelper, not the order of this factory's fields.
            @Suppress("UNCHECKED_CAST")
            return GeneralPreferencesViewModel(
                hostApi,
                dayAndNightModeHelper,
                preferences,
                biometricManager,
                analyticsHelper,
            ) as T
        } else {
            throw IllegalArgumentException("${modelClass.canonicalName} is not assignable from GeneralPreferencesViewModel")
        }
    }
}
