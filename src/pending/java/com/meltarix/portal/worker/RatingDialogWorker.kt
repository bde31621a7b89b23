/*
 * Periodically refreshes the rating dialog configuration from the backend in a background
 * WorkManager job. Enqueuer.enqueue registers one unique periodic request named by TAG through
 * RemoteWorkManager. Each run of doWork records a crash breadcrumb, then calls
 * RatingDialogRequestExecutor. It passes a RatingDialogStorage, a freshly built configuration from
 * RatingConfigurationProvider, the debug flag and the injected OkHttpClient. Dependencies are
 * field-injected in the constructor, so they are set before doWork runs.
 */
package com.meltarix.portal.worker

import android.content.Context

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager

import com.meltarix.portal.android.rating.backend.RatingDialogRequestExecutor
import com.meltarix.portal.android.rating.backend.RatingDialogStorage
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb

import de.alritor.mobile.android.mail.BuildConfig

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

/**
 * Worker requests the rating dialog configuration from the backend.
 */
class RatingDialogWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var ratingConfigurationProvider: RatingConfigurationProvider

    @Inject
    internal lateinit var okHttpClient: OkHttpClient

    /**
     * The constructor receives only Context and WorkerParameters, so the lateinit fields are
     * filled here; reading one before injection would throw UninitializedPropertyAccessException.
     */
    init {
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override suspend fun doWork(): Result {
        // The breadcrumb and the network refresh run on the IO dispatcher, keeping blocking calls
        // off CoroutineWorker's default dispatcher.
        return withContext(Dispatchers.IO) {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    message = "Running the: $TAG",
                    category = "Worker"
                )
            )
            RatingDialogRequestExecutor().refreshRatingDialog(
                RatingDialogStorage(context),
                ratingConfigurationProvider.cocosConfiguration,
                BuildConfig.DEBUG,
                okHttpClient
            )
            // Reached once refreshRatingDialog returns normally; no retry or failure result is
            // produced here.
            Result.success()
        }
    }

    class Enqueuer(private val context: Context) {
        fun enqueueNow() {
            // Intentionally does nothing.
        }

        fun enqueue() {
            ComponentProvider.getApplicationComponent().crashManager.addBreadcrumb(
                GenericBreadcrumb(
                    message = "Scheduling: $TAG",
                    category = "Worker"
                )
            )
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            // 3 hours = 10,800,000 ms with a 1-hour (3,600,000 ms) flex, so WorkManager may run
            // each period anywhere in its final hour, roughly between hour 2 and hour 3, and only
            // while a network connection exists.
            val repeatInterval = TimeUnit.HOURS.toMillis(3)
            val repeatIntervalFlex = TimeUnit.HOURS.toMillis(1)
            val workRequest = PeriodicWorkRequestBuilder<RatingDialogWorker>(
                repeatInterval, TimeUnit.MILLISECONDS,
                repeatIntervalFlex, TimeUnit.MILLISECONDS
            )
                .setConstraints(constraints)
                .build()
            // KEEP leaves an already scheduled request with this unique name untouched, so
            // repeated enqueue calls neither reset the schedule nor add duplicates.
            RemoteWorkManager.getInstance(context).enqueueUniquePeriodicWork(
                TAG,
                ExistingPeriodicWorkPolicy.KEEP, workRequest
            )
        }
    }

    companion object {
        private const val TAG = "RatingDialogWorker"
    }
}
