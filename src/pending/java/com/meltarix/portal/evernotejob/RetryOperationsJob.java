/*
 * Job that, once a network connection is available, triggers the operation queue and then, for
 * each account, processes persisted pending commands and sends pending messages. schedule enqueues
 * a single fixed-tag request, so a second call replaces any pending one; MailJobCreator maps that
 * tag back to this class, whose constructor injects the queue, preferences and crash manager
 * before onRunJob uses them.
 */
package com.meltarix.portal.evernotejob;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.core.controller.MessagingControllerFactory;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.queue.OperationQueue;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * This job is used to trigger the operation queue in case we have connectivity again.
 */
public class RetryOperationsJob extends Job {
    public static final String TAG = "connectivity-listening-job";

    @Inject
    OperationQueue operationQueue;

    @Inject
    Preferences preferences;

    @Inject
    CrashManager crashManager;

    public RetryOperationsJob() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    protected Result onRunJob(Params params) {
        crashManager.addBreadcrumb(
                new GenericBreadcrumb("Starting RetryOperationsJob", "Job")
        );
        // An exception from the queue or any account skips the remaining accounts and asks the job
        // library to reschedule the whole run, so accounts already handled are processed again
        // next time.
        try {
            operationQueue.triggerQueueWork();
            for (Account account : preferences.getAccounts()) {
                new PersistentCommandEnqueuer().processPendingCommands(account.getUuid());

                final MessagingControllerFactory messagingControllerFactory = new MessagingControllerFactory();
                messagingControllerFactory.getController(account).sendPendingMessages(account);
            }
            return Result.SUCCESS;
        } catch (Exception e) {
            Timber.e(e, "Could not retry commands");
            return Result.RESCHEDULE;
        }
    }

    public static void schedule() {
        ComponentProvider.getApplicationComponent().getCrashManager().addBreadcrumb(
                new GenericBreadcrumb("Schedule RetryOperationsJob", "Job")
        );
        // The 1 to 2 ms window with an enforced CONNECTED requirement makes the job run right
        // after connectivity is present rather than at a set time.
        final JobRequest jobRequest = new JobRequest.Builder(TAG)
                .setExecutionWindow(1L, 2L)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setUpdateCurrent(true)
                .setRequirementsEnforced(true)
                .build();

        jobRequest.scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK);
    }

}
