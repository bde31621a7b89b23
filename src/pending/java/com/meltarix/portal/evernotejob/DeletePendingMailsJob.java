/*
 * Background job that, about five seconds after scheduling, asks PersistentCommandEnqueuer to
 * delete hidden pending mails for one account and folder. schedule packs both ids into the job
 * extras under a per-folder tag, onRunJob reads them back, and cancel drops every queued request
 * carrying that folder's tag.
 */
package com.meltarix.portal.evernotejob;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.service.PersistentCommandEnqueuer;
import com.meltarix.portal.trackingcrashes.GenericBreadcrumb;

import timber.log.Timber;

public class DeletePendingMailsJob extends Job {

    /**
     * Prefix for the per-folder tags; MailJobCreator matches it with startsWith to create this job
     * again.
     */
    static final String TAG = "delete_pending_mails_";

    @Override
    protected Result onRunJob(final Params params) {
        ComponentProvider.getApplicationComponent().getCrashManager().addBreadcrumb(
                new GenericBreadcrumb("Starting DeletePendingMailsJob", "Job")
        );
        Timber.d("startDeletePendingMessages");

        PersistableBundleCompat persistableBundleCompat = params.getExtras();
        // A missing extra yields -123, which is passed on to the enqueuer without any check.
        long folderId = persistableBundleCompat.getLong("FOLDER_ID", -123L);
        long accountId = persistableBundleCompat.getLong("ACCOUNT_ID", -123L);
        PersistentCommandEnqueuer persistentCommandEnqueuer = new PersistentCommandEnqueuer();
        persistentCommandEnqueuer.deletePendingHidden(accountId, folderId);
        return Result.SUCCESS;
    }

    public static void schedule(final long accountId, final long folderId) {
        ComponentProvider.getApplicationComponent().getCrashManager().addBreadcrumb(
                new GenericBreadcrumb("Schedule DeletePendingMailsJob", "Job")
        );
        PersistableBundleCompat extras = new PersistableBundleCompat();
        extras.putLong("FOLDER_ID", folderId);
        extras.putLong("ACCOUNT_ID", accountId);
        // setUpdateCurrent replaces a pending request with the same tag, so repeated calls for one
        // folder restart the five-second delay instead of stacking jobs.
        new JobRequest.Builder(getTag(folderId))
                .setExact(5000L)
                .setExtras(extras)
                .setUpdateCurrent(true)
                .build()
                .scheduleAsync(HandledCrashJobScheduleCallback.CALLBACK);
    }

    /**
     * Folder 42 gives the tag delete_pending_mails_42, matching what schedule uses.
     */
    private static String getTag(long folderId) {
        return TAG + folderId;
    }

    /**
     * Cancellation is handed to RxCommandExecutor rather than run inline on the calling thread.
     */
    public static void cancel(final long folderId) {
        (new RxCommandExecutor()).execute(() -> JobManager.instance().cancelAllForTag(getTag(folderId)));
    }

}
