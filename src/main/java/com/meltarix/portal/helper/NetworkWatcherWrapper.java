/*
 * Keeps at most one connectivity receiver registered on the stored Context. A caller subscribes
 * once to start getting network callbacks and unsubscribes to stop them.
 */
package com.meltarix.portal.helper;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class NetworkWatcherWrapper {

    private Context context;
    private ConnectivityBroadcastReceiver connectivityBroadcastReceiver;

    public NetworkWatcherWrapper(Context context) {
        this.context = context;
    }

    public void subscribeToNetworkChanges(ConnectivityBroadcastReceiver.NetworkStateChangedCallback networkStateChangedCallback) {
        // A second subscribe while a receiver is registered is ignored, so the new callback is
        // dropped and the first one stays active.
        if(connectivityBroadcastReceiver == null) {
            connectivityBroadcastReceiver = new ConnectivityBroadcastReceiver(networkStateChangedCallback);
            context.registerReceiver(connectivityBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unsubscribeToNetworkChanges() {
        if(context != null && connectivityBroadcastReceiver != null) {
            context.unregisterReceiver(connectivityBroadcastReceiver);
        }
        // The field is cleared even when nothing was unregistered, so a later subscribe always
        // registers a new receiver.
        connectivityBroadcastReceiver = null;
    }

}
