/*
 * Job creator that turns a job tag into a fresh job instance, first checking mail-related tags and
 * then, only when none of those matched, track-and-trace tags. Returning null for an unknown tag
 * lets the job library try other registered creators.
 */
package com.meltarix.portal.evernotejob;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.meltarix.portal.push.RefreshImapPushersJob;
import com.meltarix.portal.push.RestartPushJob;
import com.meltarix.portal.trackandtrace.command.job.HidePendingOrdersJob;
import com.meltarix.portal.trackandtrace.command.job.UnhidePendingOrdersJob;

public class MailJobCreator implements JobCreator {

    @Override
    public Job create(String tag) {
        final Job mailJobs = createMailJobs(tag);

        // Null means no mail job matched; the track-and-trace check also returns null for tags it
        // does not know.
        if (mailJobs == null) {
            return createTrackAndTraceJobs(tag);
        }

        return mailJobs;
    }

    private Job createMailJobs(String tag) {
        // Per-folder tags such as delete_pending_mails_42 need prefix matching, so these first two
        // branches use startsWith while fixed tags use equals.
        if (tag.startsWith(DeletePendingMailsJob.TAG)) {
            return new DeletePendingMailsJob();
        } else if (tag.startsWith(RefreshFolderJob.TAG)) {
            return new RefreshFolderJob();
        } else if (tag.equals(RetryOperationsJob.TAG)) {
            return new RetryOperationsJob();
        } else if (tag.equals("RestartPushJob.RESTART_PUSHERS")) {
            return new RestartPushJob();
        } else if (tag.equals("RefreshImapPushersJob.REFRESH_PUSHERS")) {
            return new RefreshImapPushersJob();
        } else if (tag.equals("rating_dialog_job")) {
            return new RatingDialogJob();
        } else if (tag.equals("create_local_pcl_job")) {
            return new LocalPCLJob();
        } else if (tag.equals("pacs_request_job")) {
            return new PacsRequestJob();
        }
        return null;
    }

    private Job createTrackAndTraceJobs(String tag) {
        // Prefix matching accepts any suffix after the prefix.
        if (tag.startsWith("hide_pending_orders_")) {
            return new HidePendingOrdersJob();
        } else if (tag.startsWith("unhide_pending_orders_")) {
            return new UnhidePendingOrdersJob();
        }
        return null;
    }
}
