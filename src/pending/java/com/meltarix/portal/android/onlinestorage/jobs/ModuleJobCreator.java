/*
 * Maps job tags to new job instances for the job manager. create builds a fresh job on each call
 * for every tag it knows. It mixes TAG constants from the job classes with literal strings for
 * jobs in other packages, and returns null for any other tag. The tags here must match the ones
 * ModuleJobScheduler passes when scheduling, or a scheduled request would get no job.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.jobs.config.AppSettingsCocosJob;
import com.meltarix.portal.android.onlinestorage.jobs.config.DownloadConfigJob;
import com.meltarix.portal.android.onlinestorage.monitoring.UploadBucketLogJob;

public class ModuleJobCreator implements JobCreator {

    public ModuleJobCreator() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public Job create(String tag) {

        // Stays null for unknown tags, through the empty default branch.
        Job job = null;
        switch (tag) {
            // Literal tag; ModuleJobScheduler.scheduleConfigDownloadJobs schedules the same
            // string.
            case "download_config_job_tag":
                job = new DownloadConfigJob();
                break;
            case DownloadPclConfigJob.TAG:
                job = new DownloadPclConfigJob();
                break;
            case IncreaseQuotaJob.TAG:
                job = new IncreaseQuotaJob();
                break;
            case DownloadServiceStartingJob.TAG:
                job = new DownloadServiceStartingJob();
                break;
            case UploadServiceStartingJob.TAG:
                job = new UploadServiceStartingJob();
                break;
            // Also a literal that must match the "CocosConfigJob" string scheduled in
            // scheduleConfigDownloadJobs.
            case "CocosConfigJob":
                job = new AppSettingsCocosJob();
                break;
            case "UploadBucketLogJob":
                job = new UploadBucketLogJob();
                break;
            case PublicStorageCleanUpJob.TAG:
                job = new PublicStorageCleanUpJob();
                break;
            default:
                break;
        }
        return job;
    }
}
