/*
 * Runs a background job that asks an injected provider for an apply-app-settings command and calls
 * doCommand on it. The job reports SUCCESS whenever that call returns without throwing.
 */
package com.meltarix.portal.android.onlinestorage.jobs.config;

import com.evernote.android.job.Job;
import com.meltarix.portal.android.onlinestorage.config.cocos.ApplyAppSettingsCommandProvider;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;

import javax.inject.Inject;

import timber.log.Timber;

public class AppSettingsCocosJob extends Job {

    public static final String TAG = "CocosConfigJob";

    @Inject
    ApplyAppSettingsCommandProvider cocosCommandProvider;

    public AppSettingsCocosJob() {
        // Injection happens in the constructor, so cocosCommandProvider is set before onRunJob can
        // run.
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    protected Result onRunJob(Params params) {
        Timber.i("Starting job: %s", TAG);
        cocosCommandProvider.getApplyAppSettingsCommand().doCommand();
        return Result.SUCCESS;
    }
}
