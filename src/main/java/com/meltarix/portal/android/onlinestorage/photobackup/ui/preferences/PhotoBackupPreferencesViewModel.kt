/*
 * Backs the photo backup preferences screen: one State lives in a StateFlow and one-shot Events go
 * out through a SharedFlow. The UI sends Actions to onAction, which writes settings through
 * AutoUploadManager or AutoUploadEnabler, logs analytics, and calls loadPreferences to rebuild the
 * preference list from the manager's current values. The upload-from time is edited only in State
 * while the screen is open and is applied to the manager in onBackClicked. The exception is
 * disabling backup, which writes it to the manager at once. A remote-config flag, with a developer
 * preference as fallback, decides whether the only-new-media item appears, and each change of that
 * flag rebuilds the list.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.CancelConfirmationDialog
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.ConfirmConfirmationDialog
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.DisableCellular
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.DisablePhotoBackupClicked
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.DismissCellularDialog
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.DismissConfirmationDialog
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.EnableCellular
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.OnBackClicked
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.PausePhotoBackupClicked
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.PermissionsDenied
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.PermissionsGranted
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.RequestSwitchableChange
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.ResumePhotoBackup
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Action.ShowCellularDialog
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.ConfirmationDialogType
import com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences.PhotoBackupPreferences.Event.TriggerGoToSettingsSnackbar
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.AutoUploadEnabler
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.remoteconfig.models.PhotoBackupFeatureConfig
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * hostApi and accountManager are plain constructor parameters, not properties, so they are only
 * reachable while the property initializers run, here for isOnlyNewPhotosOptionEnabled.
 */
