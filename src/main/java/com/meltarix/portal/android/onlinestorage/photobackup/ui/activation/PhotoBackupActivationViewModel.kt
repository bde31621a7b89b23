/*
 * Drives the photo backup activation screen by folding the repository's backup state, the count of
 * enabled backup folders and the selected account's avatar into one observable State. The screen
 * sends every user or lifecycle input through onAction. Replies come back either as flags in State
 * (dialogs, the missing-permission overlay) or as one-shot Events on a small shared flow. Every
 * path that turns backup on goes through enablePhotoBackup, which checks the account, then the
 * read permission, then the folders. Permission requests and folder picking run as round trips
 * that re-enter enablePhotoBackup when their result Action arrives.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.activation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.meltarix.portal.android.lib.moduleintegrator.module.AccountAvatarRepository
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.homescreen.TrackingCampaign
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.PhotoBackupRepository
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState.Completed
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState.Disabled
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState.OutOfStorage
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState.Paused
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState.Pending
import com.meltarix.portal.android.onlinestorage.photobackup.repository.model.PhotoBackupState.Uploading
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.Action
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.Event
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.MissingPermissionOverlayMode
import com.meltarix.portal.android.onlinestorage.photobackup.ui.activation.PhotoBackupActivationScreen.State
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PhotoBackupActivationViewModel(
    private val androidPermissions: AndroidPermissions,
    private val photoBackupRepository: PhotoBackupRepository,
    private val backupFoldersRepository: BackupFoldersRepository,
    internal val accountManager: OnlineStorageAccountManager,
    private val photoBackupActivationAnalyticsHelper: PhotoBackupActivationAnalyticsHelper,
    private val avatarRepository: AccountAvatarRepository,
) : ViewModel() {

    /**
     * initialState is a computed getter that reads only constructor properties, so it can be used
     * here before its declaration. It seeds the flow from current synchronous values, so the first
     * collected State already reflects the repositories before the init collectors emit.
     */
    private val _state = MutableStateFlow(initialState)
    val state = _state.asStateFlow()

    /**
     * With no replay, an emit made while nobody collects is dropped. With one extra slot and
     * DROP_OLDEST, emit never suspends, and a slow collector sees only the newest of two queued
     * events.
     */
    private val _events = MutableSharedFlow<Event>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Each read returns a fresh read-only view of the same flow.
     */
    val events: SharedFlow<Event> get() = _events.asSharedFlow()

    /**
     * A snapshot of the current value, not a flow; callers see whatever the last collector update
     * wrote.
     */
    internal val photoBackupUiState get() = state.value.photoBackupUiState

    init {
        // photo backup is switched off remotely, so the screen closes right away
        if (photoBackupRepository.isPhotoBackupKillSwitchActive()) {
            // Sent through viewModelScope once the screen has started collecting; the rest
            // of init still runs.
            viewModelScope.launch {
                // Suspends until the screen subscribes, because an Event emitted with zero
                // subscribers would be lost.
                _events.subscriptionCount.first { it > 0 }
                _events.emit(Event.Finish)
            }
        }

        // toUiState also reads the account match and the read permission at mapping time, so a
        // change to either is picked up only on the repository's next emission, or through
        // onActivityResumed.
        photoBackupRepository.state
            .map { it.toUiState() }
            .onEach { uiState -> _state.update { it.copy(photoBackupUiState = uiState) } }
            .launchIn(viewModelScope)

        // Recounts on every folder list emission, e.g. three folders with two enabled gives
        // selectedFolderCount = 2.
        backupFoldersRepository.backupFolders
            .map { folders -> folders.count { it.isEnabled } }
            .onEach { _state.update { s -> s.copy(selectedFolderCount = it) } }
            .launchIn(viewModelScope)

        // Keys on the state's class, so upload progress changes inside Uploading do not log a new
        // screen view. The StateFlow's current value is delivered first, so the initial screen is
        // tracked at start.
        state
            .distinctUntilChangedBy { it.photoBackupUiState::class }
            .onEach { photoBackupActivationAnalyticsHelper.trackPhotoBackupScreenview(it.photoBackupUiState) }
            .launchIn(viewModelScope)

        // follow the avatar of whichever account is currently selected
        accountManager.selectedAccountChangesFlow()
            .map { accountManager.selectedAccount }
            .filterNotNull()
            .flatMapLatest { account -> avatarRepository.uriFlow(account.loginName) }
            .onEach { _state.update { s -> s.copy(selectedAccountAvatarUri = it?.toString()) } }
            .launchIn(viewModelScope)
    }

    /**
     * FolderPickerComplete is deliberately ignored; enabling after a folder pick is driven by
     * OnFoldersSelectedToActivate instead.
     */
    fun onAction(action: Action) {
        when (action) {
            is Action.OnIntent -> onIntent(action)
            is Action.OnBottomCtaClicked -> handleCtaClick()
            is Action.OnPermissionSettingsClicked -> onPermissionSettingsCtaClicked()
            is Action.OnPermissionsCancelClicked -> setSettingsOverlay(null)
            is Action.OnSelectFolderClicked -> openFolderPicker()
            is Action.OnSettingsClicked -> sendEvent(Event.GoToPhotoBackupSettings)
            is Action.OnBackClicked -> onBackClicked()
            is Action.OnActivatePermissionResult -> onActivatePermissionResult()
            is Action.OnPickFoldersPermissionResult -> onFolderPickerPermissionResult()
            is Action.FolderPickerComplete -> Unit
            is Action.OnFoldersSelectedToActivate -> onFolderPickerComplete()
            is Action.OnResume -> onActivityResumed()
            is Action.AnotherAccountDialogDismissed -> onAccountDialogDismissed()
            is Action.AnotherAccountDialogConfirmed -> onAccountDialogConfirmed()
            is Action.NoFoldersFoundDialogDismissed -> onNoFolderDialogDismissed()
            is Action.OnNoFolderSelectedDialogConfirmed -> onNoFolderSelectedDialogConfirmed()
            is Action.OnNoFolderSelectedDialogDismissed -> onNoFolderSelectedDialogDismissed()
        }
    }

    private fun onIntent(data: Action.OnIntent) {
        val setupAutomaticPhotoBackup = data.intent.getBooleanExtra("extra_enable_photo_backup", false)
        // The first campaign key takes precedence; the second is read only when the first is
        // absent.
        val trackingCampaign = data.intent.getStringExtra("info.layer.pcl.campaign")
            ?: data.intent.getStringExtra("extra.tracking.campaign")
        data.intent.getStringExtra("info.layer.pcl.id")

        // Either the explicit extra or the folder-selection campaign opens the picker.
        val openFolderSelection = data.intent.getBooleanExtra("extra_open_folder_selection", false) ||
            trackingCampaign == TrackingCampaign.PHOTOBACKUP_FOLDER_SELECTION.value
        // Branch order sets priority: when an intent asks for both folder selection and automatic
        // setup, only the picker opens.
        when {
            openFolderSelection -> {
                openFolderPicker()
            }

            setupAutomaticPhotoBackup -> {
                enablePhotoBackup()
            }

            else -> viewModelScope.launch {
                val state = photoBackupUiState
                val selectedFoldersCount = backupFoldersRepository.getEnabledFoldersCount()
                val shouldShowDialog =
                    selectedFoldersCount == 0 &&
                        (
                            state is State.PhotoBackupUiState.Active ||
                                state is State.PhotoBackupUiState.Complete
                            )
                // The flag is always written, so a false result clears a dialog left from an
                // earlier intent.
                _state.update { it.copy(showNoFolderSelectedDialog = shouldShowDialog) }
                if (shouldShowDialog) {
                    photoBackupActivationAnalyticsHelper.trackNoFoldersSelectedDialogShown(state)
                }
            }
        }
    }

    /**
     * Maps the current UI state to the single bottom button's action. Active, Complete and
     * Uploading all lead to the photos screen.
     */
    private fun handleCtaClick() {
        val state = photoBackupUiState
        if (state is State.PhotoBackupUiState.Disabled) {
            photoBackupActivationAnalyticsHelper.trackActivateCta(photoBackupUiState)
            enablePhotoBackup()
        } else if (state is State.PhotoBackupUiState.MissingPermission) {
            requestActivationPermissions()
        } else if (state is State.PhotoBackupUiState.Paused) {
            resumePhotoBackup()
        } else if (state is State.PhotoBackupUiState.StorageFull) {
            photoBackupActivationAnalyticsHelper.trackUpgradeCta(photoBackupUiState)
            sendEvent(Event.GoToUpgrade)
        } else if (
            state is State.PhotoBackupUiState.Active ||
            state is State.PhotoBackupUiState.Complete ||
            state is State.PhotoBackupUiState.Uploading
        ) {
            photoBackupActivationAnalyticsHelper.trackToPhotosCta(photoBackupUiState)
            sendEvent(Event.GoToPhotosAndVideos)
        } else {
            // Reached only if a PhotoBackupUiState subtype is not covered by the branches above.
            throw NoWhenBranchMatchedException()
        }
    }

    private fun onPermissionSettingsCtaClicked() {
        photoBackupActivationAnalyticsHelper.trackPhotoBackupPermissionsSettingsCta()
        sendEvent(Event.GoToDeviceSettings)
    }

    /**
     * Closing the overlay re-tracks the main screen view by hand, because the class-keyed
     * collector in init does not fire for overlay changes.
     */
    private fun setSettingsOverlay(mode: MissingPermissionOverlayMode?) {
        _state.update { it.copy(missingPermissionOverlayMode = mode) }
        if (mode != null) {
            photoBackupActivationAnalyticsHelper.trackPhotoBackupPermissionsScreenView()
        } else {
            photoBackupActivationAnalyticsHelper.trackPhotoBackupScreenview(photoBackupUiState)
        }
    }

    /**
     * Second half of the picker round trip started by openFolderPicker; a denial shows the
     * folder-selection variant of the overlay.
     */
    private fun onFolderPickerPermissionResult() {
        if (androidPermissions.isReadPermissionGranted) {
            sendEvent(Event.GoToFolderPicker)
        } else {
            setSettingsOverlay(MissingPermissionOverlayMode.FOLDER_SELECTION)
        }
    }

    /**
     * Second half of the request sent by requestActivationPermissions. When permission is granted,
     * enablePhotoBackup runs again and now passes its permission check. When denied, the overlay
     * wording depends on whether backup was already paused for lack of permission.
     */
    private fun onActivatePermissionResult() {
        if (androidPermissions.isReadPermissionGranted) {
            enablePhotoBackup()
        } else {
            val mode = if (state.value.photoBackupUiState is State.PhotoBackupUiState.MissingPermission) {
                MissingPermissionOverlayMode.MISSING_PERMISSION
            } else {
                MissingPermissionOverlayMode.DEFAULT
            }
            setSettingsOverlay(mode)
        }
    }

    /**
     * Depends on the backupFolders collector having already counted the new selection; with 0
     * enabled folders nothing happens.
     */
    private fun onFolderPickerComplete() {
        if (state.value.selectedFolderCount > 0) {
            enablePhotoBackup()
        }
    }

    /**
     * Back closes the permission overlay first and leaves the screen only when no overlay is
     * shown.
     */
    private fun onBackClicked() {
        if (state.value.showMissingPermissionOverlay) {
            setSettingsOverlay(null)
        } else {
            sendEvent(Event.GoBack)
        }
    }

    /**
     * Checks run in a fixed order, and each can stop the flow. Another account owning backup shows
     * a dialog. Missing permission sends a request whose result calls back here. No folders on the
     * device shows a dialog. Folders with none enabled asks the screen to pick some, which returns
     * through onFolderPickerComplete. Only then does the repository enable backup.
     */
    private fun enablePhotoBackup() {
        // The conflict dialog appears only when some other account already holds backup; with no
        // backup account at all, the selected account proceeds.
        if (!photoBackupRepository.isSelectedAccountPhotoBackupAccount() && photoBackupRepository.getPhotoBackupAccount() != null) {
            _state.update { it.copy(showAnotherAccountActivatedDialog = true) }
            return
        }

        if (androidPermissions.isReadPermissionGranted) {
            viewModelScope.launch {
                val folders = backupFoldersRepository.getBackupFolders()
                val selectedFoldersCount = backupFoldersRepository.getEnabledFoldersCount()
                when {
                    folders.isEmpty() -> _state.update { it.copy(showNoFoldersFoundDialog = true) }
                    // The screen answers this event by picking folders, and
                    // OnFoldersSelectedToActivate later re-enters this method with a nonzero
                    // count.
                    selectedFoldersCount <= 0 -> sendEvent(Event.SelectFoldersToActivate)
                    else -> photoBackupRepository.enablePhotoBackup()
                }
            }
        } else {
            requestActivationPermissions()
        }
    }

    /**
     * Disabling and re-enabling run one after another in a single coroutine, so the account check
     * in enablePhotoBackup runs after the disable call has returned.
     */
    private fun onAccountDialogConfirmed() {
        _state.update { it.copy(showAnotherAccountActivatedDialog = false) }
        viewModelScope.launch {
            photoBackupRepository.disablePhotoBackup()
            enablePhotoBackup()
        }
    }

    private fun onAccountDialogDismissed() {
        _state.update { it.copy(showAnotherAccountActivatedDialog = false) }
    }

    /**
     * Handles returning from device settings. An open overlay with permission now granted clears
     * the overlay and runs the full enable path. Otherwise a backup that was shown as
     * MissingPermission is resumed directly, since its folders and account are already set.
     */
    private fun onActivityResumed() {
        if (state.value.showMissingPermissionOverlay && androidPermissions.isReadPermissionGranted) {
            _state.update { it.copy(missingPermissionOverlayMode = null) }
            enablePhotoBackup()
        } else if (photoBackupUiState == State.PhotoBackupUiState.MissingPermission &&
            androidPermissions.isReadPermissionGranted
        ) {
            photoBackupRepository.resumePhotoBackup()
        }
    }

    private fun onNoFolderDialogDismissed() {
        _state.update { it.copy(showNoFoldersFoundDialog = false) }
    }

    /**
     * Confirming leads straight into the picker, which may first request permission.
     */
    private fun onNoFolderSelectedDialogConfirmed() {
        _state.update { it.copy(showNoFolderSelectedDialog = false) }
        openFolderPicker()
        photoBackupActivationAnalyticsHelper.trackNoFoldersSelectedDialogConfirmed(photoBackupUiState)
    }

    private fun onNoFolderSelectedDialogDismissed() {
        _state.update { it.copy(showNoFolderSelectedDialog = false) }
        photoBackupActivationAnalyticsHelper.trackNoFoldersSelectedDialogDismissed(photoBackupUiState)
    }

    /**
     * Tracked before the permission check, so each picker request counts once whether or not a
     * permission prompt follows.
     */
    private fun openFolderPicker() {
        photoBackupActivationAnalyticsHelper.trackFolderPickerCta(photoBackupUiState)
        if (androidPermissions.isReadPermissionGranted) {
            sendEvent(Event.GoToFolderPicker)
        } else {
            // The screen returns the outcome as OnPickFoldersPermissionResult.
            sendEvent(Event.RequestPermissionsToPickFolders(androidPermissions.readPermissions.toList()))
        }
    }

    private fun resumePhotoBackup() {
        photoBackupRepository.resumePhotoBackup()
    }

    private fun requestActivationPermissions() {
        sendEvent(Event.RequestPermissionsToActivate(permissions = androidPermissions.readPermissions.toList()))
    }

    /**
     * Emitting in a coroutine keeps callers non-suspending; with the buffer above, emit returns
     * without waiting for the collector.
     */
    private fun sendEvent(event: Event) {
        viewModelScope.launch {
            _events.emit(event)
        }
    }

    /**
     * Recomputed on every read; it is read only by the _state initializer.
     */
    private val initialState: State
        get() {
            val selectedAccount = accountManager.selectedAccount
            val photoBackupAccount = photoBackupRepository.getPhotoBackupAccount()
            return State.Initial.copy(
                selectedAccountEmail = selectedAccount?.loginName.orEmpty(),
                photobackupAccountEmail = photoBackupAccount?.loginName,
                selectedAccountName = selectedAccount?.getFullName().orEmpty(),
                selectedFolderCount = backupFoldersRepository.backupFolders.value.count { it.isEnabled },
                photoBackupUiState = photoBackupRepository.state.value.toUiState(),
            )
        }

    /**
     * The account check comes first, so the screen shows Disabled whenever the selected account is
     * not the backup account, whatever the repository reports. Paused splits on the read
     * permission: granted gives Paused, denied gives MissingPermission, which the CTA handles by
     * requesting permission.
     */
    private fun PhotoBackupState.toUiState(): State.PhotoBackupUiState {
        return when {
            !photoBackupRepository.isSelectedAccountPhotoBackupAccount() -> {
                State.PhotoBackupUiState.Disabled
            }

            this == Completed -> {
                State.PhotoBackupUiState.Complete
            }

            this == Disabled -> {
                State.PhotoBackupUiState.Disabled
            }

            this is Paused -> {
                if (androidPermissions.isReadPermissionGranted) {
                    State.PhotoBackupUiState.Paused
                } else {
                    State.PhotoBackupUiState.MissingPermission
                }
            }

            this == Pending -> {
                State.PhotoBackupUiState.Active
            }

            // For example, 4 of 10 photos done maps to uploadedCount = 4 and totalCount = 10.
            this is Uploading -> {
                State.PhotoBackupUiState.Uploading(
                    uploadedCount = finishedPhotoUploadCount,
                    totalCount = photoUploadCount,
                )
            }

            this is OutOfStorage -> {
                State.PhotoBackupUiState.StorageFull
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
