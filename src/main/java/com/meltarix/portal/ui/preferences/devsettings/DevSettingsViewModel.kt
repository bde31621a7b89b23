/*
 * Holds the dev-settings state in a StateFlow that starts at State.Loading and exposes a
 * SharedFlow for one-off events. onAction sends each Action to a private handler, with Initialize
 * going to initialize().
 */
package com.meltarix.portal.ui.preferences.devsettings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class DevSettingsViewModel : ViewModel() {

    private val _state = MutableStateFlow(DevSettingsModel.State.Loading)
    val state: StateFlow<DevSettingsModel.State> = _state.asStateFlow()

    /**
     * This flow has no replay or buffer. Events emitted while nothing collects are dropped.
     */
    private val _events = MutableSharedFlow<DevSettingsModel.Event>()
    val events: SharedFlow<DevSettingsModel.Event> = _events.asSharedFlow()

    fun onAction(action: DevSettingsModel.Action) {
        when (action) {
            DevSettingsModel.Action.Initialize -> initialize()
        }
    }

    private fun initialize() {
    }
}