class PhotoBackupPreferencesViewModel(
    private val autoUploadManager: AutoUploadManager,
    private val autoUploadEnabler: AutoUploadEnabler,
    private val analyticsHelper: PhotoBackupPreferencesAnalyticsHelper,
    private val androidPermissions: AndroidPermissions,
    hostApi: HostApi,
    accountManager: OnlineStorageAccountManager,
    internal val developerPreferences: DeveloperPreferences,
) : ViewModel() {

    /**
     * Starts with State defaults; init then replaces uploadFromMillis with the value stored in the
     * manager.
     */
    private val _state = MutableStateFlow(PhotoBackupPreferences.State())

    val state: StateFlow<PhotoBackupPreferences.State> = _state.asStateFlow()

    /**
     * No replay and no buffer, so an event emitted while nothing is collecting is lost. Emission
     * suspends, so each emit is launched in viewModelScope.
     */
    private val _events = MutableSharedFlow<PhotoBackupPreferences.Event>()

    val events: SharedFlow<PhotoBackupPreferences.Event> = _events.asSharedFlow()

    /**
     * The option is on when either the remote config flag or the developer preference is true. Any
     * upstream error falls back to the developer preference alone. Eagerly plus an initial value
     * means loadPreferences can read .value synchronously from construction onward.
     */
    private val isOnlyNewPhotosOptionEnabled = hostApi.remoteConfigsRepository
        .getUserConfigFlow(
            accountManager.selectedAccount?.accountId?.value.orEmpty(),
            PhotoBackupFeatureConfig::class
        )
        .map { config -> config?.isOnlyNewPhotosOptionEnabled == true || developerPreferences.isOnlyNewPhotosOptionEnabled() }
        .catch { emit(developerPreferences.isOnlyNewPhotosOptionEnabled()) }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            developerPreferences.isOnlyNewPhotosOptionEnabled()
        )

    init {
        // Must run before the first loadPreferences, because isUploadNewMediaEnabled is derived
        // from this state field.
        _state.value = _state.value.copy(uploadFromMillis = autoUploadManager.getUploadFromMillis())

        // Rebuild the preference items whenever the option flag changes
        viewModelScope.launch {
            // Collecting a StateFlow delivers its current value at once, so this also performs the
            // initial build. Equal consecutive values are conflated, so later rebuilds happen only
            // when the flag actually flips.
            isOnlyNewPhotosOptionEnabled.collect { loadPreferences() }
        }
    }

    fun onAction(action: PhotoBackupPreferences.Action) {
        when (action) {
            is RequestSwitchableChange -> {
                setSwitchableValue(action.switchable, action.newValue)
                loadPreferences()
            }

            is DisablePhotoBackupClicked -> {
                analyticsHelper.logDisablePhotoBackupUserActionEvent()
                showConfirmationDialog(ConfirmationDialogType.DISABLE_PHOTO_BACKUP)
            }

            is PausePhotoBackupClicked -> {
                analyticsHelper.logPausePhotoBackupUserActionEvent()
                showConfirmationDialog(ConfirmationDialogType.PAUSE_PHOTO_BACKUP)
            }

            is ResumePhotoBackup -> {
                // Resumes only with read permission. Otherwise a RequestPermissions event goes to
                // the UI, and its outcome returns as PermissionsGranted or PermissionsDenied. The
                // analytics event is logged in both branches.
                val permissionsGranted = androidPermissions.isReadPermissionGranted
                if (permissionsGranted) {
                    autoUploadManager.resumeAutoUpload()
                    loadPreferences()
                } else {
                    requestMissingPermissions()
                }

                analyticsHelper.logResumePhotoBackupUserActionEvent()
            }

            is OnBackClicked -> {
                onBackClicked()
            }

            is ShowCellularDialog -> {
                _state.value = _state.value.copy(showCellularPopup = true)
            }

            is DismissCellularDialog -> {
                _state.value = _state.value.copy(showCellularPopup = false)
            }

            DisableCellular -> {
                autoUploadManager.setUsePhotoCellular(false)
                autoUploadManager.setUseVideoCellular(false)
                loadPreferences()
                // Re-enters onAction to reuse the dismissal logic, so the popup is hidden after
                // the list is rebuilt.
                onAction(DismissCellularDialog)

                analyticsHelper.logCellularDataToggleUserActionEvent(newValue = false)
            }

            EnableCellular -> {
                // Writes and rebuilds only if at least one of photo or video cellular is off. When
                // both are already on, the dialog is still dismissed and the event is still
                // logged.
                if (!autoUploadManager.isUseVideoCellular() || !autoUploadManager.isUsePhotoCellular()) {
                    autoUploadManager.setUsePhotoCellular(true)
                    autoUploadManager.setUseVideoCellular(true)
                    loadPreferences()
                }
                onAction(DismissCellularDialog)

                analyticsHelper.logCellularDataToggleUserActionEvent(newValue = true)
            }

            DismissConfirmationDialog -> {
                _state.value = _state.value.copy(confirmationDialogType = null)
            }

            is ConfirmConfirmationDialog -> {
                analyticsHelper.logConfirmationDialogConfirmUserActionEvent(action.type)
                when (action.type) {
                    ConfirmationDialogType.DISABLE_PHOTO_BACKUP -> {
                        // Sets -1 in both State and the manager. Because the two then match, a
                        // later comparison in onBackClicked would find nothing to apply.
                        // NavigateBack is emitted directly here rather than through onBackClicked.
                        disableAutoUploadFromMillis()
                        autoUploadEnabler.disableAutoUpload()
                        autoUploadManager.resumeAutoUpload()
                        viewModelScope.launch {
                            _events.emit(PhotoBackupPreferences.Event.NavigateBack)
                        }
                    }

                    ConfirmationDialogType.PAUSE_PHOTO_BACKUP -> {
                        autoUploadManager.pauseAutoUpload()
                    }
                }
                // Rebuilds for both dialog types so the paused or activated flags in State reflect
                // the manager before the dialog closes.
                loadPreferences()

                onAction(DismissConfirmationDialog)
            }

            is CancelConfirmationDialog -> {
                analyticsHelper.logConfirmationDialogCancelUserActionEvent(action.type)
                onAction(DismissConfirmationDialog)
            }

            is PermissionsGranted -> {
                // Does not recheck isReadPermissionGranted; it relies on the UI sending this only
                // after a grant.
                autoUploadManager.resumeAutoUpload()
                loadPreferences()
            }

            is PermissionsDenied -> {
                viewModelScope.launch {
                    _events.emit(TriggerGoToSettingsSnackbar)
                }
            }
        }
    }

    /**
     * -1 is the sentinel for no start time, meaning not only new media; loadPreferences treats any
     * other value as the option being on.
     */
    private fun disableAutoUploadFromMillis() {
        _state.value = _state.value.copy(uploadFromMillis = -1L)
        autoUploadManager.setUploadFromMillis(-1L)
    }

    /**
     * Applies the edited time only if it differs from the stored one. Example: the stored value is
     * -1 and the user switches the option on at time 1000, so State holds 1000 and
     * cancelAutoUploadsOlderThan(1000) runs. If the user switches it off instead, State holds -1
     * and clearUploadFromMillis runs. If the value is unchanged, nothing runs.
     */
    private fun onBackClicked() {
        val newUploadFromMillis = _state.value.uploadFromMillis

        if (newUploadFromMillis != autoUploadManager.getUploadFromMillis()) {
            if (-1L != newUploadFromMillis) {
                autoUploadManager.run {
                    this.cancelAutoUploadsOlderThan(newUploadFromMillis)
                }
            } else {
                autoUploadManager.clearUploadFromMillis()
            }
        }

        // NavigateBack is emitted in every case, whether or not anything was applied.
        viewModelScope.launch {
            _events.emit(PhotoBackupPreferences.Event.NavigateBack)
        }
    }

    /**
     * Builds the list in a fixed order: UploadOnlyNewMedia (only when the option flag is on), then
     * Cellular, then Photos and Videos (only when cellular is on), then ChargingOnly and Roaming.
     * Example: photo cellular true and video false gives Cellular(true), Photos(true),
     * Videos(false). With both false, only Cellular(false) is shown, without the two sub-toggles.
     */
    fun loadPreferences() {
        val showUploadOnlyNewMediaOption =
            isOnlyNewPhotosOptionEnabled.value
        val isUploadPhotoCellularEnabled = autoUploadManager.isUsePhotoCellular()
        val isVideoCellularEnabled = autoUploadManager.isUseVideoCellular()
        val isUploadNewMediaEnabled =
            _state.value.uploadFromMillis != -1L
        // The Cellular item counts as on when either media type may use cellular.
        val isCellularEnabled = isUploadPhotoCellularEnabled || isVideoCellularEnabled
        val isPhotoAndVideo = autoUploadManager.isUsePhotoCellular() && autoUploadManager.isUseVideoCellular()

        // Copies from the current state rather than rebuilding it, so uploadFromMillis, dialog
        // fields and the popup flag carry over unchanged.
        state.value.copy(
            preferences = buildList {
                if (showUploadOnlyNewMediaOption) {
                    PhotoBackupPreferences.PreferencesItem.UploadOnlyNewMedia(isUploadNewMediaEnabled)
                        .also(::add)
                }
                PhotoBackupPreferences.PreferencesItem.Cellular(isCellularEnabled).also(::add)
                if (isCellularEnabled) {
                    add(PhotoBackupPreferences.PreferencesItem.Photos(isUploadPhotoCellularEnabled))
                    add(PhotoBackupPreferences.PreferencesItem.Videos(isVideoCellularEnabled))
                }
                PhotoBackupPreferences.PreferencesItem.ChargingOnly(autoUploadManager.isUploadWhileChargingOnly()).also(::add)
                PhotoBackupPreferences.PreferencesItem.Roaming(autoUploadManager.isUploadWhileRoaming()).also(::add)
            }.toPersistentList(),
            isPhotoBackupResumed = autoUploadManager.isAutoUploadResumed(),
            isPhotoBackupActivated = autoUploadManager.isAutoUploadEnabled()
        ).also { _state.value = it }
    }

    /**
     * Every branch except UploadOnlyNewMedia persists to the manager immediately.
     * UploadOnlyNewMedia only changes State and reaches the manager through onBackClicked.
     */
    private fun setSwitchableValue(
        switchable: PhotoBackupPreferences.PreferencesItem.Switchable,
        newValue: Boolean
    ) {
        when (switchable) {
            is PhotoBackupPreferences.PreferencesItem.Photos -> {
                autoUploadManager.setUsePhotoCellular(newValue)
                analyticsHelper.logOnlyPhotosToggleUserActionEvent(newValue)
            }

            is PhotoBackupPreferences.PreferencesItem.Videos -> {
                autoUploadManager.setUseVideoCellular(newValue)
                analyticsHelper.logOnlyVideosToggleUserActionEvent(newValue)
            }

            is PhotoBackupPreferences.PreferencesItem.ChargingOnly -> {
                autoUploadManager.setUploadWhileChargingOnly(newValue)
                analyticsHelper.logChargingOnlyToggleUserActionEvent(newValue)
            }

            is PhotoBackupPreferences.PreferencesItem.Roaming -> {
                autoUploadManager.setUploadWhileRoaming(newValue)
                analyticsHelper.logRoamingToggleUserActionEvent(newValue)
            }

            is PhotoBackupPreferences.PreferencesItem.UploadOnlyNewMedia -> {
                // Switching on records the current time, which becomes the cutoff, so toggling off
                // and on again yields a new, later cutoff.
                _state.value = _state.value.copy(
                    uploadFromMillis = if (newValue) System.currentTimeMillis() else -1L
                )
                analyticsHelper.logOnlyNewPhotosToggleUserActionEvent(newValue)
            }
        }
        loadPreferences()
    }

    private fun showConfirmationDialog(type: ConfirmationDialogType) {
        // A non-null type is what shows the dialog; DismissConfirmationDialog clears it back to
        // null.
        _state.value = _state.value.copy(confirmationDialogType = type)
        analyticsHelper.logConfirmationDialogShownExposeEvent(type)
    }

    private fun requestMissingPermissions() {
        // The UI performs the actual system request with these permissions and reports back
        // through PermissionsGranted or PermissionsDenied.
        val requestPermissions = androidPermissions.readPermissions

        viewModelScope.launch {
            _events.emit(PhotoBackupPreferences.Event.RequestPermissions(requestPermissions))
        }
    }

}
