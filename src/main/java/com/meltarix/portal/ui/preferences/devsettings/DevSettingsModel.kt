/*
 * Declares the state, action and event types for developer settings; Loading is the state with
 * isLoading true.
 */
package com.meltarix.portal.ui.preferences.devsettings

interface DevSettingsModel {
    data class State(val isLoading: Boolean) {
        companion object {
            val Loading = State(true)
        }
    }

    sealed interface Action {
        data object Initialize : Action
    }

    sealed interface Event
}
