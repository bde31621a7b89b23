/*
 * Drives the photo backup dialog by combining the repository's backup state with whether the
 * selected account is also the autobackup account into one UiState. It also turns user actions
 * into repository calls, one-shot events and analytics logs. The init collector writes every
 * combined state into _state. onAction and trackDialogShown read _state to decide whether to
 * resume, enable or log. Outgoing events reach the UI through one merged flow, in which settings
 * snackbar requests are debounced. Enabling backup checks read permission first, then account
 * ownership, then configured folders, and calls the repository only when all of these pass.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState.Companion.isPhotoBackupEnabled
import com.meltarix.portal.android.onlinestorage.search.timeline.tracking.BackupDialogAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class BackupDialogViewModel(
    val androidPermissions: AndroidPermissions,
    private val photoBackupRepository: PhotoBackupRepository,
    private val backupFoldersRepository: BackupFoldersRepository,
    internal val accountManager: OnlineStorageAccountManager,
    private val analyticsHelper: BackupDialogAnalyticsHelper
) : ViewModel() {

    /**
     * Stays Pending until the first combined value arrives. Analytics calls in onAction only fire
     * when this value is the subtype they cast to, so a mismatched state silently skips the log.
     */
    internal val _state = MutableStateFlow<BackupDialogInterface.UiState>(BackupDialogInterface.UiState.Pending)
    val state: StateFlow<BackupDialogInterface.UiState> = _state.asStateFlow()

    /**
     * Has no replay or buffer, so an event emitted while nothing collects events is dropped rather
     * than delivered later.
     */
    private val _events = MutableSharedFlow<BackupDialogInterface.Event>()

    private val _snackbarRequests = MutableSharedFlow<Unit>()

    @OptIn(FlowPreview::class)
    val events: Flow<BackupDialogInterface.Event> =
        merge(
            _events,
            // Debounced so that snackbar requests arriving close together show only one snackbar.
            _snackbarRequests.debounce(500L).map { BackupDialogInterface.Event.ShowSnackbar }
        )

    init {
        // The collection runs in viewModelScope and ends when the ViewModel is cleared.
        viewModelScope.launch {
            // The current ids are emitted first, so the combination starts without waiting for a
            // change; a missing account counts as AccountId.EMPTY.
            val selectedAccountFlow = accountManager.selectedAccountChangesFlow()
                .onStart { emit(accountManager.selectedAccount?.accountId ?: AccountId.EMPTY) }
            val autobackupAccountFlow = accountManager.observeAutobackupAccountChanges().asFlow()
                .onStart { emit(accountManager.autobackupAccount?.accountId ?: AccountId.EMPTY) }
            // Compares the two ids by equality, so two EMPTY ids count as a match. With neither a
            // selected nor an autobackup account, this yields true.
            val isSelectedAccountBackupAccount =
                combine(selectedAccountFlow, autobackupAccountFlow) { selected, autobackup -> selected == autobackup }

            combine(photoBackupRepository.state, isSelectedAccountBackupAccount) { state, enabled ->
                when {
                    // For example, if backup is enabled for account A while account B is selected,
                    // the dialog shows ActivatedForAnotherAccount regardless of upload progress.
                    // Otherwise the repository state maps directly through toUiState.
                    state.isPhotoBackupEnabled && enabled.not() -> BackupDialogInterface.UiState.ActivatedForAnotherAccount
                    else -> state.toUiState()
                }
            }.collect { _state.value = it }
        }
    }

    fun onAction(action: BackupDialogInterface.Action) {
        when (action) {
            BackupDialogInterface.Action.Activate -> {
                analyticsHelper.logDialogActivateClickedUserEvent()
                viewModelScope.launch {
                    enablePhotoBackup()
                }
            }
            is BackupDialogInterface.Action.Resume -> {
                // Resume only resumes when read permission is held; otherwise it asks for the
                // permissions. In both branches the analytics log needs the current state to be
                // Paused, because the logger takes that state.
                if (androidPermissions.isReadPermissionGranted) {
                    photoBackupRepository.resumePhotoBackup()
                    (_state.value as? BackupDialogInterface.UiState.Paused)?.let {
                        analyticsHelper.logDialogResumeClickedUserEvent(it)
                    }
                } else {
                    sendEvent(
                        BackupDialogInterface.Event.RequestReadPermissions(
                            androidPermissions.readPermissions
                        )
                    )
                    (_state.value as? BackupDialogInterface.UiState.Paused)?.let {
                        analyticsHelper.logDialogVerifyPermissionsClickedUserEvent(it)
                    }
                }
            }
            is BackupDialogInterface.Action.Details -> {
                sendEvent(BackupDialogInterface.Event.NavigateToUploadQueue)
                (_state.value as? BackupDialogInterface.UiState.Uploading)?.let {
                    analyticsHelper.logDialogDetailsClickedUserEvent(it)
                }
            }
            is BackupDialogInterface.Action.Upgrade -> {
                sendEvent(BackupDialogInterface.Event.UpgradeStorage)
                (_state.value as? BackupDialogInterface.UiState.OutOfStorage)?.let {
                    analyticsHelper.logDialogUpgradeClickedUserEvent(it)
                }
            }
            // Re-checks the permission itself rather than trusting the action. A Paused state
            // resumes, a Disabled state runs the full enable checks, and any other state does
            // nothing.
            BackupDialogInterface.Action.PermissionGranted -> {
                if (androidPermissions.isReadPermissionGranted) {
                    when (_state.value) {
                        is BackupDialogInterface.UiState.Paused -> {
                            photoBackupRepository.resumePhotoBackup()
                        }
                        is BackupDialogInterface.UiState.Disabled -> {
                            viewModelScope.launch {
                                enablePhotoBackup()
                            }
                        }
                        else -> {
                            /* do nothing */
                        }
                    }
                } else {
                    // Permission still missing after the grant callback is handled the same way as
                    // a denial.
                    showSettingsSnackbar()
                }
            }
            BackupDialogInterface.Action.PermissionDenied -> {
                showSettingsSnackbar()
            }
        }
    }

    /**
     * Emits in a new coroutine so onAction stays non-suspending even though emit can suspend while
     * collectors receive.
     */
    private fun sendEvent(event: BackupDialogInterface.Event) {
        viewModelScope.launch {
            _events.emit(event)
        }
    }

    private suspend fun enablePhotoBackup() {
        // Without read permission nothing else is checked; the user is asked for permission first.
        // PermissionGranted can later re-enter this path from the Disabled state.
        if (!androidPermissions.isReadPermissionGranted) {
            sendEvent(BackupDialogInterface.Event.RequestReadPermissions(androidPermissions.readPermissions))
        } else if (!photoBackupRepository.isSelectedAccountPhotoBackupAccount() &&
            photoBackupRepository.getPhotoBackupAccount() != null
        ) {
            // Another account already owns backup, so the user is sent to preferences instead of
            // enabling backup for the selected account.
            sendEvent(BackupDialogInterface.Event.NavigateToPhotoBackupPreferences)
        } else {
            // Both repository calls suspend, and their results decide whether enabling happens
            // here or the user must configure folders first.
            val backupFolders = backupFoldersRepository.getBackupFolders()
            val enabledFolders = backupFoldersRepository.getEnabledFoldersCount().toInt()
            // Enables backup only when folders exist and at least one of them is enabled. Zero
            // folders, or folders with none enabled, both lead to preferences.
            when {
                backupFolders.isEmpty() ->
                    sendEvent(BackupDialogInterface.Event.NavigateToPhotoBackupPreferences)
                enabledFolders == 0 ->
                    sendEvent(BackupDialogInterface.Event.NavigateToPhotoBackupPreferences)
                else ->
                    photoBackupRepository.enablePhotoBackup()
            }
        }
    }

    /**
     * Routed through the debounced flow, so a PermissionGranted without permission followed by a
     * PermissionDenied within 500 ms produces a single snackbar.
     */
    private fun showSettingsSnackbar() {
        viewModelScope.launch {
            _snackbarRequests.emit(Unit)
        }
    }

    /**
     * Maps each repository state to its UI counterpart. The upload counts carry into Paused,
     * Uploading and OutOfStorage, and Paused also keeps readPermissionsGranted.
     */
    fun PhotoBackupState.toUiState(): BackupDialogInterface.UiState = when (this) {
        PhotoBackupState.Completed -> BackupDialogInterface.UiState.Completed
        PhotoBackupState.Pending -> BackupDialogInterface.UiState.Pending
        is PhotoBackupState.Paused -> BackupDialogInterface.UiState.Paused(
            photoUploadCount,
            finishedPhotoUploadCount,
            readPermissionsGranted
        )
        is PhotoBackupState.Uploading -> BackupDialogInterface.UiState.Uploading(
            photoUploadCount,
            finishedPhotoUploadCount
        )
        is PhotoBackupState.OutOfStorage -> BackupDialogInterface.UiState.OutOfStorage(
            photoUploadCount,
            finishedPhotoUploadCount
        )
        is PhotoBackupState.Disabled -> BackupDialogInterface.UiState.Disabled
    }

    /**
     * Logs whatever _state holds at call time, which is Pending if the first combined state has
     * not arrived yet.
     */
    fun trackDialogShown() {
        analyticsHelper.logDialogShownExposeEvent(_state.value)
    }
}
