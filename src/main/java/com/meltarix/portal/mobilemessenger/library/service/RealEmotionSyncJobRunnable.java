/*
 * Performs one real emotion sync if the messenger module is ready and a user is configured, and
 * turns the outcome into a job result. Both skip cases return SUCCESS, so the job is not retried
 * for them. IO and Gson parsing errors return RESCHEDULE, and an ArrayIndexOutOfBoundsException
 * returns FAILURE. Other runtime exceptions from the manager are not caught here.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.evernote.android.job.Job;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.gateway.realemotion.RealEmotionManager;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.configuration.MessengerSettings;

import java.io.IOException;

/**
 * Job runnable that syncs the real emotions.
 */
public class RealEmotionSyncJobRunnable implements JobRunnable {

    private static final String LOG_TAG = RealEmotionSyncJobRunnable.class.getSimpleName();

    private final MessengerSettings messengerSettings;
    private final RealEmotionManager realEmotionManager;

    public RealEmotionSyncJobRunnable(MessengerSettings messengerSettings,
                                      RealEmotionManager realEmotionManager) {
        this.messengerSettings = messengerSettings;
        this.realEmotionManager = realEmotionManager;
    }

    @Override
    public Job.Result onRun(Job.Params params) {
        LogUtils.i(LOG_TAG, "Syncing Real Emotion from task: " + params.getTag());

        // RealEmotionSyncJob.onRunJob returns FAILURE when the module is not ready, but this check
        // ends the run as done.
        if (!isModuleReady()) {
            LogUtils.d(LOG_TAG, "Messenger module not ready");
            return Job.Result.SUCCESS;
        }

        //user has to be logged in
        if (!messengerSettings.isConfigured()) {
            LogUtils.d(LOG_TAG, "No active user available, no need to sync");
            return Job.Result.SUCCESS;
        }

        try {
            realEmotionManager.syncRealEmotions();
            // network and parsing errors exit with rescheduling
        } catch (IOException | JsonIOException | JsonSyntaxException e) {
            LogUtils.w(LOG_TAG, "Failed to sync", e);
            return Job.Result.RESCHEDULE;
        } catch (ArrayIndexOutOfBoundsException e) {
            // fail without rescheduling
            return Job.Result.FAILURE;
        }
        LogUtils.d(LOG_TAG, "Successfully synced Real Emotions");

        return Job.Result.SUCCESS;
    }

    /**
     * Package-visible instance method over the module singleton, so a subclass in this package can
     * override the readiness check.
     */
    boolean isModuleReady() {
        return MessengerModule.INSTANCE.isModuleReady();
    }
}
