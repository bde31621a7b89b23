/*
 * One-shot job that runs the injected PublicStorageCleanUpCommand and reports SUCCESS once the
 * command returns. ModuleJobScheduler.schedulePublicStorageCleanUpJob schedules it, and
 * ModuleJobCreator builds it for TAG.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import com.evernote.android.job.Job;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.utils.PublicStorageCleanUpCommand;

import javax.inject.Inject;

import timber.log.Timber;

public class PublicStorageCleanUpJob extends Job {

    @Inject
    PublicStorageCleanUpCommand cleanUpCommand;

    public static final String TAG = "public_storage_clean_up_job_tag";

    /**
     * Constructor injection sets cleanUpCommand before onRunJob dereferences it.
     */
    PublicStorageCleanUpJob() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    protected Result onRunJob(Params params) {

        Timber.d("Running the PublicStorageCleanUpJob");

        cleanUpCommand.doCommand();

        return Result.SUCCESS;
    }
}
