/*
 * Adapts the shared TransfererBase machinery to the upload queue. It supplies the context, the
 * notification title, text and ID, the next queued item, pause and resume handling for
 * notifications, and the connection type used for rescheduling. executePendingUploads turns the
 * callback-based execute into a suspending call that UploadWorker can await. It also registers a
 * queue observer for the run and reports a completed photo backup when auto-upload items were
 * pending at the start and none remain at the end.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service

import android.content.Context
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.mediabackup.analitics.PhotoBackupAnalyticsHelper
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferSmartDriveNotifications
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class Uploader(
    private var uploadExecutor: UploadServiceExecutor,
    private var transferQueueHelper: TransferQueueHelper,
    private var notificationManager: TransferNotificationManager,
    private var appContext: Context,
    networkUtils: NetworkUtils,
    onlineStorageAccountManager: OnlineStorageAccountManager,
    channelManager: FileNotificationManager,
    autoUploadManager: AutoUploadManager,
    private val photoBackupAnalyticsHelper: PhotoBackupAnalyticsHelper,
) : TransfererBase(networkUtils, onlineStorageAccountManager, channelManager, autoUploadManager) {
    override fun getApplicationContext(): Context = appContext

    override fun getNotificationTitle(): String =
        appContext.getString(R.string.cloud_background_upload_service_notification_title)

    override fun getNotificationText(): String =
        appContext.getString(R.string.cloud_background_upload_service_notification_text)

    override fun getForegroundNotificationId(): Int {
        return FORGROUND_SERVICE_NOTIFICATION_ID_UPLOAD
    }

    override fun collectNextItem(): TransferItem? {
        return transferQueueHelper.peekUploadItem()
    }

    /**
     * Automatic transfers are marked paused on the foreground-service notification, and manual
     * ones on the persistent upload notification. resumeNotification mirrors this choice.
     */
    override fun pauseNotification(transferItem: TransferItem) {
        if (transferItem.isAutomaticTransfer) {
            notificationManager.markNotificationAsPaused(FORGROUND_SERVICE_NOTIFICATION_ID_UPLOAD, true)
        } else {
            notificationManager.markNotificationAsPaused(PERSISTENT_UPLOAD_NOTIFICATION_ID, true)
        }
    }

    override fun resumeNotification(transferItem: TransferItem) {
        if (transferItem.isAutomaticTransfer) {
            notificationManager.markNotificationAsPaused(FORGROUND_SERVICE_NOTIFICATION_ID_UPLOAD, false)
        } else {
            notificationManager.markNotificationAsPaused(PERSISTENT_UPLOAD_NOTIFICATION_ID, false)
        }
    }

    /**
     * Returns -1 if any pending upload item is allowed over a cellular connection, otherwise 1.
     */
    override fun requiredConnectionTypeForRescheduling(): Int {
        transferQueueHelper.run {
            return if (hasPendingUploadItemsForCellularConnection()) {
                -1
            } else {
                1
            }
        }
    }

    /**
     * The coroutine stays suspended until onCompleted resumes it. suspendCoroutine allows only one
     * resume, so the callback must complete once per call.
     */
    suspend fun executePendingUploads(callback: WorkerStoppedCallback): Boolean =
        suspendCoroutine { continuation ->
            setNotifications(TransferSmartDriveNotifications(notificationManager))
            // The observer is registered before execution starts and unregistered in onCompleted,
            // so it lives for exactly one run.
            notificationManager.registerUploadQueueObserver()
            notificationManager.checkUploadQueueNow()
            // Snapshotted before the run so completion can tell whether auto-uploads were part of
            // it.
            val isAutoUploadTransfer = transferQueueHelper.numberOfPendingAutoUploadItems > 0
            execute(
                uploadExecutor,
                object : TransfererCallback {
                    override fun onCompleted() {
                        // The queue is checked once more before unregistering, so the
                        // notifications reflect the final queue state.
                        notificationManager.checkUploadQueueNow()
                        notificationManager.attemptTrackInitialAutoUploadFinishedAndShowNotification()
                        notificationManager.unregisterUploadQueueObserver()
                        val isCompleteUploadQueue =
                            transferQueueHelper.numberOfPendingAutoUploadItems == 0
                        // With 3 auto-upload items pending at the start and 0 at the end, the
                        // backup is tracked. With 0 at the start, nothing is tracked, even though
                        // 0 remain.
                        if (isAutoUploadTransfer && isCompleteUploadQueue) {
                            photoBackupAnalyticsHelper.trackCompletedPhotoBackup()
                        }
                        continuation.resume(true)
                    }

                    // Forwards the worker's stopped state, letting the transfer loop notice that
                    // WorkManager cancelled the job.
                    override fun isInterrupted(): Boolean {
                        return callback.isStopped()
                    }
                },
            )
        }

    companion object {
        /**
         * Two distinct notification IDs. The first is also the one UploadWorker uses for its
         * foreground notification.
         */
        private const val FORGROUND_SERVICE_NOTIFICATION_ID_UPLOAD = 1341
        private const val PERSISTENT_UPLOAD_NOTIFICATION_ID = 1337
    }
}
