/*
 * Passes Google Mobile Ads load events for one AdManagerAdView on to the configuration's
 * NetworkCallback. On a successful load it replaces the container's content with the ad view,
 * reports success and then plays the in-animation if one is configured. On a failed load it logs
 * the error and reports false. The owning network calls disposeViews when it tears the ad down.
 */
package com.meltarix.portal.ads.network.doubleclick;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.meltarix.portal.ads.AdConfiguration;
import com.meltarix.portal.ads.Network;
import com.meltarix.portal.ads.NetworkCallback;

import timber.log.Timber;

public class DoubleclickListener extends AdListener {
    private final Network network;
    private final AdConfiguration configuration;
    private AdManagerAdView adView;
    /**
     * Makes sure the view is inserted only once, even if onAdLoaded fires again for the same view.
     */
    boolean viewAdded;
    private ViewGroup container;

    public DoubleclickListener(
            Network network,
            AdManagerAdView adView,
            AdConfiguration configuration,
            ViewGroup container
    ) {
        this.network = network;
        this.adView = adView;
        this.configuration = configuration;
        this.container = container;
    }

    @Override
    public void onAdLoaded() {
        if (configuration != null) {
            NetworkCallback callback = configuration.getCallback();
            if (!viewAdded) {
                // Clears whatever the container held before, so the ad view is its only child.
                container.removeAllViews();
                container.addView(adView);
                viewAdded = true;
            }
            if (callback != null) {
                // The callback runs before the in-animation starts, and it is told that the ad
                // loaded.
                callback.onSetupFinished(network, true);
            }
            if (configuration.hasAnimationIn()) {
                adView.startAnimation(configuration.getAnimationIn());
            }
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Timber.w("Error displaying a Doubleclick ad - %s", loadAdError);
        if (configuration != null) {
            NetworkCallback callback = configuration.getCallback();
            if (callback != null) {
                callback.onSetupFinished(network, false);
            }
        }
    }

    /**
     * Drops the view references and clears the callback on the configuration object itself, so any
     * other holder of that configuration loses the callback too.
     */
    public void disposeViews() {
        adView = null;
        container = null;
        if (configuration != null) {
            configuration.setCallback(null);
        }
    }

}
