/*
 * Runs a background job that asks the brain endpoint from the tracking graph to force-send its
 * pixels, and schedules that job to repeat. Enqueuer registers a unique periodic request named by
 * TAG that needs a network connection and may run within the last five minutes of each three-hour
 * interval. The KEEP policy means a second enqueue leaves already scheduled work and its timing
 * untouched.
 */
package com.meltarix.portal.android.mail.tracking.receiver

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.mail.tracking.TrackingModule
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SendBrainPixelWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        Timber.i("Going to send pixels to brain")

        TrackingModule.getTrackingInjectionComponent()
            .getBrainEndpoint()
            .forceSend()

        // The result does not depend on anything forceSend reports, so no run is retried; the next
        // attempt comes with the next period.
        return Result.success()
    }

    class Enqueuer(private val context: Context) {

        fun enqueue() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Periodic work request that runs every 3 hours
            val smadiSendPixelRequest = PeriodicWorkRequest.Builder(
                SendBrainPixelWorker::class.java,
                TimeUnit.HOURS.toMillis(3),
                TimeUnit.MILLISECONDS,
                TimeUnit.MINUTES.toMillis(5),
                TimeUnit.MILLISECONDS
            )
                .setConstraints(constraints)
                .build()

            RemoteWorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.KEEP,
                smadiSendPixelRequest
            )
        }
    }

    companion object {
        private const val TAG = "BrainPixelWorker"
    }
}
