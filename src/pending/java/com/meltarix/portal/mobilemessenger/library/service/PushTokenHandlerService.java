/*
 * Uploads a push token to the backend from a network-gated task and maps the sender's outcome onto
 * GcmNetworkManager results. scheduleRun stores the token in the task extras under ARG_PUSH_TOKEN.
 * onRunTask reads it back and passes it to the injected PushTokenSender.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.Task;
import com.google.android.gms.gcm.TaskParams;
import com.meltarix.portal.mobilemessenger.library.communication.MessengerModule;
import com.meltarix.portal.mobilemessenger.library.push.PushTokenSender;

import javax.inject.Inject;

public class PushTokenHandlerService extends GcmTaskService {

    private static final String SERVICE_TAG = "push-upload";
    public static final String ARG_PUSH_TOKEN = "push_token";
    @Inject PushTokenSender pushTokenSender;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, before any onRunTask call uses pushTokenSender.
        MessengerModule.INSTANCE.getLibComponent().inject(this);
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        // Failure is returned when there are no extras or when the sender reports anything other
        // than SUCCESS or RESCHEDULE.
        int result = GcmNetworkManager.RESULT_FAILURE;

        Bundle extras = taskParams.getExtras();
        if (extras != null) {
            // Is null if the extras lack the key, and the sender receives it as it is.
            String pushToken = extras.getString(ARG_PUSH_TOKEN);
            switch (pushTokenSender.sendPushTokenToBackend(pushToken)) {
                case SUCCESS:
                    result = GcmNetworkManager.RESULT_SUCCESS;
                    break;
                case RESCHEDULE:
                    result = GcmNetworkManager.RESULT_RESCHEDULE;
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    public static void scheduleRun(Context context, String pushToken) {
        Bundle extra = new Bundle(1);
        extra.putString(ARG_PUSH_TOKEN, pushToken);
        // Because of the shared tag and updateCurrent, a newer token replaces a pending upload.
        // The 0 to 5 second window lets it run soon after connectivity returns.
        OneoffTask task = new OneoffTask.Builder()
                .setService(PushTokenHandlerService.class)
                .setExecutionWindow(0, 5)
                .setTag(SERVICE_TAG)
                .setUpdateCurrent(true)
                .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED)
                .setPersisted(true)
                .setExtras(extra)
                .build();
        GcmNetworkManager.getInstance(context).schedule(task);
    }

}
