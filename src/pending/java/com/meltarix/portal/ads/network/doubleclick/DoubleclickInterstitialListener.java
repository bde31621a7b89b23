/*
 * Handles the events of one Doubleclick interstitial. When the ad loads, it shows the ad and tells
 * the configuration's callback that setup succeeded; when loading fails, it reports failure. App
 * events named "ottjump" become OTTJump objects posted as sticky events on the default EventBus.
 * The constructor registers the object as the ad's app event listener, while load events arrive
 * only after the caller also sets it as the ad listener.
 */
package com.meltarix.portal.ads.network.doubleclick;

import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.meltarix.portal.ads.AdConfiguration;
import com.meltarix.portal.ads.network.Network;
import com.meltarix.portal.ads.network.NetworkCallback;
import com.meltarix.portal.android.lib.ott.OTTJump;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * This listener handles the {@link AppEventListener} callback of the adView and posts OTT jump
 * events to the {@link EventBus}.
 *
 */
public class DoubleclickInterstitialListener extends AdListener implements AppEventListener {

    private static final String OTT_JUMP_EVENT_KEY = "ottjump";

    private final PublisherInterstitialAd adView;

    private final Network network;

    private final AdConfiguration configuration;

    /**
     * Creates a new listener instance for the given {@link PublisherInterstitialAd}.
     *
     * @param network placedadnetwork.
     * @param adView the ad view
     * @param configuration the ad config
     */
    public DoubleclickInterstitialListener(
            Network network,
            PublisherInterstitialAd adView,
            AdConfiguration configuration) {
        super();
        this.network = network;
        this.adView = adView;
        this.configuration = configuration;
        // Registering here means constructing the listener is enough to receive app events.
        this.adView.setAppEventListener(this);
    }

    @Override
    public void onAdLoaded() {
        // show() runs only when the ad reports itself as loaded.
        if (adView.isLoaded()) {
            adView.show();
        }
        // The callback is optional; when it is null the ad still shows, but nobody is notified.
        NetworkCallback callback = this.configuration.getCallback();
        if (callback != null) {
            callback.onSetupFinished(network, true);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Timber.w("Error displaying a Doubleclick ad - " + errorCode);
        NetworkCallback callback = configuration.getCallback();
        if (callback != null) {
            callback.onSetupFinished(network, false);
        }
    }

    @Override
    public void onAppEvent(String name, String info) {

        // Both a matching name and non-null info are required. A matching name with null info
        // falls to the else branch and is logged as unknown.
        if (TextUtils.equals(OTT_JUMP_EVENT_KEY, name) && info != null) {

            try {
                OTTJump ottJump = new OTTJump(info);
                // Sticky posting keeps the latest OTTJump on the bus, so a subscriber that
                // registers later still receives it.
                EventBus.getDefault().postSticky(ottJump);
            } catch (IllegalArgumentException e) {
                // Info text that the OTTJump constructor rejects is logged at verbose level and
                // dropped.
                Timber.v(e, "Error while initiating OttJump");
            }
        } else {
            Timber.w("Unknown event received, ignoring - " + name + " - " + info);
        }
    }
}
