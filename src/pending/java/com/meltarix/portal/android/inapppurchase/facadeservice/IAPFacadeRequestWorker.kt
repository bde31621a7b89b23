/*
 * Fetches facade content in the background and logs it: WorkManager runs doWork, which first
 * injects the repository through the in-app-purchase component, then asks it for content and maps
 * the outcome to a work Result. Enqueuer builds the one-time request that schedules this worker.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.multiprocess.RemoteWorkManager
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.FacadeRequestException
import javax.inject.Inject
import timber.log.Timber

@Suppress("SpreadOperator")
internal class IAPFacadeRequestWorker(context: Context, pm: WorkerParameters) : CoroutineWorker(context, pm) {

    @Inject
    lateinit var iapFacadeRepo: IAPFacadeRepository

    override suspend fun doWork(): Result {
        // Injection must happen before any use of iapFacadeRepo, because reading the lateinit
        // field earlier throws UninitializedPropertyAccessException.
        InAppPurchaseLibInitializer
            .getInAppPurchaseComponent()
            .inject(this)

        return try {
            val contents = iapFacadeRepo.getContent("premium_folderlist_quotaExceeded_account", listOf("mammi.138428.account1"))
            Timber.tag("IAPFS").d("Content: $contents")

            Result.success()
        } catch (e: FacadeRequestException) {
            // The more specific FacadeRequestException is caught before the generic Exception, and
            // both paths end the work as failed rather than retrying it.
            Timber.e(e, "Failed to get content: ${e.message}")
            Result.failure()
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure()
        }
    }

    companion object {
        private const val TAG = "IAPFacadeRequestWorker"
    }

    @StabilityInferred(parameters = 0)
    class Enqueuer(private val context: Context) {

        fun enqueue() {
            // The worker waits until a connected network is available.
            val constraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val requestBuilder = OneTimeWorkRequest.Builder(IAPFacadeRequestWorker::class.java)
                .setConstraints(constraints)

            // Unique work named by TAG with REPLACE cancels any still-pending request under that
            // name before adding this one.
            RemoteWorkManager
                .getInstance(context)
                .enqueueUniqueWork(
                    TAG,
                    ExistingWorkPolicy.REPLACE,
                    requestBuilder.build()
                )
        }
    }
}
