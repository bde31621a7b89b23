/*
 * Builds the network constraint and the foreground notification info for external downloads. The
 * foreground info wraps a notification built from two string resources. It uses a fixed
 * notification ID and the data-sync foreground service type.
 */
package com.meltarix.portal.android.onlinestorage.workers.helpers

import android.content.Context
import androidx.work.Constraints
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager
import com.meltarix.portal.android.onlinestorage.workers.model.ForegroundInfoCompat
import com.meltarix.portal.android.onlinestorage.workers.model.ForegroundServiceType

private const val EXTERNAL_DOWNLOAD_NOTIFICATION_CHANNEL_ID = "channelId_ExternalDownloadNotification"
/**
 * Because the ID is fixed, each external download's foreground notification occupies the same
 * notification slot and replaces the previous one.
 */
private const val EXTERNAL_DOWNLOAD_NOTIFICATION_ID = 1339

/**
 * The only requirement is a connected network of any type.
 */
fun getDownloadConstraints(): Constraints = Constraints.Builder()
    .setRequiredNetworkType(NetworkType.CONNECTED)
    .build()

fun Context.externalDownloadForegroundInfo(
    fileNotificationManager: FileNotificationManager
): ForegroundInfo {
    val notification = fileNotificationManager.buildBackgroundInfoNotification(
        getString(R.string.cloud_background_download_service_notification_title),
        getString(R.string.cloud_background_download_service_notification_text)
    )
    return ForegroundInfoCompat.create(
        EXTERNAL_DOWNLOAD_NOTIFICATION_ID,
        notification,
        ForegroundServiceType.DataSync
    )
}
