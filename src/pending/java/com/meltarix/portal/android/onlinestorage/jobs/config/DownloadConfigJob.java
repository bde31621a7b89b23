/*
 * A background job that rechecks the app configuration. It records a crash-report breadcrumb,
 * looks up the application component, reads two URL strings from resources and passes them to the
 * config handler. It returns SUCCESS whenever recheckConfig returns without throwing.
 */
package com.meltarix.portal.android.onlinestorage.jobs.config;

import android.content.Context;

import com.evernote.android.job.Job;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.GenericBreadcrumb;
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;
import com.meltarix.portal.android.onlinestorage.injection.ApplicationComponent;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;

import timber.log.Timber;

public class DownloadConfigJob extends Job {

    public static final String TAG = "download_config_job_tag";

    @Override
    protected Result onRunJob(final Params params) {
        CrashInfo.addBreadcrumb(new GenericBreadcrumb("Running DownloadConfigJob", "ACLOUD-441"));

        Timber.d("Running the DownloadConfigJob");

        // Dependencies are looked up from the component at run time rather than injected into
        // fields, so the job keeps no state and needs no constructor.
        ApplicationComponent applicationComponent = ComponentProvider.getApplicationComponent();
        Context context = applicationComponent.getContext();

        // The two URLs are passed in the order config URL, then debug config URL, exactly as read
        // from resources.
        applicationComponent.getConfigHandler().recheckConfig(context.getString(R.string.onlinestorage_config_url),
            context.getString(R.string.onlinestorage_debug_config_url));

        return Result.SUCCESS;
    }
}
