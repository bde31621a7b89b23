package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import com.meltarix.portal.android.onlinestorage.moments.create.SnackbarMessage
import com.meltarix.portal.android.onlinestorage.shares.settings.ShareLinkAction
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriod
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriodState
import com.meltarix.portal.android.onlinestorage.shares.settings.data.PasswordState
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission
import com.meltarix.portal.android.onlinestorage.shares.settings.data.PermissionState
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager
import kotlinx.collections.immutable.persistentListOf

/**
 * A collection of sealed interfaces and classes that handle the state, events and actions
 * for upper lvl Sharing Settings Screen Compose
 */
object ShareAccessSettingsScreen {

    /**
     * This class holds the current state of our access settings
     */
    data class AccessSettingsState(
        val permissionState: PermissionState,
        val passwordState: PasswordState,
        val expirationPeriodState: ExpirationPeriodState,
        val showStopSharingOption: Boolean,
        val isEditMode: Boolean = false,
    ) {
        /**
         * The manager is created once with the companion object and shared by every use of
         * Initial. Initial is built a single time, so its expiry info reflects the moment the
         * class was first loaded rather than when a screen opens.
         */
        companion object {
            /**
             * Both the expiry info and the period options below come from this one manager
             * instance, so the preselected Week entry and the option list are produced by the same
             * logic.
             */
            val shareExpirationPeriodManager = ShareExpirationPeriodManager()
            /**
             * This is the default before real share data arrives. Viewer is the only permission
             * offered, no password is set or valid, a Week expiry is preselected, and the
             * stop-sharing option is hidden.
             */
            val initial = AccessSettingsState(
                permissionState = PermissionState(
                    selected = Permission.Viewer,
                    options = persistentListOf(
                        Permission.Viewer,
                    ),
                ),
                passwordState = PasswordState(
                    hasPassword = false,
                    isPasswordMandatory = false,
                    showInputDialog = false,
                    errorState = null,
                ),
                expirationPeriodState = ExpirationPeriodState(
                    expiryInfo = shareExpirationPeriodManager.getExpiryInfoForAccessSettings(
                        ExpirationPeriod.Week,
                    ),
                    selected = ExpirationPeriod.Week,
                    options = shareExpirationPeriodManager.getExpirationPeriodOptions(),
                ),
                showStopSharingOption = false,
            )
        }
    }

    /**
     * Events that can be fired as side effects to our UI // Flow collection.
     */
    sealed interface AccessSettingsEvent {
        /**
         * Closes the settings screen
         */
        data object Close : AccessSettingsEvent

        /**
         * Emitted once the access settings were saved successfully
         */
        data class AccessSettingsSavedSuccessfully(val shareLinkAction: ShareLinkAction?) : AccessSettingsEvent

        /**
         * Shows [message] as a Snackbar
         */
        data class ShowSnackbar(val message: SnackbarMessage) : AccessSettingsEvent

        /**
         * Sharing of the link shall be stopped
         */
        data object StopSharing : AccessSettingsEvent
    }

    /**
     * UI events that shall be dispatched from the Compose UI
     */
    sealed interface AccessSettingsUiAction {
        /**
         * User wants to close the settings
         */
        data object CloseSettings : AccessSettingsUiAction

        /**
         * User selected a new [Permission]
         */
        data class UpdatePermissions(val selection: Permission) : AccessSettingsUiAction

        /**
         * User entered a new password
         */
        data class UpdatePassword(val newPassword: String) : AccessSettingsUiAction

        /**
         * Dismisses the password input dialog
         */
        data object DismissPasswordInputDialog : AccessSettingsUiAction

        /**
         * User decided to remove password protection
         */
        data object RemovePassword : AccessSettingsUiAction

        /**
         * User decided to Delete Share Link
         */
        data object StopSharing : AccessSettingsUiAction

        /**
         * Requests the password input dialog
         */
        data object ShowPasswordInputDialog : AccessSettingsUiAction

        /**
         * User selected a new expiration period [selection]
         */
        data class UpdateExpirationPeriod(val selection: ExpirationPeriod) : AccessSettingsUiAction
    }
}
