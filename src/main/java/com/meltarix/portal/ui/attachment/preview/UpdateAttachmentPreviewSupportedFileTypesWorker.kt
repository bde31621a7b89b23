/*
 * Fetches the file types the attachment preview supports and stores them locally, as a WorkManager
 * job in its own process. The init block injects the repository, communicator provider and
 * preferences, which doWork then needs. doWork runs on the IO dispatcher: it reads the default
 * account, asks that account's mail communicator for the supported types, and saves the response
 * body's list. It maps each outcome to success, retry or failure. Enqueuer schedules the job as
 * unique periodic work named by TAG, so it runs roughly once per period while the device is
 * online.
 */
package com.meltarix.portal.ui.attachment.preview

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.mail.commons.tracking.GenericBreadcrumb
import com.meltarix.portal.database.repositories.AttachmentRepository
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.network.MailCommunicatorProvider
import com.meltarix.portal.trackingcrashes.CrashManager
import com.meltarix.portal.trackingcrashes.sentry.addBreadcrumb
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Downloads the file types supported by the attachment preview and stores them locally.
 */
class UpdateAttachmentPreviewSupportedFileTypesWorker(context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    /**
     * Set by the injection in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var attachmentRepository: AttachmentRepository

    @Inject
    internal lateinit var mailCommunicatorProvider: MailCommunicatorProvider

    @Inject
    internal lateinit var preferences: Preferences



    companion object {
        /**
         * Serves both as the unique work name in Enqueuer and as the label in crash breadcrumbs.
         */
        private const val TAG = "UpdateAttachmentPreviewSupportedFileTypesWorker"
    }

    init {
        // Must run at construction so the lateinit fields are set before WorkManager calls doWork.
        ComponentProvider.getApplicationComponent().inject(this)
    }

    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {

        val crashManager:CrashManager = ComponentProvider.getApplicationComponent().crashManager
        crashManager.addBreadcrumb(
            GenericBreadcrumb(
            message = "Running the: $TAG",
            category = "Worker"
        ))

        // Stays failure when there is no default account or any exception is thrown, so neither
        // case is retried.
        var result = ListenableWorker.Result.failure()
        try {
            val defaultAccount = preferences.defaultAccount
            if (defaultAccount != null) {
                // A null response makes the !! throw, which the catch below turns into a failure
                // result.
                val response =
                    mailCommunicatorProvider.getMailCommunicator(defaultAccount.uuid).downloadSupportedTypesForAttachmentPreview()!!
                // Storing happens only when the HTTP call succeeded and the body is present; the
                // body is read again for the store.
                if (response.isSuccessful && response.body() != null) {
                    Timber.v("Got supported file types: %s", response.body())
                    attachmentRepository.storeAttachmentPreviewSupportedFileTypes(response.body()!!.supportedFileTypes)
                    result = ListenableWorker.Result.success()
                } else {
                    // An error status or empty body asks WorkManager to run the job again later
                    // under its backoff policy.
                    result = ListenableWorker.Result.retry()
                }
            }
        } catch (e: Exception) {
            // Logs the error and leaves result as failure.
            Timber.e(e, "Error updating the supported file types.")
        }
        return@withContext result
    }

    /**
     * Only records a breadcrumb, then returns the base class's foreground info unchanged.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val crashManager:CrashManager = ComponentProvider.getApplicationComponent().crashManager
        crashManager.addBreadcrumb(
            GenericBreadcrumb(
        message = "getForegroundInfo() for: $TAG",
            category = "Worker"
        )
        )

        return super.getForegroundInfo()
    }

    class Enqueuer(private val context: Context) {
        fun enqueue() {
            val constraints =
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            // A 30-day period with a 5-minute flex lets each run happen only in the last 5 minutes
            // of its 30-day window, and only when a network is connected.
            val workRequest =
                PeriodicWorkRequest.Builder(
                    UpdateAttachmentPreviewSupportedFileTypesWorker::class.java,
                    TimeUnit.DAYS.toMillis(30),
                    TimeUnit.MILLISECONDS,
                    TimeUnit.MINUTES.toMillis(5),
                    TimeUnit.MILLISECONDS
                )
                    .setConstraints(constraints)
                    .build()
            RemoteWorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    TAG,
                    ExistingPeriodicWorkPolicy.KEEP,
                    workRequest
                )
        }
    }
}
