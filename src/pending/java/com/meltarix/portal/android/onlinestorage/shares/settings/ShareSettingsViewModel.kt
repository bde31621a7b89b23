/*
 * Holds the share settings screen's permission, password and expiration state in a StateFlow and
 * sends one-off UI events through a SharedFlow. updateStateBasedOnResource seeds that state: an
 * unshared resource gets defaults, while a shared one has its details fetched from the repository
 * to derive the selected permission, whether a password is mandatory and the expiration choices.
 * onAction then sends each UI action to a private updater that rewrites its slice of the state.
 * The rule that Editor needs a password is enforced when closing and when dismissing the password
 * dialog. Stopping sharing emits CloseUi and then notifies the callback set through
 * initialiseCallback.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.shares.SharesRepository
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriod
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ShareExpirationPeriodManager
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePasswordManager
import com.meltarix.portal.android.onlinestorage.shares.settings.data.SharePermissionManager
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareSettingsScreen.Event
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareSettingsScreen.SettingsState
import com.meltarix.portal.android.onlinestorage.shares.settings.ui.ShareSettingsScreen.UiAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ShareSettingsViewModel(
    private val permissionManager: SharePermissionManager,
    private val passwordManager: SharePasswordManager,
    private val expirationPeriodManager: ShareExpirationPeriodManager,
    private val sharesRepository: SharesRepository,
) : ViewModel() {

    /**
     * Starts as SettingsState.initial; isLoaded becomes true only once share details of a shared
     * resource have loaded.
     */
    private val _state = MutableStateFlow(SettingsState.initial)
    val state = _state.asStateFlow()

    /**
     * With replay of one, the latest event is kept and handed to any collector that subscribes
     * later, including one that re-subscribes after the event was already handled.
     */
    private val _event = MutableSharedFlow<Event>(
        replay = 1,
    )
    val event = _event.asSharedFlow()

    /**
     * Stays null until initialiseCallback is called, and stopSharing uses a safe call, so stopping
     * before then notifies nobody.
     */
    private var callback: ShareStatusChangeCallback? = null

    /**
     * Kept outside the state flow; it is set only by updatePassword on valid, non-empty input and
     * cleared by removePassword.
     */
    private var sharePassword: CharArray? = null

    fun initialiseCallback(callback: ShareStatusChangeCallback) {
        this.callback = callback
    }

    /**
     * Runs in viewModelScope and returns its Job; permission options are worked out first because
     * both branches need them.
     */
    fun updateStateBasedOnResource(resource: Resource) = viewModelScope.launch {
        val permissionOptions = permissionManager.getPermissionsOptions(resource)

        // An unshared resource resets everything to initial except the default permission and its
        // options, so password and expiry stay at their initial values.
        if (!resource.isShared) {
            _state.update { state ->
                SettingsState.initial.copy(
                    permissionState = state.permissionState.copy(
                        selected = permissionManager.getDefaultPermissionForUnsharedResource(resource.isMomentsFolder),
                        options = permissionOptions,
                    ),
                )
            }
            return@launch
        }

        // Suspends for the fetch; on failure getOrNull gives null, the state is left as it was,
        // and only the error log below runs.
        val getShareDetailResult = sharesRepository.fetchShareDetail(resource.resourceId)
        getShareDetailResult.getOrNull()?.let { shareDetail ->
            val permission = permissionManager.getSelectedPermissionForSharedResource(
                isMoment = resource.isMomentsFolder,
                isWritable = shareDetail.writable,
            )
            // Mandatory is judged from the permission the server reports, not from any earlier
            // local choice.
            val passwordMandatory = passwordManager.isPasswordMandatory(permission)

            val expirationPeriodOptions = expirationPeriodManager.getExpirationPeriodOptions(
                existingExpirationDate = shareDetail.expirationDate,
            )

            // Wrapping the server's date as Unchanged makes the initial selection and expiry text
            // reflect the existing expiration.
            val initialExpiration = ExpirationPeriod.Unchanged(shareDetail.expirationDate)

            // The dialog opens at once when the server permission needs a password but the share
            // has no pin.
            _state.update { state ->
                SettingsState.initial.copy(
                    permissionState = state.permissionState.copy(
                        selected = permission,
                        options = permissionOptions,
                    ),
                    passwordState = state.passwordState.copy(
                        hasPassword = shareDetail.hasPin,
                        isMandatory = passwordMandatory,
                        showPasswordDialog = passwordMandatory && !shareDetail.hasPin,
                    ),
                    expirationPeriodState = state.expirationPeriodState.copy(
                        expiryInfo = expirationPeriodManager.getExpiryInfo(initialExpiration),
                        selected = initialExpiration,
                        options = expirationPeriodOptions,
                    ),
                    isLoaded = true,
                )
            }
        }
        getShareDetailResult.exceptionOrNull()?.let {
            Timber.e(it, "Failed to query share details.")
        }
    }

    fun onAction(action: UiAction) {
        when (action) {
            is UiAction.UpdatePermissions -> updatePermissions(action.selection)
            is UiAction.UpdatePassword -> updatePassword(action.newPassword)
            is UiAction.UpdateExpirationPeriod -> updateExpirationPeriod(action.selection)
            is UiAction.RemovePassword -> removePassword()
            is UiAction.ShowPasswordInputDialog -> showPasswordInputDialog()
            is UiAction.DismissPasswordInputDialog -> dismissPasswordInputDialog()
            is UiAction.CloseSettings -> {
                // Closing with Editor selected and no password shows the password dialog instead
                // of emitting CloseUi.
                if (isPermissionPasswordConditionMet()) {
                    _event.tryEmit(Event.CloseUi)
                } else {
                    showPasswordInputDialog()
                }
            }
            is UiAction.StopSharing -> stopSharing()
        }
    }

    private fun showPasswordInputDialog() {
        _state.update { state ->
            state.copy(passwordState = state.passwordState.copy(showPasswordDialog = true))
        }
    }

    private fun dismissPasswordInputDialog() {
        // The dialog closes cleanly only if the Editor rule holds.
        if (isPermissionPasswordConditionMet()) {
            _state.update { state ->
                state.copy(
                    passwordState = state.passwordState.copy(
                        showPasswordDialog = false,
                        errorState = null,
                    ),
                )
            }
        } else {
            // Otherwise the permission falls back to Viewer; the dialog then stays open only if
            // Viewer also needs a password, and errorState is left as it was.
            updatePermissions(Permission.Viewer)
        }
    }

    private fun updatePermissions(selectedPermission: Permission) {
        // Computed outside the update lambda; for example, choosing Editor while hasPassword is
        // false opens the dialog if Editor is mandatory.
        val passwordMandatory = passwordManager.isPasswordMandatory(selectedPermission)
        _state.update { state ->
            state.copy(
                permissionState = state.permissionState.copy(
                    selected = selectedPermission,
                ),
                passwordState = state.passwordState.copy(
                    isMandatory = passwordMandatory,
                    showPasswordDialog = passwordMandatory && !state.passwordState.hasPassword,
                ),
            )
        }
    }

    /**
     * The expiry text is recomputed from the new selection so the two always match; the options
     * list is unchanged.
     */
    private fun updateExpirationPeriod(selectedPeriod: ExpirationPeriod) {
        _state.update { state ->
            state.copy(
                expirationPeriodState = state.expirationPeriodState.copy(
                    expiryInfo = expirationPeriodManager.getExpiryInfo(selectedPeriod),
                    selected = selectedPeriod,
                ),
            )
        }
    }

    /**
     * Only refreshes errorState; it neither stores the password nor changes hasPassword.
     */
    fun checkPasswordFollowsRule(newPassword: String) {
        _state.update { state ->
            state.copy(
                passwordState = state.passwordState.copy(
                    errorState = passwordManager.validatePassword(newPassword),
                ),
            )
        }
    }

    /**
     * A non-null error keeps the dialog open and shows the error without touching any stored
     * password.
     */
    private fun updatePassword(newPassword: String) {
        _state.update { state ->
            val error = passwordManager.validatePassword(newPassword)
            // An empty string that passes validation stores nothing, yet closes the dialog, and
            // hasPassword then reflects only an earlier password.
            if (error == null && newPassword.isNotEmpty()) {
                sharePassword = newPassword.toCharArray()
            }
            state.copy(
                passwordState = state.passwordState.copy(
                    hasPassword = sharePassword != null,
                    showPasswordDialog = error != null,
                    errorState = error,
                ),
            )
        }
    }

    /**
     * Only hasPassword changes here, so removing the password while Editor is selected is caught
     * on close or dismiss.
     */
    private fun removePassword() {
        sharePassword = null
        _state.update { state ->
            state.copy(
                passwordState = state.passwordState.copy(
                    hasPassword = false,
                ),
            )
        }
    }

    // Editor permission is only allowed together with a password.
    private fun isPermissionPasswordConditionMet() =
        _state.value.permissionState.selected != Permission.Editor || _state.value.passwordState.hasPassword

    /**
     * CloseUi is emitted before the callback runs, so the UI closes even when no callback was set.
     */
    private fun stopSharing() {
        _event.tryEmit(Event.CloseUi)
        callback?.onStopSharing()
    }
}
