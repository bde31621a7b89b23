/*
 * Controls automatic media backup by deciding whether it is enabled and then starting or stopping
 * media-store observation, upload work and the advertisement observer. Enablement combines the
 * account manager's autobackup account with a remote feature config, which is followed per
 * selected account and read synchronously by the kill-switch checks. User settings are stored in
 * AutoUploadStore, and each setter first records a crash breadcrumb. Pausing works through
 * pausedUntil, the transfer queue and a resuming worker, and startOrStopAutoUpload is the main
 * entry point that re-applies the current state.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import android.content.Context

import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.android.lib.di.async.CoroutineScopeQualifier
import com.meltarix.portal.android.lib.di.async.Scope
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertisingPreferences
import com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver.MediaObservingServiceController
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.AutoUploadResumingWorker
import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.PhotoBackupFeatureConfig

import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

class AutoUploadManager(
    private val context: Context,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val syncDatabaseHelper: SyncDatabaseHelper,
    private val autoBackupAdvertisingPreferences: AutoBackupAdvertisingPreferences,
    private val rxCommandExecutor: RxCommandExecutor,
    private val transferQueueHelper: TransferQueueHelper,
    private val autoUploadStore: AutoUploadStore,
    private val currentTime: CurrentTime,
    private val mediaObservingServiceController: MediaObservingServiceController,
    private val remoteConfigsRepository: RemoteConfigsRepository,
    @CoroutineScopeQualifier(Scope.IO) private val ioScope: CoroutineScope,
    private val autoUploadResumingWorkerEnqueuer: AutoUploadResumingWorker.Enqueuer,
    private val androidPermissions: AndroidPermissions,
    private val singleEventStoragePermissionRevokedEventBus: SingleEventStoragePermissionRevokedEventBus
) {

    /**
     * Follows the remote feature config of the selected account. distinctUntilChanged skips
     * refetching for a repeated account id, and flatMapLatest drops the previous account's flow
     * when the account changes. Eager stateIn on ioScope keeps value readable at any time, holding
     * a default config until the first emission arrives.
     */
    private val photoBackupFeatureConfig: StateFlow<PhotoBackupFeatureConfig> = onlineStorageAccountManager
        .selectedAccountChangesFlow()
        .map { it.value }
        .distinctUntilChanged() // fetch config flow if value changed
        .flatMapLatest {
            // With no selected account id, a default config is used without querying the
            // repository.
            if (it.isEmpty()) {
                flowOf(PhotoBackupFeatureConfig())
            } else {
                remoteConfigsRepository.getUserConfigFlow(it, PhotoBackupFeatureConfig::class)
            }
        }
        .stateIn(
            scope = ioScope,
            started = SharingStarted.Eagerly,
            PhotoBackupFeatureConfig()
        )

    /**
     * Only the hard kill switch turns off backup that the user already enabled; the soft kill
     * switch never affects this result.
     */
    fun isAutoUploadEnabled() = onlineStorageAccountManager.autobackupAccountId != null && !isAutoBackupHardKillOn()

    fun isUsePhotoCellular() = autoUploadStore.isUsePhotoCellular

    fun setUsePhotoCellular(value: Boolean) {
        // The breadcrumb stores the new value as text, for example "true", so the setting change
        // shows up in crash reports.
        CrashInfo.addBreadcrumb(
            GenericBreadcrumb("setUseCellularForPhoto", "autobackup", Collections.singletonMap("value", value.toString()))
        )
        autoUploadStore.isUsePhotoCellular = value
    }

    fun isUseVideoCellular() = autoUploadStore.isUseVideoCellular

    fun setUseVideoCellular(value: Boolean) {
        CrashInfo.addBreadcrumb(
            GenericBreadcrumb("setUseCellularForVideo", "autobackup", Collections.singletonMap("value", value.toString()))
        )
        autoUploadStore.isUseVideoCellular = value
    }

    fun isUploadWhileChargingOnly() = autoUploadStore.isUploadWhileChargingOnly

    fun setUploadWhileChargingOnly(value: Boolean) {
        CrashInfo.addBreadcrumb(
            GenericBreadcrumb("setBackupWhileChargingOnly", "autobackup", Collections.singletonMap("value", value.toString()))
        )
        autoUploadStore.isUploadWhileChargingOnly = value
    }

    fun isUploadWhileRoaming() = autoUploadStore.isUploadWhileRoaming

    fun setUploadWhileRoaming(value: Boolean) {
        CrashInfo.addBreadcrumb(
            GenericBreadcrumb("setBackupWhileRoaming", "autobackup", Collections.singletonMap("value", value.toString()))
        )
        autoUploadStore.isUploadWhileRoaming = value
    }

    fun getUploadFromMillis() = autoUploadStore.uploadFromMillis

    fun setUploadFromMillis(value: Long) {
        CrashInfo.addBreadcrumb(
            GenericBreadcrumb("setUploadFromMillis", "autobackup", Collections.singletonMap("value", value.toString()))
        )
        autoUploadStore.uploadFromMillis = value
    }

    /**
     * A pausedUntil of -1 always counts as resumed. Long.MAX_VALUE never does. A one-day pause
     * counts as resumed once the current time passes the stored deadline.
     */
    fun isAutoUploadResumed() = autoUploadStore.pausedUntil < currentTime.millis

    fun isAutoBackupPermissionsMissing(): Boolean {
        return isAutoUploadEnabled() && !androidPermissions.isReadPermissionGranted
    }

    /**
     * Acts only when backup is enabled but read permission is missing; it posts the permission
     * state as read after pausing. The empty else branch makes the expression evaluate to Unit.
     */
    fun pauseMediaBackupIfMissingPermissions(): Unit =
        if (isAutoBackupPermissionsMissing()) {
            pauseAutoUpload()
            singleEventStoragePermissionRevokedEventBus.post(androidPermissions.isReadPermissionGranted)
        } else {
        }

    /**
     * @param resumeIfPaused  when set to true, if backup is paused it will be resumed, default is false.
     * Set to true only if it is really needed.
     */
    fun startOrStopAutoUpload(resumeIfPaused: Boolean = false) {
        // Resuming runs before starting so that pausedUntil is cleared and transfers are restarted
        // before a new backup pass begins.
        if (isAutoUploadEnabled()) {
            if (resumeIfPaused) {
                resumeAutoUpload()
            }
            startAutoUpload()
        } else {
            stopAutoUpload()
        }

        // The advertisement observer needs backup to be disabled, so it is never running together
        // with the backup observer after this call.
        if (canShowAutoBackupAdvertisement()) {
            mediaObservingServiceController.startObservingMediaStoreForShowingMediaBackupAdvertisement()
        } else {
            mediaObservingServiceController.stopObservingMediaStoreForShowingMediaBackupAdvertisement()
        }
    }

    private fun canShowAutoBackupAdvertisement() =
        !isAutoUploadEnabled() &&
            autoBackupAdvertisingPreferences.isAutoBackupAdvertisingEnabled() &&
            !onlineStorageAccountManager.listOfAccounts.isEmpty()

    private fun startAutoUpload() {
        CrashInfo.addBreadcrumb(GenericBreadcrumb("toggleAutoBackup", "autobackup"))
        Timber.d("Backup enabled, service starts.")
        mediaObservingServiceController.startObservingMediaStoreForMediaBackup()
        // The media backup pass is handed to rxCommandExecutor rather than run inline on the
        // caller.
        rxCommandExecutor.execute {
            MediaUploader().startMediaBackup(context)
        }
    }

    /**
     * Stopping cancels queued auto-upload items, clears any pause and cancels a pending resume.
     * Media ids are reset only when an autobackup account id still exists, which here means the
     * hard kill switch caused the disable.
     */
    private fun stopAutoUpload() {
        mediaObservingServiceController.stopObservingMediaStoreForMediaBackup()
        cancelAutomaticBackups()
        autoUploadStore.pausedUntil = -1

        // never mind if AutoUpload is resumed or not
        autoUploadResumingWorkerEnqueuer.cancel()

        if (onlineStorageAccountManager.autobackupAccountId != null) {
            syncDatabaseHelper.resetAllMediaIds()
            Timber.d("server disabled autobackup")
        }
    }

    /**
     * This method clears "upload from millis" flag, effectively starting backup
     * not only for new data, but for all files on device again.
     */
    fun clearUploadFromMillis() {
        // -1 means there is no lower date bound, which isOnlyNewPhotosOptionEnabled reads as off.
        setUploadFromMillis(-1)
        syncDatabaseHelper.resetIds()
        startOrStopAutoUpload(resumeIfPaused = true)
    }

    fun resumeAutoUpload() {
        // Clearing the pause, restarting transfers and cancelling the worker together keep a
        // scheduled resume from firing after a manual one.
        autoUploadStore.pausedUntil = -1
        transferQueueHelper.startTransfers()
        autoUploadResumingWorkerEnqueuer.cancel()
    }

    fun pauseAutoUploadForOneDay() {
        // 86400000 ms = one day
        val pausedUntil = currentTime.millis + 86400000L
        autoUploadStore.pausedUntil = pausedUntil
        transferQueueHelper.pauseCurrentlyProcessedAutoUploadItems()
        autoUploadResumingWorkerEnqueuer.enqueue(86400000L)
    }

    fun pauseAutoUpload() {
        // With Long.MAX_VALUE, isAutoUploadResumed stays false until resumeAutoUpload or
        // stopAutoUpload resets pausedUntil, because no worker is scheduled.
        autoUploadStore.pausedUntil = Long.MAX_VALUE
        transferQueueHelper.pauseCurrentlyProcessedAutoUploadItems()
    }

    fun isAutoUploadFeatureEnabled(): Boolean {
        // The feature is offered only when at least one account exists and no kill switch applies.
        return isAtLeastOneAccountAutoBackupCapable() && !isKillSwitchActive()
    }

    private fun isAtLeastOneAccountAutoBackupCapable() = onlineStorageAccountManager.accountsCount >= 1

    /**
     * The soft kill switch hides the feature only from users who have not enabled backup. A user
     * who already has it enabled keeps it unless the hard kill switch is on.
     */
    private fun isKillSwitchActive(): Boolean {
        // check for hard disable first
        if (isAutoBackupHardKillOn()) return true
        // hard disable is off, check for soft disabled
        return isAutoBackupSoftKillOn() && !isAutoUploadEnabled()
    }

    private fun isAutoBackupHardKillOn() = photoBackupFeatureConfig.value.hardDisabled

    private fun isAutoBackupSoftKillOn() = photoBackupFeatureConfig.value.softDisabled

    private fun cancelAutomaticBackups() {
        transferQueueHelper.markAutoUploadItemsCancelled()
    }

    /**
     * The new lower bound is stored before queued items older than that date are cancelled.
     */
    fun cancelAutoUploadsOlderThan(uploadActivationDateMillis: Long) {
        setUploadFromMillis(uploadActivationDateMillis)
        transferQueueHelper.cancelAutoUploadsOlderThan(uploadActivationDateMillis)
    }

    private fun resetSettings() {
        autoUploadStore.clear()
    }

    /**
     * Cancels queued auto-uploads, then clears all stored settings and deletes the folder records
     * in the sync database.
     */
    fun clean() {
        cancelAutomaticBackups()
        resetSettings()
        syncDatabaseHelper.deleteAllFolders()
    }

    /**
     * Any stored value other than -1 means only media from that time onward is backed up.
     */
    fun isOnlyNewPhotosOptionEnabled() = -1L != autoUploadStore.uploadFromMillis
}
