/*
 * Runs a background job that refreshes one ConfigItem with the job's context. An IOException is
 * logged and returned as RESCHEDULE so the job library tries again; otherwise the job reports
 * SUCCESS.
 */
package com.meltarix.portal.android.onlinestorage.jobs.config;

import android.support.annotation.NonNull;

import com.evernote.android.job.Job;
import com.meltarix.portal.android.onlinestorage.config.ConfigItem;

import java.io.IOException;

import timber.log.Timber;

public class CocosConfigJob extends Job {

    private ConfigItem configItem;

    public CocosConfigJob(ConfigItem configItem) {
        this.configItem = configItem;
    }

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        try {
            configItem.updateConfig(getContext());
        } catch (IOException e) {
            Timber.e(e);
            return Result.RESCHEDULE;
        }
        return Result.SUCCESS;
    }
}
