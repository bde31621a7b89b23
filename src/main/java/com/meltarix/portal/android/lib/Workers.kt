package com.meltarix.portal.android.lib

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import kotlinx.coroutines.delay

private const val MINIMUM_TIME_VISIBLE_IN_MS = 1000L

/**
 * Executes [doWork] while the worker's notification is shown.
 * If API < 31, the notification is shown through `setForeground()`.
 *
 * If API >= 31, the notification is posted through [notificationManagerCaller] when the
 * notification permission is granted, and cancelled once [doWork] has finished and
 * [minimumTimeVisibleMs] has passed, or as soon as [doWork] fails or the worker is stopped.
 */
suspend fun CoroutineWorker.tryToShowNotificationAndDoWork(
    notificationTag: String?,
    notificationManagerCaller: NotificationManagerCaller,
    minimumTimeVisibleMs: Long = MINIMUM_TIME_VISIBLE_IN_MS,
    doWork: suspend () -> Unit
) {
    val foregroundInfo = getForegroundInfo()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        if (ContextCompat.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManagerCaller.notify(
                notificationTag,
                foregroundInfo.notificationId,
                foregroundInfo.notification
            )
        }
        try {
            doWork()
            delay(minimumTimeVisibleMs)
        } finally {
            notificationManagerCaller.cancel(
                notificationTag,
                foregroundInfo.notificationId
            )
        }
    } else {
        setForeground(ForegroundInfo(foregroundInfo.notificationId, foregroundInfo.notification))
        doWork()
        // Keeps the notification visible for [minimumTimeVisibleMs] after the work is done.
        delay(minimumTimeVisibleMs)
    }
}
