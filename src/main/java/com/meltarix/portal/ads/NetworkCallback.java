/*
 * Receives a Network's ad events: setup result and ad closing.
 */
package com.meltarix.portal.ads;

public interface NetworkCallback {

    void onAdClosed(Network network);

    void onSetupFinished(Network network, boolean adLoaded);

}
