/*
 * Background job that refreshes the product communication layer configuration. On each run it
 * builds a Cocos downloader from the injected configuration, context and HTTP client, then asks it
 * to refresh. ModuleJobCreator builds this job for TAG, and ModuleJobScheduler schedules it
 * periodically alongside the other config jobs.
 */
package com.meltarix.portal.android.onlinestorage.jobs;

import android.content.Context;

import com.evernote.android.job.Job;
import com.meltarix.android.pcl.controller.CocosPCLConfiguration;
import com.meltarix.android.pcl.controller.PCLDownloaderFactory;
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import timber.log.Timber;

public class DownloadPclConfigJob extends Job {

    public static final String TAG = "download_pcl_config_job_tag";

    @Inject
    CocosPCLConfiguration pclConfiguration;
    @Inject
    Context context;
    @Inject
    OkHttpClient okHttpClient;



    /**
     * Injection runs in the constructor, so all three fields are set before the job library can
     * call onRunJob.
     */
    DownloadPclConfigJob() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    protected Result onRunJob(Params params) {

        Timber.d("Running the DownloadPclConfigJob");

        // A new factory and downloader are built on every run, and nothing is kept between runs.
        PCLDownloaderFactory pclDownloaderFactory = new PCLDownloaderFactory();

        pclDownloaderFactory.createCocosInstance(pclConfiguration, context, okHttpClient).refreshProductCommunicationLayers();

        // SUCCESS is returned whenever the refresh call returns; the result does not depend on
        // what the refresh did.
        return Result.SUCCESS;
    }

}
