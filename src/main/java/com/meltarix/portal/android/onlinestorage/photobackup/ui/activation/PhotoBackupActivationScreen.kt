package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import android.content.Intent

/**
 * In this screen user is able to see phone backup status and manage phone backup
 */
object PhotoBackupActivationScreen {

    /**
     * Immutable snapshot of the screen; each change is made by copying with new values.
     */
    data class State(
        val selectedAccountEmail: String,
        val photobackupAccountEmail: String?,
        val selectedAccountName: String,
        val selectedAccountAvatarUri: String?,
        val selectedFolderCount: Int,
        val photoBackupUiState: PhotoBackupUiState,
        val missingPermissionOverlayMode: MissingPermissionOverlayMode?,
        val showAnotherAccountActivatedDialog: Boolean,
        val showNoFoldersFoundDialog: Boolean,
        val showNoFolderSelectedDialog: Boolean,
    ) {
        /**
         * The overlay has no flag of its own: it shows exactly when a mode is set, so clearing the
         * mode is the only way to hide it.
         */
        val showMissingPermissionOverlay get() = missingPermissionOverlayMode != null

        sealed interface PhotoBackupUiState {
            data object Active : PhotoBackupUiState
            data object Disabled : PhotoBackupUiState
            /**
             * Both counts come from the caller; nothing here keeps uploadedCount at or below
             * totalCount or guards a zero total, so any progress ratio must handle those.
             */
            data class Uploading(val uploadedCount: Int, val totalCount: Int) : PhotoBackupUiState
            data object MissingPermission : PhotoBackupUiState
            data object Paused : PhotoBackupUiState
            data object StorageFull : PhotoBackupUiState
            data object Complete : PhotoBackupUiState
        }

        companion object {
            /**
             * Starting state before any account data arrives: empty strings rather than nulls for
             * the selected account, backup disabled, no overlay and no dialogs showing.
             */
            val Initial = State(
                selectedAccountEmail = "",
                photobackupAccountEmail = null,
                selectedAccountName = "",
                selectedAccountAvatarUri = null,
                selectedFolderCount = 0,
                photoBackupUiState = PhotoBackupUiState.Disabled,
                missingPermissionOverlayMode = null,
                showAnotherAccountActivatedDialog = false,
                showNoFoldersFoundDialog = false,
                showNoFolderSelectedDialog = false,
            )
        }
    }

    enum class MissingPermissionOverlayMode {
        /** The default overlay. */
        DEFAULT,

        /** The folder selection overlay, when the user is selecting folders or the
         * permission to pick folders. */
        FOLDER_SELECTION,

        /** The missing permission overlay, where the user has to choose to allow media permission. */
        MISSING_PERMISSION
    }

    sealed interface Action {
        data object OnSelectFolderClicked : Action
        data object FolderPickerComplete : Action
        /**
         * The map is keyed by permission name with true for granted, the shape a
         * multiple-permissions request returns.
         */
        data class OnPickFoldersPermissionResult(val result: Map<String, Boolean>) : Action
        data class OnActivatePermissionResult(val result: Map<String, Boolean>) : Action
        data object OnBackClicked : Action
        data object OnResume : Action
        data object OnSettingsClicked : Action
        data object OnPermissionSettingsClicked : Action
        data object OnBottomCtaClicked : Action
        data object OnFoldersSelectedToActivate : Action
        data object AnotherAccountDialogConfirmed : Action
        data object AnotherAccountDialogDismissed : Action
        data object NoFoldersFoundDialogDismissed : Action
        data object OnPermissionsCancelClicked : Action
        data object OnNoFolderSelectedDialogConfirmed : Action
        data object OnNoFolderSelectedDialogDismissed : Action
        data class OnIntent(val intent: Intent) : Action
    }

    /**
     * One-off effects for the host to perform, kept out of State so they are not repeated when the
     * state is shown again.
     */
    sealed interface Event {
        data object GoToFolderPicker : Event
        data class RequestPermissionsToPickFolders(val permissions: List<String>) : Event
        data class RequestPermissionsToActivate(val permissions: List<String>) : Event
        data object GoBack : Event
        data object GoToDeviceSettings : Event
        data object GoToPhotosAndVideos : Event
        data object GoToPhotoBackupSettings : Event
        data object Finish : Event
        data object GoToUpgrade : Event
        data object SelectFoldersToActivate : Event
    }
}
