/*
 * Pushes any pending Tracking2 events to the backend from a periodic background job. Enqueuer
 * registers a unique periodic request with RemoteWorkManager that only runs while a network is
 * connected. When it runs, doWork asks the Tracking2 endpoint from TrackingModule to force-send
 * everything. getForegroundInfo supplies the notification for when WorkManager runs the job in the
 * foreground.
 */
package com.meltarix.portal.android.mail.tracking.worker

import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.mail.tracking.R
import com.meltarix.portal.android.mail.tracking.TrackingModule
import timber.log.Timber
import java.util.concurrent.TimeUnit

private const val FOREGROUND_NOTIFICATION_ID = -1357
private const val MISC_NOTIFICATION_CHANNEL_ID = "misc_channel"

class SendTrackingEventsWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        // Also used as the unique work name
        private val TAG = javaClass.simpleName
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(context, MISC_NOTIFICATION_CHANNEL_ID)
            .setContentTitle(context.getString(R.string.sync_notification_title))
            .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, android.R.drawable.stat_notify_sync))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setAutoCancel(false)
            .setLocalOnly(true)
            .build()

        return ForegroundInfo(FOREGROUND_NOTIFICATION_ID, notification)
    }

    override suspend fun doWork(): Result {
        // Returns success whenever forceSendAll completes normally, and Result.retry is never
        // used, so an unsent batch waits for the next periodic run.
        sendTracking2Batches()
        return Result.success()
    }

    private suspend fun sendTracking2Batches() {
        Timber.i("Send events to Tracking2 (if there are any)")
        TrackingModule.trackingInjectionComponent
            .getTracking2Endpoint()
            .forceSendAll()
    }

    class Enqueuer(private val context: Context) {
        fun enqueue() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The interval is 3 hours with a 5-minute flex window, so each run falls in the last 5
            // minutes of its period, between 2:55 and 3:00 after the period starts.
            val workRequest = PeriodicWorkRequestBuilder<SendTrackingEventsWorker>(
                3, TimeUnit.HOURS,
                5, TimeUnit.MINUTES
            )
                .setConstraints(constraints)
                .build()

            // KEEP leaves an existing request with the same unique name untouched, so calling
            // enqueue repeatedly neither duplicates the job nor restarts its 3-hour timer.
            RemoteWorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(TAG, ExistingPeriodicWorkPolicy.KEEP, workRequest)
        }
    }
}
