package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriod
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriodState
import com.meltarix.portal.android.onlinestorage.shares.settings.data.PasswordState
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission
import com.meltarix.portal.android.onlinestorage.shares.settings.data.PermissionState
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager
import kotlinx.collections.immutable.persistentListOf

object ShareSettingsScreen {
    sealed interface Event {
        data object CloseUi : Event
    }

    /**
     * User inputs sent from the UI to be handled; Event goes the other way, from logic to UI.
     */
    sealed interface UiAction {
        data object CloseSettings : UiAction
        data object ShowPasswordInputDialog : UiAction
        data object DismissPasswordInputDialog : UiAction
        data object RemovePassword : UiAction
        data class UpdatePassword(val newPassword: String) : UiAction
        data object StopSharing : UiAction
        data class UpdatePermissions(val selection: Permission) : UiAction
        data class UpdateExpirationPeriod(val selection: ExpirationPeriod) : UiAction
    }

    /**
     * Whole screen state, kept immutable; changes produce a new copy.
     */
    data class SettingsState(
        val permissionState: PermissionState,
        val passwordState: PasswordState,
        val expirationPeriodState: ExpirationPeriodState,
        val showStopSharingOption: Boolean,
    ) {
        companion object {
            /**
             * Shared by every use of Initial; it is created before Initial because companion
             * properties are set up in declaration order.
             */
            val shareExpirationPeriodManager = ShareExpirationPeriodManager()

            /**
             * Built once when the companion object is first touched, so the expiry text comes from
             * the manager at that moment and does not update by itself later. The default
             * selection is a week, and the info text is worked out for that same period so the two
             * stay in step.
             */
            val Initial: SettingsState = SettingsState(
                permissionState = PermissionState(
                    selection = Permission.Viewer,
                    availableOptions = persistentListOf(Permission.Viewer)
                ),
                passwordState = PasswordState(
                    showPassword = false,
                    allowRemove = false,
                    showPasswordInputDialog = false,
                    errors = null,
                ),
                expirationPeriodState = shareExpirationPeriodManager.getExpiryInfo(ExpirationPeriod.Week).let { expireInfoString ->
                    ExpirationPeriodState(
                        expirationInfoText = expireInfoString,
                        selectedPeriod = ExpirationPeriod.Week,
                        availablePeriods = shareExpirationPeriodManager.getExpirationPeriodOptions(),
                    )
                },
                showStopSharingOption = false,
            )
        }
    }
}
