package com.meltarix.portal.ads.network;

/**
 * Callback for ad network events.
 */
public interface NetworkCallback {

    /**
     * Callback after the ad network is setup.
     *
     * @param network The network that was initialised.
     * @param success If setup was successful.
     */
    void onSetupFinished(final Network network, final boolean success);

    /**
     * Callback when the ad banner is closed
     *
     * @param network The current network
     */
    void onAdClosed(Network network);
}
