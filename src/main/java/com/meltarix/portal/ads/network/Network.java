package com.meltarix.portal.ads.network;

import android.view.ViewGroup;

import com.meltarix.portal.ads.AdConfiguration;
import com.meltarix.portal.ads.AdTargeting;

/**
 * Interface implemented by all ad networks.
 */
public interface Network {
    /**
     * Shows the ad on the given view.
     */
    void displayAd(ViewGroup adView, AdConfiguration config, AdTargeting targeting);


    /**
     * Destroys the ad view.
     */
    void destroyAd();

    /**
     * Returns the height of the advertising view.
     *
     * @return height of the advertising view
     */
    int getAdHeight();

    /**
     * hide the advertising view.
     */
    void hideAd(AdConfiguration config);


}
