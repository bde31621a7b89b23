/*
 * Defers a push payload until the network is connected, then hands it to BackgroundUpdateService.
 * runOnNetworkAvailable schedules a persisted one-off task that carries the payload. When the task
 * runs, onRunTask copies those extras into an intent that starts the service.
 */
package com.meltarix.portal.mobilemessenger.library.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.Task;
import com.google.android.gms.gcm.TaskParams;
import com.meltarix.portal.mobilemessenger.library.utils.LogUtils;

public class GCMBackgroundUpdateTriggerService extends GcmTaskService {

    private static final String TAG = GCMBackgroundUpdateTriggerService.class.getSimpleName();

    @Override
    public int onRunTask(TaskParams taskParams) {
        final Intent updateService = new Intent(this, BackgroundUpdateService.class);
        Bundle pushPayload = taskParams.getExtras();
        if (pushPayload != null) {
            updateService.putExtras(pushPayload);
        }
        // Success is reported as soon as the service is started; the outcome of processing the
        // push does not affect the task result.
        startService(updateService);
        return GcmNetworkManager.RESULT_SUCCESS;
    }

    public static void runOnNetworkAvailable(Context context, Bundle pushPayload) {
        // The 0 to 1 second window asks for the task to run almost at once after the
        // connected-network requirement is met, and persistence keeps it across reboots.
        final OneoffTask task =
                new OneoffTask.Builder().setTag(TAG).setExecutionWindow(0, 1)
                        .setService(GCMBackgroundUpdateTriggerService.class)
                        .setExtras(pushPayload).setPersisted(true)
                        .setRequiredNetwork(Task.NETWORK_STATE_CONNECTED).build();
        LogUtils.d(TAG, "Schedule task on network connected: " + task.toString());
        GcmNetworkManager.getInstance(context).schedule(task);
    }

}
