/*
 * Exposes auto upload to the module integrator: whether it is active, whether to ask for
 * permissions, folder counts and what happens after a permission request. Permission prompting is
 * throttled. onPermissionsRequested stores the current time in AutoUploadStore, and
 * shouldRequestPermissions compares that stored time against a one-day window. The folder counts
 * come from BackupFoldersRepository and turn failures into 0.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import com.meltarix.portal.android.onlinestorage.mediabackup.ui.CurrentTime
import com.meltarix.portal.android.onlinestorage.photobackup.repository.BackupFoldersRepository
import com.meltarix.portal.android.onlinestorage.utils.AndroidPermissions
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Implementation of the [AutoUploadModuleFeature] module interface providing the module main feature
 * implementation
 */
class AutoUploadModuleFeature(
    private val autoUploadManager: AutoUploadManager,
    private val autoUploadStore: AutoUploadStore,
    private val backupFoldersRepository: BackupFoldersRepository,
    private val currentTime: CurrentTime
) : com.meltarix.portal.android.lib.moduleintegrator.module.features.AutoUploadModuleFeature {

    override val isActive get() = autoUploadManager.isAutoUploadEnabled()

    override fun shouldRequestPermissions(): Boolean {
        val lastRequestTime = autoUploadStore.lastRequestedPermissions
        // The window is 86,400,000 ms, one day. If permissions were never requested the stored
        // value is -1, so the limit is 86,399,999 and any current time passes. If a request was
        // made at time T, this returns true only after T + 86,400,000, and only while permissions
        // are still missing.
        val mustAskAgainTime = lastRequestTime + 24 * 60 * 60 * 1000L
        return autoUploadManager.isAutoBackupPermissionsMissing() && currentTime.millis > mustAskAgainTime
    }

    // Timeouts and other failures count as 0, any other cancellation is propagated
    override suspend fun getBackupFoldersCount(): Int {
        // The order of the catch blocks matters. TimeoutCancellationException is a subtype of
        // CancellationException, so it must be caught first or it would be rethrown.
        return try {
            backupFoldersRepository.getBackupFoldersCount()
        } catch (e: TimeoutCancellationException) {
            0
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            0
        }
    }

    // Timeouts and other failures count as 0, any other cancellation is propagated
    override suspend fun getEnabledFoldersCount(): Int {
        return try {
            backupFoldersRepository.getEnabledFoldersCount()
        } catch (e: TimeoutCancellationException) {
            0
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            0
        }
    }

    override fun getRequiredPermissions(): Array<String> = AndroidPermissions.readPermissions

    /**
     * Call this when a prompt is shown so that shouldRequestPermissions waits another day before
     * asking again.
     */
    override fun onPermissionsRequested() {
        autoUploadStore.lastRequestedPermissions = currentTime.millis
    }

    /**
     * Passes true as resumeIfPaused, so a paused upload is resumed when access is granted.
     */
    override fun onPermissionsGranted() = autoUploadManager.startOrStopAutoUpload(true)
}
