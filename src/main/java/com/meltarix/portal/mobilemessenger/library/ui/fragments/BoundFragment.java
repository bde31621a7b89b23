package com.meltarix.portal.mobilemessenger.library.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.library.events.PermanentLogoutEvent;
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication;
import com.meltarix.portal.mobilemessenger.library.service.ServiceBinder;
import com.meltarix.portal.mobilemessenger.library.utils.Utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base fragment that binds the messaging service while it is resumed and, while connected, tells
 * the service when the network comes back.
 */
public abstract class BoundFragment extends Fragment implements ServerCommunication.ServerListener {

    private static final String LOGTAG = BoundFragment.class.getSimpleName();
    protected ServiceBinder serviceBinder;
    protected boolean serviceBound;

    private boolean isNetworkChangeReceiverRegistered;
    private IntentFilter connIntentFilter;
    private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity broadcasts also fire when the connection is lost. Only the online case
            // is forwarded.
            if (Utils.isOnline(context)) {
                // means we have internet connection
                if (serviceBinder != null) {
                    serviceBinder.onInternetConnected();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        connIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The binder is null after onPause, so each resume creates a fresh binding.
        if (getServiceBinder() == null) {
            serviceBinder = ServiceBinder.getInstance(this, getClass().getSimpleName());
            serviceBinder.establishServerConnection();
        }

        FragmentActivity activity = getActivity();
        // The flag keeps the receiver from being registered twice or unregistered when it was
        // never registered, which would throw.
        if (activity != null && !isNetworkChangeReceiverRegistered) {
            activity.registerReceiver(networkChangeReceiver, connIntentFilter);
            isNetworkChangeReceiverRegistered = true;
        }
    }

    @Override
    public void onPause() {
        FragmentActivity activity = getActivity();
        if (activity != null && isNetworkChangeReceiverRegistered) {
            activity.unregisterReceiver(networkChangeReceiver);
            isNetworkChangeReceiverRegistered = false;
        }

        serviceBound = false;
        if (serviceBinder != null) {
            LogUtils.d(LOGTAG, "BoundFragment -> Unbinding Service…");
            serviceBinder.unbind();
            // Cleared through serviceUnBound so that subclass overrides also see the unbind.
            serviceUnBound();
            serviceBinder = null;
        }

        super.onPause();
    }

    public ServiceBinder getServiceBinder() {
        return serviceBinder;
    }

    @Override
    public void serviceBound() {
        // Reassigns the field to itself. The state change here is only the serviceBound flag.
        serviceBinder = getServiceBinder();
        serviceBound = true;
    }

    @Override
    public void serviceUnBound() {
        serviceBound = false;
        serviceBinder = null;
    }

    @Override
    public void startedLogin() {

    }

    @Override
    public void loggedIn() {

    }

    @Override
    public void loggedOut() {

    }

    @Override
    public void permanentlyLoggedOut() {
        EventBus.getDefault().post(new PermanentLogoutEvent());
    }
}
