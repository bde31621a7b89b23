/*
 * Sends a push token stored in the job extras to the backend and maps the sender's outcome onto a
 * job result. A messenger module that is not ready gives RESCHEDULE, checked before the token is
 * read, and a missing token gives FAILURE.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import com.evernote.android.job.Job;
import com.evernote.android.job.util.support.PersistableBundleCompat;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.push.PushTokenSender;

import javax.inject.Inject;

/**
 * Transmits the PushToken to the push indication service.
 */
public class PushTokenJobRunnable implements JobRunnable {

    /**
     * Extras key under which PushTokenHandlerJob.scheduleRun stores the token.
     */
    static final String ARG_PUSH_TOKEN = "push_token";

    private final PushTokenSender pushTokenSender;

    /**
     * Default constructor.
     *
     * @param pushTokenSender used to send the push token to backend
     */
    @Inject
    public PushTokenJobRunnable(PushTokenSender pushTokenSender) {
        this.pushTokenSender = pushTokenSender;
    }

    @Override
    public Job.Result onRun(Job.Params params) {
        PersistableBundleCompat extras = params.getExtras();

        if (!isModuleReady()) {
            return Job.Result.RESCHEDULE;
        }

        String token = extras.getString(ARG_PUSH_TOKEN, null);

        if (token == null) {
            return Job.Result.FAILURE;
        }

        // SUCCESS and RESCHEDULE pass straight through; any other outcome from the sender becomes
        // FAILURE.
        switch (pushTokenSender.sendPushTokenToBackend(token)) {
            case SUCCESS:
                return Job.Result.SUCCESS;
            case RESCHEDULE:
                return Job.Result.RESCHEDULE;
            default:
                return Job.Result.FAILURE;
        }
    }

    /**
     * Package-visible instance method over the module singleton, so a subclass in this package can
     * override the readiness check.
     */
    boolean isModuleReady() {
        return MessengerModule.INSTANCE.isModuleReady();
    }
}
