/*
 * Runs queued downloads for a worker, building on TransfererBase. executePendingDownloads installs
 * the notification set and registers a download-queue observer, then passes the executor and a
 * callback to execute. The caller stays suspended until onCompleted runs; that handler unregisters
 * the observer and resumes with true. The overrides supply the title and text, the next item,
 * pause state and the context, and the pause state lives on the single NOTIFICATION_ID that also
 * serves as the foreground notification.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service

import android.content.Context

import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager
import com.meltarix.portal.android.onlinestorage.transfer.TransferQueueHelper
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferNotificationManager
import com.meltarix.portal.android.onlinestorage.transfer.notification.TransferSmartDriveNotifications
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class Downloader(
    private val downloadExecutor: DownloadServiceExecutor,
    private val transferQueueHelper: TransferQueueHelper,
    private val notificationManager: TransferNotificationManager,
    private val appContext: Context,
    networkUtils: NetworkUtils,
    onlineStorageAccountManager: OnlineStorageAccountManager,
    channelManager: FileNotificationManager,
    autoUploadManager: AutoUploadManager
) : TransfererBase(networkUtils, onlineStorageAccountManager, channelManager, autoUploadManager) {

    override fun getNotificationTitle(): String =
        appContext.getString(R.string.cloud_background_download_service_notification_title)

    override fun getNotificationText(): String =
        appContext.getString(R.string.cloud_background_download_service_notification_text)

    override fun collectNextItem(): TransferItem? =
        transferQueueHelper.peekDownloadItem()

    /**
     * Both pause and resume ignore the item and flip one flag on NOTIFICATION_ID, so every
     * download shares a single paused state.
     */
    override fun pauseNotification(transferItem: TransferItem) =
        notificationManager.markNotificationAsPaused(NOTIFICATION_ID, true)

    override fun resumeNotification(transferItem: TransferItem) =
        notificationManager.markNotificationAsPaused(NOTIFICATION_ID, false)

    override fun getApplicationContext() = appContext

    override fun getForegroundNotificationId() = NOTIFICATION_ID

    /**
     * Only ever returns true; if onCompleted is never called, the caller stays suspended.
     */
    suspend fun executePendingDownloads(workerCallback: WorkerStoppedCallback): Boolean =
        suspendCoroutine { continuation ->
            setNotifications(TransferSmartDriveNotifications(notificationManager))
            // The observer stays registered for the whole run and is removed only in onCompleted.
            notificationManager.registerDownloadQueueObserver()
            execute(
                downloadExecutor,
                object : TransfererCallback {
                    override fun onCompleted() {
                        notificationManager.unregisterDownloadQueueObserver()

                        // A continuation may be resumed once, so a second onCompleted call would
                        // throw IllegalStateException.
                        continuation.resume(true)
                    }

                    // Interruption follows the worker's stopped state.
                    override fun isInterrupted(): Boolean =
                        workerCallback.isStopped()
                }
            )
        }

    override fun requiredConnectionTypeForRescheduling() = -1
}

/**
 * Shared by the foreground notification and the paused flag.
 */
private const val NOTIFICATION_ID = 1339
