/*
 * On every broadcast it receives, this receiver asks the connectivity service for the active
 * network and reports the result to the callback given at construction. A connected network goes
 * to onNetworkEnabled and anything else to onNetworkDisabled. No earlier state is kept, so the
 * same state may be reported several times in a row.
 */
package com.meltarix.portal.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityBroadcastReceiver extends BroadcastReceiver {

    private NetworkStateChangedCallback networkStateChangedCallback;

    public ConnectivityBroadcastReceiver(NetworkStateChangedCallback networkStateChangedCallback) {
        this.networkStateChangedCallback = networkStateChangedCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // If the service cannot be obtained, nothing is reported at all, not even a disabled
        // state.
        if(connectivityManager != null) {
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if(networkStateChangedCallback != null) {
                // A missing active network (null) is handled the same way as one that exists but
                // is not connected.
                if(info != null && info.isConnected()) {
                    networkStateChangedCallback.onNetworkEnabled();
                } else {
                    networkStateChangedCallback.onNetworkDisabled();
                }
            }
        }
    }

    public interface NetworkStateChangedCallback {
        void onNetworkEnabled();
        void onNetworkDisabled();
    }

}
