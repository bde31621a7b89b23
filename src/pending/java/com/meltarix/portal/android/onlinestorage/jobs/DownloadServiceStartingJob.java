/*
 * Job whose only work is starting BulkDownloadService as a foreground service. It records a
 * crash-tracking breadcrumb, builds an explicit intent for the service with the injected context
 * and hands that intent to ServiceStarter. ModuleJobScheduler.scheduleItemTransferJob schedules
 * it, and ModuleJobCreator builds it for TAG.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import android.content.Context;
import android.content.Intent;

import com.evernote.android.job.Job;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.service.ServiceStarter;
import com.meltarix.portal.android.onlinestorage.transfer.service.BulkDownloadService;

import javax.inject.Inject;

import timber.log.Timber;

public class DownloadServiceStartingJob extends Job {

    @Inject
    Context context;

    public static final String TAG = "download_service_starting_job";

    /**
     * Injection in the constructor ensures context is set before onRunJob builds the intent.
     */
    DownloadServiceStartingJob() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    protected Result onRunJob(final Params params) {
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("Running DownloadServiceStartingJob", "ACLOUD-441"));
        Timber.d("DownloadServiceStartingJob starts");
        final Intent downloadIntent = new Intent(context, BulkDownloadService.class);
        ServiceStarter.startServiceAsForeground(context, downloadIntent);
        // SUCCESS is returned once ServiceStarter returns; this job does not track the downloads
        // themselves.
        return Result.SUCCESS;
    }

}
