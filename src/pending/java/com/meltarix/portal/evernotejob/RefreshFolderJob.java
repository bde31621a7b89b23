/*
 * Background job that refreshes one mail folder once the device is connected, then triggers the
 * operation queue. schedule stores the account and folder ids in the job extras under a per-folder
 * tag; when the job runs, the ids are read back and validated before the refresher for them does
 * the work.
 */
package com.meltarix.portal.evernotejob;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.meltarix.portal.helper.refresh.MailRefresherProvider;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.queue.OperationQueue;
import com.meltarix.portal.trackingcrashes.CrashManager;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;

import javax.inject.Inject;

public class RefreshFolderJob extends Job {

    public static final String TAG = "refresh_folder_";

    private static final String ACCOUNT_ID_EXTRA = "account.id";
    private static final String FOLDER_ID_EXTRA = "folder.id";


    @Inject
    MailRefresherProvider mailRefresherProvider;

    @Inject
    OperationQueue operationQueue;

    @Inject
    CrashManager crashManager;

    /**
     * MailJobCreator builds this job with a plain constructor, so injection must happen here or
     * the fields would be null in onRunJob.
     */
    public RefreshFolderJob() {
        ComponentProvider.getApplicationComponent().inject(RefreshFolderJob.this);
    }

    @Override
    protected Result onRunJob(final Params params) {
        crashManager.addBreadcrumb(
                new GenericBreadcrumb("Starting RefreshFolderJob", "Job")
        );
        final PersistableBundleCompat extras = params.getExtras();
        long folderId = extras.getLong(FOLDER_ID_EXTRA, -1);
        long accountId = extras.getLong(ACCOUNT_ID_EXTRA, -1);
        // Missing extras fall back to -1, so a request without ids fails here instead of
        // refreshing; a zero id is rejected too.
        if (folderId <= 0 || accountId <= 0) {
            return Job.Result.FAILURE;
        }

        mailRefresherProvider.getRefresher(accountId, folderId, true).refresh();
        operationQueue.triggerQueueWork();

        return Result.SUCCESS;
    }

    public static void schedule(final long accountId, final long folderId) {
        ComponentProvider.getApplicationComponent().getCrashManager().addBreadcrumb(
                new GenericBreadcrumb("Schedule RefreshFolderJob", "Job")
        );
        final PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putLong(FOLDER_ID_EXTRA, folderId);
        extras.putLong(ACCOUNT_ID_EXTRA, accountId);
        // The 1 to 2 ms window with an enforced CONNECTED requirement makes the job run as soon as
        // a network is present; setUpdateCurrent replaces a pending refresh for the same folder.
        final JobRequest jobRequest = new JobRequest.Builder(TAG + folderId)
                .setExecutionWindow(1L, 2L)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExtras(extras)
                .setUpdateCurrent(true)
                .setRequirementsEnforced(true)
                .build();

        jobRequest.scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK);
    }
}
