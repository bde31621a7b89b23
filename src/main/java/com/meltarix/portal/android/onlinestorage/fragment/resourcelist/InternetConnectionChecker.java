/*
 * Wraps the injected NetworkUtils to tell whether a network connection is active. In the
 * check-and-notify variant it also shows a snackbar on the given container view, with an action
 * that opens the Wi-Fi settings.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist;

import android.view.View;

import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider;
import com.meltarix.portal.android.onlinestorage.module.R;
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils;
import com.meltarix.portal.android.onlinestorage.utils.ui.CloudSnackbar;
import com.meltarix.portal.android.onlinestorage.utils.ui.SnackbarModel;

import javax.inject.Inject;

/**
 * Check the network connection status.
 */
public class InternetConnectionChecker {

    @Inject
    NetworkUtils networkUtils;

    @Inject
    CloudSnackbar cloudSnackbar;

    private final View containerView;

    public InternetConnectionChecker(View containerView) {
        // Injection runs first, so both injected fields are set before any check method can run.
        ComponentProvider.getApplicationComponent().inject(this);
        this.containerView = containerView;
    }

    public boolean hasNetWorkConnection() {
        return networkUtils.hasActiveNetworkConnection();
    }

    /**
     * Returns false and shows the snackbar when offline; ContentManager's refresh makes no server
     * call on false.
     */
    public boolean performConnectionStateCheckAndShowSnackbar() {
        if (!networkUtils.hasActiveNetworkConnection()) {
            showNoInternetNotification();
            return false;
        }

        return true;
    }

    private void showNoInternetNotification() {
        // The snackbar is anchored on containerView, shows the connection-failed text and has a
        // settings action.
        SnackbarModel model = new SnackbarModel.Builder()
                .view(containerView)
                .text(R.string.alert_text_connection_unsuccessful)
                .intent(NetworkUtils.getWifiSettingsIntent())
                .actionLabel(R.string.cloud_settings_title)
                .build();
        cloudSnackbar.show(model);
    }

}
