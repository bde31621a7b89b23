/*
 * Attaches one AdView to its container when the ad loads, reports the load result to the
 * configuration's callback and starts the optional entry animation. AdMobNetwork creates one
 * instance per view and passes itself in, so each report names the network that finished.
 */
package com.meltarix.portal.ads.network.admob;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.meltarix.portal.ads.AdConfiguration;
import com.meltarix.portal.ads.network.Network;
import com.meltarix.portal.ads.network.NetworkCallback;

public class AdMobListener extends AdListener {
    private final Network network;
    private final AdView adView;
    private final AdConfiguration configuration;
    private final ViewGroup container;
    /**
     * Set after the first successful load so a later load does not add the same view again;
     * addView throws for a view that already has a parent.
     */
    private boolean viewAdded;

    public AdMobListener(Network network, AdView adView, AdConfiguration configuration, ViewGroup container) {
        this.network = network;
        this.adView = adView;
        this.configuration = configuration;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        if (!viewAdded) {
            container.addView(adView);
            viewAdded = true;
        }
        NetworkCallback callback = configuration.getCallback();
        callback.onSetupFinished(network, true);
        if (configuration.hasAnimationIn()) {
            adView.startAnimation(configuration.getAnimationIn());
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        NetworkCallback callback = configuration.getCallback();
        callback.onSetupFinished(network, false);
    }
}
