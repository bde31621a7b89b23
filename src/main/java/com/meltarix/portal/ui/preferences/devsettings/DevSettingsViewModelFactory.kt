/*
 * Builds a new DevSettingsViewModel on each create call; a request for an unrelated class throws
 * IllegalArgumentException.
 */
package com.meltarix.portal.ui.preferences.devsettings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Builds the developer settings view model; it has no dependencies.
 */
class DevSettingsViewModelFactory @Inject constructor() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also lets a request for a supertype, such as ViewModel, receive a
        // DevSettingsViewModel.
        if (modelClass.isAssignableFrom(DevSettingsViewModel::class.java)) {
            return DevSettingsViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
