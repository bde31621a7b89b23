/*
 * Holds the contract for a general preferences screen as immutable state, requested actions and
 * one-off events. State carries the preference list plus visibility and mode for a PIN dialog and
 * an appearance dialog. Action values describe user requests such as toggling protection, applying
 * a theme or reporting a dialog result. Event values carry effects outside State: showing a PIN
 * dialog or opening another activity.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlin.reflect.KClass

internal interface GeneralPreferences {

    data class State(
        val preferences: ImmutableList<GeneralPreferencesItem> = persistentListOf(),
        val pinDialogState: PinDialogState = PinDialogState(),
        val appearanceDialogState: AppearanceDialogState = AppearanceDialogState(),
    ) {
        companion object {
            /**
             * Shared starting value with an empty preference list and both dialogs hidden.
             */
            val Initial = State()
        }
    }
    enum class PinDialogMode{
        ENABLE_PIN,
        DISABLE_PIN,
        CHANGE_PIN,
        /**
         * Default mode of a hidden PinDialogState, so no PIN operation is implied before a dialog
         * opens.
         */
        UNKNOWN,
    }
    enum class QueueType {
        UPLOAD,
        DOWNLOAD
    }
    data class PinDialogState(
        val isVisible: Boolean = false,
        val mode: PinDialogMode = PinDialogMode.UNKNOWN,
    )
    data class AppearanceDialogState(
        val isVisible: Boolean = false,
        val currentTheme: String = "",
    )

    sealed interface Action {
        data object LoadPreferences : Action

        data class NavigateToQueue(val type: QueueType) : Action

        data object ShowAppearanceDialog : Action

        data object ShowChangePin : Action

        data class RequestPinProtectionChange(val enabled: Boolean) : Action

        data object DismissPinDialog : Action

        /**
         * Repeats the dialog's mode so the success flag can be matched to enabling, disabling or
         * changing the PIN.
         */
        data class PinDialogResult(val success: Boolean, val mode:PinDialogMode) : Action

        data object DismissAppearanceDialog : Action

        data class ApplyTheme(val theme: String) : Action

        data class RequestBiometricProtectionChange(val enabled: Boolean) : Action
    }

    sealed interface Event {
        data class ShowPinDialog(val mode: PinDialogMode) : Event

        /**
         * Names the target only by its class; no extra data travels with it.
         */
        data class NavigateToActivity(val activityClass: KClass<*>) : Event
    }

}
