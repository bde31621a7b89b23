package com.meltarix.portal.ads;

import android.view.ViewGroup;

/**
 * An implementation of the Network interface
 * is able to setup an ad, display it, and dispose it.
 */
public interface Network {

    /**
     * Sets up an ad inside the parent and shows it; the configuration supplies animations and the
     * callback.
     */
    void displayAd(ViewGroup parent, AdConfiguration adConfiguration, AdTargeting adTargeting);

    void hideAd(AdConfiguration adConfiguration);

    void destroyAd();

    int getAdHeight();
}
