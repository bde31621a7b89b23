/*
 * Archives a batch of an account's orders in the background, using the Evernote android-job
 * library. schedule stores the order IDs and account ID in the job extras and queues an exact run
 * about five seconds later under a tag specific to that account. When the job runs, it reads those
 * extras back and runs the archive command for each ID in turn, blocking until each finishes.
 * cancel drops any pending run for the account.
 */
package com.meltarix.portal.trackandtrace.command.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import com.meltarix.portal.android.lib.commands.CompletableCommand
import com.meltarix.portal.android.lib.commands.RxCommandExecutor
import com.meltarix.portal.evernotejob.HandledCrashJobScheduleCallback
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.trackandtrace.command.TrackAndTraceCommandFactory
import com.meltarix.portal.trackandtrace.di.TrackAndTraceComponentProvider
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb

import io.reactivex.functions.Consumer

import javax.inject.Inject

import timber.log.Timber

class HidePendingOrdersJob : Job() {

    @Inject lateinit var commandFactory: TrackAndTraceCommandFactory

    init {
        // The command factory must be injected at construction, because onRunJob uses it.
        TrackAndTraceComponentProvider.getTrackAndTraceComponent().inject(this)
    }

    override fun onRunJob(params: Params): Result {
        val applicationComponent = ComponentProvider.getApplicationComponent()
        applicationComponent.crashManager.addBreadcrumb(GenericBreadcrumb(message = "Starting HidePendingMailsJob", category = "job"))
        Timber.d("startArchivePendingOrders")
        val orderIds = params.extras.getStringArray(ORDER_IDS)
        // If the extra is absent, the account ID falls back to -1.
        val accountId = params.extras.getLong(ACCOUNT_ID, -1)
        // Orders are processed one after another. The error consumer logs failures without
        // rethrowing, so one failed order doesn't stop the rest.
        for (orderId in orderIds) {
            commandFactory.getArchiveOrderCommand(accountId, orderId).blockingSubscribe(Consumer<Boolean> { result -> Timber.d("Order archival successful? %s", result) }, Consumer<Throwable> { error -> Timber.e(error, "Error while archiving order") })
        }
        // The job reports success regardless of the individual results, so the library doesn't
        // retry failed orders.
        return Result.SUCCESS
    }

    companion object {
        /**
         * The prefix is combined with the account ID, so account 42 gets the tag
         * "hide_pending_orders_42".
         */
        const val TAG = "hide_pending_orders_"
        private const val ORDER_IDS = "ORDER_IDS"
        private const val ACCOUNT_ID = "ACCOUNT_ID"

        @JvmStatic
        fun schedule(accountId: Long, orderIds: Array<String>) {
            val applicationComponent = ComponentProvider.getApplicationComponent()
            applicationComponent.crashManager.addBreadcrumb(GenericBreadcrumb(message = "Schedule HidePendingMailsJob", category = "Job"))
            val extras = PersistableBundleCompat().apply {
                putStringArray(ORDER_IDS, orderIds)
                putLong(ACCOUNT_ID, accountId)
            }
            // With setUpdateCurrent(true), the library cancels any job already pending under the
            // same tag, so only the latest order list per account survives. An earlier batch that
            // hasn't run yet is discarded. The job runs about 5000 ms after scheduling.
            JobRequest.Builder(getTag(accountId))
                    .setExact(5000L)
                    .setExtras(extras)
                    .setUpdateCurrent(true)
                    .build()
                    .scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK)
        }

        internal fun getTag(accountId: Long): String {
            return TAG + accountId
        }

        @JvmStatic
        fun cancel(accountId: Long) {
            // The cancellation is wrapped in a CompletableCommand and handed to RxCommandExecutor,
            // rather than being called on JobManager directly.
            RxCommandExecutor().execute(CompletableCommand { JobManager.instance().cancelAllForTag(getTag(accountId)) })
        }
    }

}
