/*
 * A broadcast receiver that calls the AditionView's onConnectionChanged on every connectivity
 * broadcast. The registered flag makes start and stop repeatable: a second start does not register
 * twice, and stop does nothing when not registered.
 */
package com.velrolia.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/** Tells the AditionView when the connectivity changes, while the creative listens for it. */
class NetworkListener extends BroadcastReceiver {
    private final Context context;
    private final AditionView aditionView;
    private boolean registered;

    NetworkListener(Context context, AditionView aditionView) {
        // Registers on the application context rather than the context passed in, which may be an
        // activity.
        this.context = context.getApplicationContext();
        this.aditionView = aditionView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        aditionView.onConnectionChanged();
    }

    void startNetworkListener() {
        if (!registered) {
            context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        }
    }

    void stopNetworkListener() {
        if (registered) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and the flag check avoids that.
            context.unregisterReceiver(this);
            registered = false;
        }
    }

    void stopAllNetworkListeners() {
        stopNetworkListener();
    }
}
