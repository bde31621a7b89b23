/*
 * Holds the editing state for a share's access settings (permission, password and expiration
 * period) and turns it into an update request. refreshState fills the state from the permission,
 * password and expiration managers, using the optional ShareDetail when one exists. UI actions
 * arrive through onAction, which sends each one to a private updater that rewrites the state flow.
 * saveShareAccessSettings reads the current state together with the separately held password. It
 * then reports success or failure through the one-shot event channel, so the state set by
 * refreshState and the actions determines what gets saved.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail
import com.meltarix.portal.android.onlinestorage.moments.create.SnackbarMessage
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriod
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePasswordManager
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePermissionManager
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsEvent
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsState
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareAccessSettingsScreen.AccessSettingsUiAction
import java.time.ZoneId
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Takes the three settings managers and the repository from its creator; it keeps no data of its
 * own beyond the state flow, the event channel and the password buffer.
 */
class ShareAccessSettingsViewModel(
    private val permissionManager: SharePermissionManager,
    private val passwordManager: SharePasswordManager,
    private val expirationPeriodManager: ShareExpirationPeriodManager,
    private val sharesRepository: SharesRepository,
) : ViewModel() {

    /**
     * Kept outside the observable state, so the raw password is never exposed to the UI. It is set
     * only by updatePassword when input is valid and non-empty, cleared by removePassword, and
     * read by save as the pin; null means no new pin is sent.
     */
    private var sharePassword: CharArray? = null

    /**
     * Every change goes through update, which applies its lambda atomically to the current value,
     * so the updaters below always build on the latest state.
     */
    private val _state = MutableStateFlow(AccessSettingsState.initial)
    val state = _state.asStateFlow()

    /**
     * trySend on this unbuffered channel succeeds only when a collector is already waiting, so an
     * event sent that way with no active collector is dropped. The save result uses send, which
     * waits for a collector instead.
     */
    private val _event = Channel<AccessSettingsEvent>()
    /**
     * receiveAsFlow delivers each event to only one collector, so events are consumed once rather
     * than replayed on resubscription.
     */
    val event = _event.receiveAsFlow()

    fun refreshState(isFile: Boolean, isMomentsFolder: Boolean, shareDetail: ShareDetail? = null) =
        viewModelScope.launch {
            val permissionsOptions = permissionManager.getPermissionsOptions(
                isFile = isFile,
                isMomentsFolder = isMomentsFolder
            )

            // A share counts as existing when a ShareDetail is passed; without one, writable falls
            // back to false.
            val permission = permissionManager.getSelectedPermission(
                isShared = shareDetail != null,
                isMomentsFolder = isMomentsFolder,
                isWritableShare = shareDetail?.writable ?: false
            )
            val passwordMandatory = passwordManager.isPasswordMandatory(permission)

            // A new share has no expiration date, so 0 is passed in its place.
            val expirationPeriodOptions =
                expirationPeriodManager.getExpirationPeriodOptions(shareDetail?.expirationDate ?: 0)

            // An existing share keeps its stored date wrapped as Unchanged; a new share starts at
            // one week.
            val expirationPeriod = if (shareDetail != null) {
                ExpirationPeriod.Unchanged(shareDetail.expirationDate)
            } else {
                ExpirationPeriod.Week
            }

            _state.update {
                val permissionState = it.permissionState.copy(
                    selected = permission,
                    options = permissionsOptions,
                )
                val passwordState = it.passwordState.copy(
                    hasPassword = shareDetail?.hasPin ?: false,
                    isPasswordMandatory = passwordMandatory,
                    // Instantly show password dialog if it is mandatory and share is new or doesn't have password already.
                    showInputDialog = passwordMandatory && shareDetail?.hasPin != true,
                )
                val expirationPeriodState = it.expirationPeriodState.copy(
                    expiryInfo = expirationPeriodManager.getExpiryInfoForAccessSettings(
                        expirationPeriod
                    ),
                    selected = expirationPeriod,
                    options = expirationPeriodOptions,
                )
                // Built from initial rather than the current state, so every field besides these
                // three sub-states and isEditMode is reset on each refresh.
                AccessSettingsState.initial.copy(
                    permissionState = permissionState,
                    passwordState = passwordState,
                    expirationPeriodState = expirationPeriodState,
                    isEditMode = shareDetail != null
                )
            }
        }

    fun onAction(action: AccessSettingsUiAction) {
        when (action) {
            is AccessSettingsUiAction.UpdatePermissions -> updatePermissions(action.selection)
            is AccessSettingsUiAction.UpdateExpirationPeriod -> updateExpirationPeriod(action.selection)
            is AccessSettingsUiAction.UpdatePassword -> updatePassword(action.newPassword)
            is AccessSettingsUiAction.RemovePassword -> removePassword()
            is AccessSettingsUiAction.ShowPasswordInputDialog -> showPasswordInputDialog()
            is AccessSettingsUiAction.DismissPasswordInputDialog -> dismissPasswordInputDialog()
            is AccessSettingsUiAction.StopSharing -> _event.trySend(AccessSettingsEvent.StopSharing)
            is AccessSettingsUiAction.CloseSettings -> {
                // Closing is blocked while an Editor share has no password; the dialog is reopened
                // instead of emitting Close.
                if (isPermissionPasswordConditionMet()) {
                    _event.trySend(AccessSettingsEvent.Close)
                } else {
                    showPasswordInputDialog()
                }
            }
        }
    }

    /**
     * Update the state to selected permission.
     * Update the password state accordingly mandatory state and instantly show the dialog
     * if dialog does not have password already and password is mandatory.
     */
    private fun updatePermissions(selectedPermission: Permission) = _state.update {
        // The dialog opens only when the new permission needs a password and none is set. For
        // example, mandatory with hasPassword false gives showInputDialog true, while mandatory
        // with hasPassword true gives false. A non-mandatory choice also sets it to false, which
        // hides an open dialog.
        val passwordMandatory = passwordManager.isPasswordMandatory(selectedPermission)
        val permissionState = it.permissionState.copy(selected = selectedPermission)
        val passwordState = it.passwordState.copy(
            isPasswordMandatory = passwordMandatory,
            showInputDialog = passwordMandatory && !it.passwordState.hasPassword
        )
        it.copy(
            permissionState = permissionState,
            passwordState = passwordState
        )
    }

    /**
     * Update password and validate it against the password rules.
     * Update the password dialog state.
     */
    private fun updatePassword(newPassword: String) = _state.update { state ->
        val error = passwordManager.validatePassword(newPassword)
        // Invalid or empty input leaves any earlier password in place, so hasPassword below
        // reflects the last accepted value. The dialog stays open exactly while an error is
        // present.
        if (error == null && newPassword.isNotEmpty()) {
            sharePassword = newPassword.toCharArray()
        }
        state.copy(
            passwordState = state.passwordState.copy(
                hasPassword = sharePassword != null,
                showInputDialog = error != null,
                errorState = error
            )
        )
    }

    /**
     * Remove password.
     */
    private fun removePassword() {
        // The dialog is not reopened here even if a password is mandatory; the close check later
        // forces the user to set one.
        sharePassword = null
        _state.update {
            it.copy(passwordState = it.passwordState.copy(hasPassword = false))
        }
    }

    /**
     * Show the password update dialog.
     */
    private fun showPasswordInputDialog() = _state.update {
        it.copy(passwordState = it.passwordState.copy(showInputDialog = true))
    }

    /**
     * Dismiss the password update dialog if permission password condition is met.
     * Else update the permission to viewer.
     */
    private fun dismissPasswordInputDialog() {
        // Dismissing without a required password falls back to Viewer, and updatePermissions then
        // recomputes whether a password is mandatory and whether the dialog shows.
        if (isPermissionPasswordConditionMet()) {
            _state.update {
                it.copy(passwordState = it.passwordState.copy(showInputDialog = false, errorState = null))
            }
        } else {
            updatePermissions(Permission.Viewer)
        }
    }

    private fun updateExpirationPeriod(selectedPeriod: ExpirationPeriod) = _state.update {
        // The expiry text is recomputed from the manager for every new selection, so it always
        // matches the selected period.
        val expiryInfo = expirationPeriodManager.getExpiryInfoForAccessSettings(selectedPeriod)
        val expirationPeriodState = it.expirationPeriodState.copy(
            expiryInfo = expiryInfo,
            selected = selectedPeriod
        )
        it.copy(expirationPeriodState = expirationPeriodState)
    }

    /**
     * Check if password follows the password rules.
     */
    fun checkPasswordFollowsRule(newPassword: String) = _state.update {
        // Validates as the user types, changing only errorState; it neither stores the password
        // nor opens or closes the dialog.
        it.copy(
            passwordState = it.passwordState.copy(
                errorState = passwordManager.validatePassword(input = newPassword)
            )
        )
    }

    /**
     * Save share access settings data. Send shareLinkAction when done.
     * Send snackbar if api request failed.
     */
    fun saveShareAccessSettings(shareDetail: ShareDetail, shareLinkAction: ShareLinkAction?) =
        viewModelScope.launch {
            // The state is read once, so later UI changes do not affect this request.
            val state = _state.value

            // Converted at the start of the expiry day in the device's zone; see toEpocMillis
            // below.
            val selectedExpirationPeriod = state.expirationPeriodState.selected.toEpocMillis()
            val hasPassword = state.passwordState.hasPassword

            // pin is null when no password was entered in this session, while hasPin still carries
            // the state flag. Both Editor and Contributor count as writable.
            val updatedShareDetail = shareDetail.copy(
                pin = sharePassword?.concatToString(),
                expirationDate = selectedExpirationPeriod,
                writable = state.permissionState.selected == Permission.Editor ||
                    state.permissionState.selected == Permission.Contributor,
                hasPin = hasPassword
            )
            // send suspends until a collector receives the event, so the result is not lost when
            // nobody is collecting at that moment.
            sharesRepository.updateSharedResource(updatedShareDetail).also {
                if (it.isSuccess) {
                    _event.send(AccessSettingsEvent.AccessSettingsSavedSuccessfully(shareLinkAction))
                }
            }.onFailure {
                // The failure is logged and the user gets a snackbar; no state is rolled back.
                Timber.e(it, "Failed to update share details.")
                _event.send(
                    AccessSettingsEvent.ShowSnackbar(
                        message = SnackbarMessage.Custom(
                            StringValue.of(R.string.cloud_saving_access_settings_failed)
                        )
                    )
                )
            }
        }

    /**
     * Password is mandatory when permission is editor.
     */
    private fun isPermissionPasswordConditionMet() = _state.value.permissionState.selected != Permission.Editor ||
        _state.value.passwordState.hasPassword

    /**
     * Gives the epoch millis at local midnight of expiryDate; for example, 1970-01-02 in UTC gives
     * 86400000.
     */
    private fun ExpirationPeriod.toEpocMillis(zoneId: ZoneId = ZoneId.systemDefault()): Long {
        return expiryDate.atStartOfDay(zoneId).toInstant().toEpochMilli()
    }
}
