/*
 * Declares the contract of a photo backup settings screen: an immutable State snapshot to render,
 * Action values the screen sends in, and one-shot Event values sent back for navigation, a
 * settings snackbar and permission requests. Preference rows are modelled as PreferencesItem
 * subtypes so each row's kind and value travel together.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

interface PhotoBackupPreferences {

    /**
     * Every field has a default, so State() gives a screen with no preference rows and no
     * confirmation dialog shown.
     */
    data class State(
        val preferences: ImmutableList<PreferencesItem> = persistentListOf(),
        val isPhotoBackupResumed: Boolean = false,
        val isPhotoBackupActivated: Boolean = false,
        val showCellularPopup: Boolean = false,
        val confirmationDialogType: ConfirmationDialogType? = null,
        val uploadFromMillis: Long = -1L
    )

    sealed interface Action {
        data object PermissionsGranted : Action
        data object PermissionsDenied : Action
        data object PausePhotoBackupClicked : Action
        data object ResumePhotoBackup : Action
        data object OnBackClicked : Action
        data object DisablePhotoBackupClicked : Action
        data object DismissConfirmationDialog : Action
        data object DismissCellularDialog : Action
        data object EnableCellular : Action
        data object DisableCellular : Action
        data object ShowCellularDialog : Action
        /**
         * Confirm and Cancel carry the dialog type so one action can answer either dialog.
         */
        data class ConfirmConfirmationDialog(val type: ConfirmationDialogType) : Action
        data class RequestSwitchableChange(val switchable: PreferencesItem.Switchable, val newValue: Boolean) : Action
        data class CancelConfirmationDialog(val type: ConfirmationDialogType) : Action
    }

    sealed interface Event {
        data object NavigateBack : Event
        data object TriggerGoToSettingsSnackbar : Event
        /**
         * Carries the permission names to ask the system for.
         */
        data class RequestPermissions(val permissions: Array<String>) : Event
    }

    sealed class PreferencesItem {
        data class Photos(override val isEnabled: Boolean) : PreferencesItem(), Switchable
        data class Videos(override val isEnabled: Boolean) : PreferencesItem(), Switchable
        data class UploadOnlyNewMedia(override val isEnabled: Boolean) : PreferencesItem(), Switchable
        data class ChargingOnly(override val isEnabled: Boolean) : PreferencesItem(), Switchable
        data class Roaming(override val isEnabled: Boolean) : PreferencesItem(), Switchable
        /**
         * Cellular is not Switchable, so it cannot be sent through RequestSwitchableChange and is
         * changed through its own cellular actions instead.
         */
        data class Cellular(val isEnabled: Boolean) : PreferencesItem()

        /**
         * Being sealed, a when over Switchable must cover all five implementing item classes.
         */
        sealed interface Switchable {
            val isEnabled: Boolean
        }
    }

    enum class ConfirmationDialogType {
        DISABLE_PHOTO_BACKUP,
        PAUSE_PHOTO_BACKUP
    }
}
