/*
 * Job that starts BulkUploadService as a foreground service. It adds a crash-tracking breadcrumb,
 * builds an explicit intent with the injected context and passes the intent to ServiceStarter. It
 * mirrors DownloadServiceStartingJob: ModuleJobScheduler.scheduleItemTransferJob schedules it, and
 * ModuleJobCreator creates it for TAG.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import android.content.Context;
import android.content.Intent;

import com.evernote.android.job.Job;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.service.ServiceStarter;
import com.meltarix.portal.android.onlinestorage.transfer.service.BulkUploadService;

import javax.inject.Inject;

public class UploadServiceStartingJob extends Job {

    public static final String TAG = "upload_service_starting_job";

    @Inject
    Context context;

    /**
     * Constructor injection makes context available before onRunJob builds the intent.
     */
    UploadServiceStartingJob() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    protected Result onRunJob(final Params params) {
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("Running UploadServiceStartingJob", "ACLOUD-441"));

        final Intent uploadIntent = new Intent(context, BulkUploadService.class);
        ServiceStarter.startServiceAsForeground(context, uploadIntent);

        // SUCCESS is returned as soon as ServiceStarter returns; this job does not track the
        // uploads themselves.
        return Result.SUCCESS;
    }

}
