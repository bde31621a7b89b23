package com.meltarix.portal.android.lib.ads.network.admob;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.meltarix.portal.android.lib.ads.AdConfiguration;
import com.meltarix.portal.android.lib.ads.network.Network;
import com.meltarix.portal.android.lib.ads.network.NetworkCallback;

/**
 * Listener, which communicates the lifecycle events of an AdMob view to the
 * {@link NetworkCallback}.
 */
public class AdMobListener implements AdListener {

    // The underlying network
    private Network network;
    // The ad banner
    private AdView adMobView;
    // The configuration object
    private AdConfiguration configuration;

    /**
     * Constructor
     *
     * @param network The underlying network
     * @param adMobView The ad banner
     * @param configuration The configuration object
     */
    public AdMobListener(Network network, AdView adMobView, AdConfiguration configuration) {
        this.network = network;
        this.adMobView = adMobView;
        this.configuration = configuration;
    }

    @Override
    public void onReceiveAd(Ad ad) {
        // call the callback
        NetworkCallback callback = configuration.getCallback();
        // Every successful load reports success to the callback before any animation runs, so the
        // callback never waits on the animation.
        callback.onSetupFinished(network, true);

        // animate by need
        if (configuration.hasAnimationIn()) {
            // The in-animation is optional; without one the banner simply appears as it is.
            adMobView.startAnimation(configuration.getAnimationIn());
        }
    }

    @Override
    public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
        NetworkCallback callback = configuration.getCallback();
        // A failed load only reports false; the view's visibility is left unchanged here, whatever
        // the error code is.
        callback.onSetupFinished(network, false);
    }

    @Override
    public void onDismissScreen(Ad ad) {
        // hook - nothing to do

    }

    @Override
    public void onLeaveApplication(Ad ad) {
        // hook - nothing to do

    }

    @Override
    public void onPresentScreen(Ad ad) {
        // hook - nothing to do

    }
}
