/*
 * Runs one PollController.poll() pass as a WorkManager coroutine job, and offers an Enqueuer that
 * schedules or cancels it. The Enqueuer goes through the multi-process RemoteWorkManager under one
 * unique work name. The worker injects its controller from the application component when
 * constructed, records a crash-reporting breadcrumb, and then runs the poll inside
 * tryToShowNotificationAndDoWork. getForegroundInfo supplies the low-priority ongoing notification
 * used when the work runs as a foreground job.
 */
package com.meltarix.portal.poll

import android.app.Notification
import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R
import com.meltarix.portal.tryToShowNotificationAndDoWork
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import javax.inject.Inject

class PollWorker(
    val context: Context,
    params: WorkerParameters
) : CoroutineWorker(
    context,
    params
) {

    @Inject
    lateinit var pollController: PollController

    init {
        // Injecting in init fills the lateinit controller before doWork can read it; otherwise
        // that access would throw UninitializedPropertyAccessException.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    /**
     * WorkManager calls this when it must run the expedited request in the foreground, so building
     * the notification has to succeed here.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        return ForegroundInfo(
            FOREGROUND_NOTIFICATION_ID,
            buildNotification()
        )
    }

    override suspend fun doWork(): Result {
        val crashManager = ComponentProvider.getApplicationComponent().crashManager

        crashManager.addBreadcrumb(GenericBreadcrumb(message = "Running the: $TAG", category = "Worker"))

        tryToShowNotificationAndDoWork(TAG) {
            pollController.poll()
        }

        // Success is returned whatever the poll did, so WorkManager never retries a run because of
        // its result.
        return Result.success()
    }

    /**
     * The misc_channel notification channel must already exist on Android 8 and later, or this
     * notification is not shown.
     */
    private fun buildNotification(): Notification =  NotificationCompat.Builder(applicationContext, "misc_channel")
        .setContentTitle(applicationContext.getString(R.string.poll_service_notification_title))
        .setContentText(applicationContext.getString(R.string.poll_service_notification_text))
        .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
        .setSmallIcon(R.drawable.ic_sync_on)
        .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources, R.mipmap.ic_launcher))
        .setPriority(NotificationCompat.PRIORITY_LOW)
        .setOngoing(true)
        .setAutoCancel(false)
        .setLocalOnly(true)
        .build()

    class Enqueuer(private val context: Context) {

        fun enqueue() {
            val crashManager = ComponentProvider.getApplicationComponent().crashManager

            crashManager.addBreadcrumb(GenericBreadcrumb(message = "Scheduling: $TAG", category = "Worker"))

            // If the app's expedited quota is used up, the request falls back to ordinary
            // background work instead of being rejected.
            val request: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<PollWorker>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .build()

            // REPLACE cancels any pending or running poll under the same name first, so repeated
            // enqueues leave at most one request.
            RemoteWorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    request
                )
        }

        fun cancel() {
            val crashManager = ComponentProvider.getApplicationComponent().crashManager

            crashManager.addBreadcrumb(GenericBreadcrumb(message = "Canceling: $TAG", category = "Worker"))

            // Cancelling by unique name affects only work enqueued under TAG, leaving other
            // workers untouched.
            RemoteWorkManager
                .getInstance(context)
                .cancelUniqueWork(TAG)
        }
    }

    companion object {
        /**
         * TAG serves as both the unique work name and the breadcrumb text, so renaming it would
         * leave work enqueued under the old name uncancellable here.
         */
        private const val TAG = "PollWorker"
        private const val FOREGROUND_NOTIFICATION_ID = -11337
    }
}
