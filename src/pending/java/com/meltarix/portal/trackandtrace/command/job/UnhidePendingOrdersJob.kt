/*
 * Restores a batch of an account's previously hidden orders in a background job from the Evernote
 * android-job library. schedule packs the order IDs and account ID into the extras and queues an
 * exact run about 200 ms later under a tag specific to that account. onRunJob reads the extras
 * back and runs the restore command for each ID in turn, blocking until each finishes. cancel
 * removes pending runs for that account's tag.
 */
package com.meltarix.portal.trackandtrace.command.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import com.meltarix.portal.evernotejob.HandledCrashJobScheduleCallback
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.trackandtrace.command.TrackAndTraceCommandFactory
import com.meltarix.portal.trackandtrace.di.TrackAndTraceComponentProvider
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb

import io.reactivex.functions.Consumer

import javax.inject.Inject

import timber.log.Timber

class UnhidePendingOrdersJob : Job() {

    @Inject lateinit var commandFactory: TrackAndTraceCommandFactory

    init {
        // Injection must happen at construction so that commandFactory is set before onRunJob
        // runs.
        TrackAndTraceComponentProvider.getTrackAndTraceComponent().inject(this)
    }

    override fun onRunJob(params: Params): Result {
        val applicationComponent = ComponentProvider.getApplicationComponent()
        applicationComponent.crashManager.addBreadcrumb(GenericBreadcrumb(message = "Starting RestorePendingMailsJob", category = "job"))
        Timber.d("startRestorePendingOrders")
        val orderIds = params.extras.getStringArray(ORDER_IDS)
        // A missing account extra yields -1.
        val accountId = params.extras.getLong(ACCOUNT_ID, -1)
        // Restores run one after another on the job thread. Errors are only logged, so the
        // remaining orders still get processed.
        for (orderId in orderIds) {
            commandFactory.getRestoreOrderCommand(accountId, orderId).blockingSubscribe(Consumer<Boolean> { result -> Timber.d("Order restoration successful? %s", result) }, Consumer<Throwable> { error -> Timber.e(error, "Error while restoring order") })
        }
        // Success is returned regardless of the per-order outcomes, so nothing is retried.
        return Result.SUCCESS
    }

    companion object {
        /**
         * This prefix differs from the hide job's prefix, so scheduling one kind of job never
         * replaces the other for the same account.
         */
        const val TAG = "unhide_pending_orders_"
        private const val ORDER_IDS = "ORDER_IDS"
        private const val ACCOUNT_ID = "ACCOUNT_ID"

        @JvmStatic
        fun schedule(accountId: Long, orderIds: Array<String>) {
            val applicationComponent = ComponentProvider.getApplicationComponent()
            applicationComponent.crashManager.addBreadcrumb(GenericBreadcrumb(message = "Schedule UnhidePendingMailsJob", category = "Job"))
            val extras = PersistableBundleCompat().apply {
                putStringArray(ORDER_IDS, orderIds)
                putLong(ACCOUNT_ID, accountId)
            }
            // Scheduling replaces any pending unhide job for the same account, so the IDs from an
            // earlier call that hasn't run yet are dropped.
            JobRequest.Builder(getTag(accountId))
                    .setExact(200L)
                    .setExtras(extras)
                    .setUpdateCurrent(true)
                    .build()
                    .scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK)
        }

        private fun getTag(accountId: Long) = TAG + accountId

        /**
         * Cancels on the calling thread, so a schedule made right after it cannot be cancelled by
         * it.
         */
        @JvmStatic
        fun cancel(accountId: Long) {
            JobManager.instance().cancelAllForTag(getTag(accountId))
        }

    }

}
