package com.meltarix.portal.k9ui.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import timber.log.Timber;

/**
 * Receives GCM push intents and hands them to {@link GenericGCMIntentService}
 * while keeping the device awake.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Forwards every push to the intent service; the wake lock taken here must be released by
        // completeWakefulIntent in the service.
        Timber.i("Push Received");

        // Explicitly specify that GenericGCMIntentService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                GenericGCMIntentService.class.getName());

        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // RESULT_OK tells the ordered broadcast sender the push was accepted.
        setResultCode(Activity.RESULT_OK);
    }
}
