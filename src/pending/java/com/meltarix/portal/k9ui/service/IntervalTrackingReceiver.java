/*
 * On every broadcast it receives, forces a send through a new BrainEndpoint instance.
 */
package com.meltarix.portal.k9ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltarix.portal.tracking.BrainEndpoint;

import timber.log.Timber;

public class IntervalTrackingReceiver extends BroadcastReceiver {

    /**
     * Three hours in milliseconds: 3 × 60 × 60 × 1000 = 10,800,000.
     */
    public static final int TRACKING_INTERVAL = 3 * 60 * 60 * 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.v("Received intent");
        new BrainEndpoint().forceSend(context);
    }
}
