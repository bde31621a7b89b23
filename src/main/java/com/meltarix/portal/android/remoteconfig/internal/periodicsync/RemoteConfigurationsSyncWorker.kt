/*
 * Runs the periodic remote-configuration sync in the background through WorkManager. Enqueuer
 * schedules one unique periodic request that needs a network connection and is kept if it is
 * already queued. Each run asks for a retry while the app process is started. Otherwise it takes
 * the sync use case from the module component and maps its boolean result to success or retry.
 * getForegroundInfo supplies the low-priority ongoing notification WorkManager shows if it runs
 * this work as a foreground service.
 */
package com.meltarix.portal.android.remoteconfig.internal.periodicsync

import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.remoteconfig.R
import com.meltarix.portal.android.remoteconfig.RemoteConfigModule
import com.meltarix.portal.android.remoteconfig.SyncAllConfigurationsUseCase
import java.time.Duration
import java.util.concurrent.TimeUnit
import timber.log.Timber

internal class RemoteConfigurationsSyncWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification = NotificationCompat.Builder(context, MISC_NOTIFICATION_CHANNEL_ID)
            .setContentTitle(context.getString(R.string.sync_notification_title))
            .setBadgeIconType(NotificationCompat.BADGE_ICON_NONE)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    android.R.drawable.stat_notify_sync
                )
            )
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .setAutoCancel(false)
            .setLocalOnly(true)
            .build()
        // The fixed FOREGROUND_NOTIFICATION_ID means repeated runs reuse the same notification
        // instead of stacking new ones.
        return ForegroundInfo(FOREGROUND_NOTIFICATION_ID, notification)
    }

    override suspend fun doWork(): Result {
        // ProcessLifecycleOwner counts the whole process as started while any activity is started.
        // With a visible activity, each attempt returns retry, which follows the exponential
        // backoff: about 5, then 10, then 20 minutes.
        val isAppInForeground = ProcessLifecycleOwner.get().lifecycle.currentState
            .isAtLeast(Lifecycle.State.STARTED)

        // The sync must not run while the app is active.
        if (isAppInForeground) {
            // delay operation until app moves to background state.
            return Result.retry()
        }

        Timber.i("Syncing remote configurations")

        // WorkManager builds this worker with only a context and parameters, so the use case is
        // fetched from the module component on every run.
        val useCase: SyncAllConfigurationsUseCase = RemoteConfigModule.getComponent()
            .provideSyncAllConfigurationsUseCase()

        return if (useCase()) {
            Timber.i("Syncing remote configurations, success")
            Result.success()
        } else {
            Timber.i("Syncing remote configurations, failure")
            Result.retry()
        }
    }

    internal class Enqueuer(private val context: Context) {
        fun enqueue() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // A 3-hour period with a 5-minute flex lets each run start within the last 5 minutes
            // of its period.
            val syncRequest = PeriodicWorkRequest.Builder(
                RemoteConfigurationsSyncWorker::class.java,
                10_800_000L, // 3 hours
                TimeUnit.MILLISECONDS,
                300_000L, // 5 minutes
                TimeUnit.MILLISECONDS
            )
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofMinutes(5))
                .setConstraints(constraints)
                .build()

            // KEEP leaves an existing request under TAG unchanged, so repeated enqueue calls do
            // not reset the schedule.
            RemoteWorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                syncRequest
            )
        }
    }
}
