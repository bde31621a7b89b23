/*
 * Wraps the static NetworkUtils connectivity check in an injectable object that holds the context,
 * so callers get the check through injection instead of a static call.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.Context;

import com.meltarix.portal.helper.NetworkUtils;

import javax.inject.Inject;

public class NetworkStatusProvider {
    private final Context context;

    @Inject
    public NetworkStatusProvider(Context context) {
        this.context = context;
    }

    public boolean hasActiveNetworkConnection() {
        return NetworkUtils.hasActiveNetworkConnection(context);
    }
}
