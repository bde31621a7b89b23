package com.meltarix.portal.android.onlinestorage.preferences.autoupload

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.advertising.pcl.local.LocalPclEnqueuer
import com.meltarix.portal.android.onlinestorage.config.BrandCapabilities
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolderHelperTools
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.BackupNotificationManager
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.model.AutoUpload.Action
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.model.AutoUpload.Event
import com.meltarix.portal.android.onlinestorage.preferences.autoupload.model.AutoUpload.State
import com.meltarix.portal.android.onlinestorage.shares.account.AccountPickerFragment.AccountItemModel
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.onlinestorage.utils.deviceinfo.LocaleUseCase
import com.meltarix.portal.apps.android.core.analytics.model.TrackerSection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class AutoUploadViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val uploadManager: AutoUploadManager,
    internal val permissions: AndroidPermissions,
    private val analyticsHelper: AutoUploadSettingsAnalyticsHelper,
    private val accountManager: OnlineStorageAccountManager,
    internal val autoUploadEnabler: AutoUploadEnabler,
    internal val backupFolderHelper: BackupFolderHelperTools,
    internal val localPclEnqueuer: LocalPclEnqueuer,
    private val autoBackupAdvertising: AutoBackupAdvertising,
    private val backupNotificationManager: BackupNotificationManager,
    private val localeUseCase: LocaleUseCase,
    private val ioDispatcher: CoroutineContext
) : ViewModel(), AutoUploadEnabler.Callback {
    @Deprecated("Ignored. BRAIN does not recognize id label.")
    private var advertisingId: String? = null
    private var advertisingCampaign: String? = null

    /**
     * This is backed by SavedStateHandle so it survives process death. toggleAutoUpload only does
     * work once the user has changed something on this screen.
     */
    private var hasAutoUploadSettingChanged: Boolean
        get() = savedStateHandle.get<Boolean>("autoUploadChanged") ?: false
        set(value) {
            savedStateHandle["autoUploadChanged"] = value
        }

    private var isNotificationHandled: Boolean
        get() = savedStateHandle.get<Boolean>("notificationHandled") ?: false
        set(value) {
            savedStateHandle["notificationHandled"] = value
        }

    private val _state = MutableStateFlow(State.loading)
    val state: StateFlow<State> = _state.asStateFlow()

    internal val _events = MutableSharedFlow<Event>()
    val events: SharedFlow<Event> = _events.asSharedFlow()

    /**
     * The order matters here. The enabler needs its callback before the permission check can route
     * results back, and the UI is loaded last.
     */
    private fun initialize() {
        autoUploadEnabler.initialize(this)
        onStorePermissionRequired()
        invalidateUi()
    }

    /**
     * Each loader launches its own coroutine. hideLoading runs immediately and does not wait for
     * them.
     */
    private fun invalidateUi() {
        loadSwitchesState()
        loadAccountData()
        loadBackupFolderData()
        hideLoading()
    }

    @Deprecated("Ignored. BRAIN does not recognize id label.")
    private fun setAdvertisingId(id: String) {
        advertisingId = id
    }

    private fun setAdvertisingCampaign(campaign: String) {
        advertisingCampaign = campaign
    }
    private fun trackImpression() {
        analyticsHelper.logScreenViewEvent(buildTrackingLabel())
    }

    fun onAction(action: Action) = when (action) {
        Action.TrackImpression -> trackImpression()
        Action.Initialize -> initialize()
        Action.ProcessLaunchFromNotification -> processLaunchFromNotification()
        Action.InvalidateUi -> invalidateUi()
        Action.SelectAccount -> selectAccount()
        Action.OpenTimeline -> openTimeline()
        Action.PermissionGranted -> onPermissionGranted()
        Action.PermissionDenied -> onPermissionDenied()
        is Action.OnUploadSwitch -> onUploadSwitch(action.checked)
        is Action.OnCellularPhotoSwitch -> onCellularPhotoSwitch(action.checked)
        is Action.OnCellularVideoSwitch -> onCellularVideoSwitch(action.checked)
        is Action.OnChargingOnlySwitch -> onChargingOnlySwitch(action.checked)
        is Action.OnRoamingUploadSwitch -> onRoamingUploadSwitch(action.checked)
        is Action.OnAccountSelected -> onAccountSelected(action.accountId)
        Action.OnAccountSelectionCanceled -> onAccountSelectionCanceled()
        is Action.SetAdvertisingCampaign -> setAdvertisingCampaign(action.campaign)
        is Action.SetAdvertisingId -> setAdvertisingId(action.id)
        Action.OpenBackupFolder -> openBackupFolder()
        Action.ToggleAutoUpload -> toggleAutoUpload()
        Action.OnActivityResult -> onActivityResult()
        is Action.OpenFeedbackForm -> openFeedbackForm()
    }

    private fun onUploadSwitch(enabled: Boolean) {
        if (!permissions.isReadPermissionGranted && enabled) {
            // Without read permission, the screen asks for it and then, 150 ms later, turns the
            // switch back off. The switch does not stay on while the permission dialog is pending.
            // The order of these two events matters to the collector.
            viewModelScope.launch {
                _events.emit(Event.RequestPermission)
                delay(150L)
                _events.emit(Event.TurnOffAutoUpload)
            }
            showFeedbackPrompt(true)
        } else {
            useAutoUpload(enabled)
            showFeedbackPrompt(!enabled)
        }
    }

    private fun useAutoUpload(enabled: Boolean) {
        // The setting is marked as changed before the switch is applied, so toggleAutoUpload acts
        // on it later.
        hasAutoUploadSettingChanged = true
        viewModelScope.launch {
            _state.update { it.copy(isAutoUploadEnabled = enabled) }
            withContext(ioDispatcher, AutoUploadViewModelUseAutoUploadClosure1x2(enabled, this@AutoUploadViewModel))
        }
    }

    /**
     * The prompt is shown only when requested and the brand supports feedback and the locale
     * matches "de".
     */
    private fun showFeedbackPrompt(boolean: Boolean) = _state.update { it.copy(showFeedbackPrompt = boolean && supportsAutoBackupFeedback()) }

    private fun onCellularPhotoSwitch(enabled: Boolean) {
        uploadManager.setUsePhotoCellular(enabled)
        _state.update { it.copy(isUsePhotoCellular = enabled) }
    }

    private fun onCellularVideoSwitch(enabled: Boolean) {
        uploadManager.setUseVideoCellular(enabled)
        _state.update { it.copy(isUseVideoCellular = enabled) }
    }

    private fun onChargingOnlySwitch(enabled: Boolean) {
        uploadManager.setUploadWhileChargingOnly(enabled)
        _state.update { it.copy(isUploadChargingOnly = enabled) }
    }

    private fun onRoamingUploadSwitch(enabled: Boolean) {
        uploadManager.setUploadWhileRoaming(enabled)
        _state.update { it.copy(isUploadWhileRoaming = enabled) }
    }

    private fun openFeedbackForm() {
        viewModelScope.launch {
            analyticsHelper.logLegacyEvent(TrackerSection.AUTO_UPLOAD_SURVEY_CLICKED)
            _events.emit(Event.OpenFeedbackForm)
        }
    }

    private fun openTimeline() {
        viewModelScope.launch {
            analyticsHelper.logLegacyEvent(TrackerSection.AUTO_UPLOAD_SETTINGS_TO_TIMELINE_CLICKED)
            _events.emit(Event.OpenTimeline)
        }
    }

    private fun selectAccount() {
        viewModelScope.launch {
            // The picker opens only when more than one account exists. With a single account,
            // selecting does nothing.
            if (accountManager.listOfAccounts.size > 1) {
                _events.emit(Event.OpenSelectAccount(getAccounts()))
            }
        }
    }

    private suspend fun getAccounts(): List<AccountItemModel> = withContext(ioDispatcher) {
        accountManager.listOfAccounts.map {
            AccountItemModel(it.getFullName(), it.loginName, it.accountId)
        }
    }

    private fun hideLoading() = _state.update { it.copy(isLoading = false) }

    override fun onAutoUploadDisabled() {
        analyticsHelper.logLegacyEvent(TrackerSection.AUTO_UPLOAD_DISABLED)
        // hasStoragePermissions mirrors the manager's enabled flag rather than the OS permission.
        // Here it is re-read after the enabler has changed it.
        _state.update { it.copy(hasStoragePermissions = uploadManager.isAutoUploadEnabled()) }
    }

    /**
     * This is called back by AutoUploadEnabler after enabling succeeds. It reports a missing
     * backup account, refreshes account and folder data, and then navigates to the backup folder
     * screen.
     */
    override fun onAutoUploadEnabled() {
        analyticsHelper.logLegacyEvent(TrackerSection.AUTO_UPLOAD_ENABLED, buildTrackingLabel())
        _state.update { it.copy(hasStoragePermissions = uploadManager.isAutoUploadEnabled()) }
        // A missing backup account is only reported as a handled crash, and the flow continues.
        // loadAccountData then clears the account fields.
        onAutoBackupAccountMissing()
        loadAccountData()
        enableCameraBackupFolder()
        loadBackupFolderData()
        viewModelScope.launch {
            withContext(ioDispatcher, AutoUploadViewModelOnAutoUploadEnabledClosure2x1(this@AutoUploadViewModel))
        }
        openBackupFolder()
    }

    private fun openBackupFolder() {
        viewModelScope.launch {
            _events.emit(Event.OpenBackupFolder)
        }
    }

    private fun onPermissionDenied() {
        viewModelScope.launch {
            withContext(ioDispatcher, AutoUploadViewModelOnPermissionDeniedClosure1x1(this@AutoUploadViewModel))
            // State is refreshed from the manager only after the I/O work finishes, so the
            // switches reflect what the manager now reports.
            _state.update { it.copy(hasStoragePermissions = uploadManager.isAutoUploadEnabled(), isAutoUploadEnabled = uploadManager.isAutoUploadEnabled()) }
        }
    }

    /**
     * Called from initialize and from the enabler. If read permission is missing, state is reset
     * through onPermissionDenied before the permission request is emitted.
     */
    override fun onStorePermissionRequired() {
        if (!permissions.isReadPermissionGranted) {
            onPermissionDenied()
            viewModelScope.launch {
                _events.emit(Event.RequestPermission)
            }
        }
    }

    /**
     * Recording the change ensures toggleAutoUpload later applies the setting.
     */
    private fun onPermissionGranted() {
        trackSystemPermissionDialogUserAction("permission-controller.allow")
        autoUploadEnabler.onStoragePermissionGranted()
        hasAutoUploadSettingChanged = true
    }

    private fun onAutoBackupAccountMissing() {
        if (accountManager.autobackupAccount == null) {
            CrashInfo.submitHandledCrash(
                NullPointerException("auto upload: account is null"),
                "autobackupAccount is null when retrieved from OnlineStorageAccountManager"
            )
        }
    }

    override fun onAccountSelectionRequired() {
        viewModelScope.launch {
            _events.emit(Event.OpenSelectAccount(getAccounts()))
        }
    }

    /**
     * Folder enabling runs in its own coroutine, so invalidateUi may read folder data before that
     * work finishes.
     */
    override fun onFolderSelectionRequired() {
        viewModelScope.launch {
            enableCameraBackupFolder()
            invalidateUi()
            _events.emit(Event.OpenSelectFolder)
        }
    }

    /**
     * The folder screen opens only when auto upload is enabled and read permission is granted.
     */
    fun openBackupFolderAfterChecks() {
        if (uploadManager.isAutoUploadEnabled() && permissions.isReadPermissionGranted) {
            openBackupFolder()
        }
    }

    private fun loadSwitchesState() {
        viewModelScope.launch {
            _state.update {
                it.copy(
                    hasStoragePermissions = uploadManager.isAutoUploadEnabled(),
                    isAutoUploadEnabled = uploadManager.isAutoUploadEnabled(),
                    isUsePhotoCellular = uploadManager.isUsePhotoCellular(),
                    isUseVideoCellular = uploadManager.isUseVideoCellular(),
                    isUploadChargingOnly = uploadManager.isUploadWhileChargingOnly(),
                    isUploadWhileRoaming = uploadManager.isUploadWhileRoaming()
                )
            }
        }
    }

    private fun loadAccountData() {
        viewModelScope.launch {
            val account = accountManager.autobackupAccount
            // With no backup account, the account name and sizes are cleared so the UI does not
            // keep showing stale values.
            if (account == null) {
                _state.update {
                    it.copy(accountName = null, totalSize = null, remainingSize = null)
                }
                return@launch
            }

            // The totals are computed off the main thread. The login name shown is taken from the
            // same account instance.
            val (total, remaining) = withContext(ioDispatcher, AutoUploadViewModelLoadAccountDataClosure1x2(account))

            _state.update { it.copy(totalSize = total, remainingSize = remaining, accountName = account.loginName) }
        }
    }

    private fun enableCameraBackupFolder() {
        viewModelScope.launch {
            withContext(ioDispatcher, AutoUploadViewModelEnableCameraBackupFolderClosure1x1(this@AutoUploadViewModel))
        }
    }

    private fun loadBackupFolderData() {
        viewModelScope.launch {
            // Folder counts are loaded only while auto upload is enabled. Otherwise, the previous
            // counts remain in state.
            if (uploadManager.isAutoUploadEnabled()) {
                loadBackupFolderCount()
            }
        }
    }

    private suspend fun loadBackupFolderCount() = withContext(ioDispatcher) {
        try {
            // The sync job and both folder counts run concurrently on the I/O dispatcher. State is
            // updated only after all three finish, so the counts are read once the sync has
            // completed.
            val job = launch(block = AutoUploadViewModelLoadBackupFolderCountSyncJobClosure2x1(this@AutoUploadViewModel))

            val totalCountFolders = async(block = AutoUploadViewModelLoadBackupFolderCountTotalNumberOfFoldersClosure2x1(this@AutoUploadViewModel))

            val enabledCountFolders = async(block = AutoUploadViewModelLoadBackupFolderCountNumberOfFoldersEnabledForBackupClosure2x1(this@AutoUploadViewModel))

            job.join()
            val total = totalCountFolders.await()
            val enabled = enabledCountFolders.await()
            _state.update { it.copy(enabledFolders = enabled, totalFolders = total) }
        } catch (e: Exception) {
            // Cancellation must propagate so that clearing the ViewModel stops this work. Every
            // other failure is logged and leaves the previous folder counts in state.
            if (e is CancellationException) {
                throw e
            }
            Timber.e(e, "auto upload: sync backup folders error")
        }
    }

    private fun supportsAutoBackupFeedback() = BrandCapabilities.supportsAutobackupFeedback() && localeUseCase.matchesLocale("de")

    /**
     * Builds the label "id=<id>&campaign=<campaign>". Either part is omitted when null, and "&" is
     * added only when both are present. With only campaign "X" the label is "campaign=X". With
     * neither, it is the empty string.
     */
    private fun buildTrackingLabel(): String {
        val trackingLabel = StringBuilder()
        val hasId = advertisingId != null
        val hasCampaign = advertisingCampaign != null

        if (hasId) {
            val idLabel = "id=" + advertisingId
            trackingLabel.append(idLabel)
        }

        if (hasId && hasCampaign) {
            trackingLabel.append("&")
        }

        if (hasCampaign) {
            val campaignLabel = "campaign=" + advertisingCampaign
            trackingLabel.append(campaignLabel)
        }

        return trackingLabel.toString()
    }

    private fun processLaunchFromNotification() {
        // The notification campaign is handled at most once per saved state. The flag lives in
        // SavedStateHandle, so recreation after process death does not cancel the notification or
        // log the action a second time.
        if (!isNotificationHandled && "PhotoUploadNotification" == advertisingCampaign) {
            viewModelScope.launch {
                analyticsHelper.logLegacyEvent(TrackerSection.AUTO_UPLOAD_ADVERTISING_ACTION, "campaign=PhotoUploadNotification")
                backupNotificationManager.cancelNotification(12327)
                autoBackupAdvertising.setAdvertisingEnabled(false)
            }
        }
        // This is set even when the campaign does not match, so a later campaign value set on the
        // same screen is ignored.
        isNotificationHandled = true
    }

    private fun toggleAutoUpload() {
        // This is a no-op unless a switch change, a permission grant or an activity result has
        // been recorded.
        if (hasAutoUploadSettingChanged) {
            viewModelScope.launch {
                withContext(ioDispatcher, AutoUploadViewModelToggleAutoUploadClosure1x1(this@AutoUploadViewModel))
            }
        }
    }

    private fun onActivityResult() {
        hasAutoUploadSettingChanged = true
    }

    private fun onAccountSelected(id: AccountId) {
        viewModelScope.launch {
            withContext(ioDispatcher, AutoUploadViewModelOnAccountSelectedClosure1x1(this@AutoUploadViewModel, id))
        }
    }

    /**
     * After a cancelled selection, the state is reloaded from the manager so that a partially
     * applied choice is not shown.
     */
    private fun onAccountSelectionCanceled() {
        loadSwitchesState()
        loadBackupFolderData()
        loadAccountData()
    }

    /**
     * The enabler's callback is detached before clearing, so it stops calling into this ViewModel.
     */
    override fun onCleared() {
        autoUploadEnabler.removeCallback()
        super.onCleared()
    }

    fun trackSystemPermissionDialogExpose() {
        analyticsHelper.logPermissionControllerExposeEvent()
    }

    fun trackSystemPermissionDialogUserAction(componentPath: String) {
        analyticsHelper.logPermissionControllerUserActionEvent(componentPath)
    }

    fun trackAppPermissionSnackbarExpose() {
        analyticsHelper.logPermissionNeededExposeEvent()
    }

    fun trackAppPermissionSnackbarUserAction() {
        analyticsHelper.logPermissionNeededUserActionEvent()
    }
}

/**
 * Key names shared by callers exchanging auto-upload results; renaming one breaks readers of the
 * other side.
 */
const val AUTO_UPLOAD_CHANGED = "autoUploadChanged"

const val NOTIFICATION_HANDLED = "notificationHandled"
