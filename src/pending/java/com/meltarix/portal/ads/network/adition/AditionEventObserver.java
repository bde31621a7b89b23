/*
 * Reacts to ad view events by showing, resizing or hiding one AditionView inside a container and
 * reporting the outcome. update reads the event name from a Bundle and skips internal events. It
 * then decides availability from the view's reported size and the event, detaches the view from
 * any parent, and either re-adds it at its pixel size or hides it. The bannerAvailable flag is
 * shared across calls, and the configuration's callback hears the result of every non-internal
 * event.
 */
package com.meltarix.portal.ads.network.adition;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.velrolia.android.sdk.AditionView;
import com.meltarix.portal.ads.AdConfiguration;
import com.meltarix.portal.ui.utils.DpToPixelConverter;

import java.util.Observable;
import java.util.Observer;

import timber.log.Timber;

public class AditionEventObserver implements Observer {
    private final ViewGroup container;
    private final AdConfiguration configuration;
    private final AditionNetwork network;
    private final AditionView aditionView;
    private boolean bannerAvailable = true;
    private final DpToPixelConverter pixelConverter;

    public AditionEventObserver(AditionNetwork network, ViewGroup container, AdConfiguration config, DpToPixelConverter pixelConverter) {
        this.container = container;
        this.configuration = config;
        this.network = network;
        this.pixelConverter = pixelConverter;
        aditionView = network.getAditionView();
    }

    @Override
    public void update(Observable o, Object arg) {
        // The Observable must pass a Bundle. A missing eventName yields null, which matches no
        // named event, so only the size check decides.
        String eventName = ((Bundle) arg).getString("eventName");
        int adHeight = aditionView.getAdHeight();
        int adWidth = aditionView.getAdWidth();

        int newHeight = -1;
        int newWidth = -1;

        Timber.d("EVENT : " + eventName + "(" + adWidth + "," + adHeight + ")");

        // banner_received, ad_expand and ad_resize return before any change, leaving the view and
        // the callback untouched.
        if (isInternalAdEvent(eventName)) {
            return;
        }

        // Size decides first: any non-positive dimension marks the banner unavailable, and only a
        // positive size is converted from dp to pixels for the layout.
        bannerAvailable = isAditionViewValid(adHeight, adWidth);

        if (bannerAvailable) {
            newHeight = pixelConverter.convertDpsToPixels(container.getContext(),
                    adHeight);
            newWidth = pixelConverter.convertDpsToPixels(container.getContext(),
                    adWidth);

        }

        // Events override the size result. no_banner, request_error and ad_close hide the banner,
        // while dom_loaded keeps it only if the size check passed, so a dom_loaded with zero
        // height stays hidden.
        if (isNoBannerAvailableEvent(eventName)) {
            Timber.d("No banner, because " + eventName);
            bannerAvailable = false;
        } else if (isBannerReady(eventName)) {
            Timber.d("dom_loaded");
            bannerAvailable = true;
        } else if ("ad_close".equals(eventName)) {
            Timber.d("Ad was closed");
            bannerAvailable = false;
        }

        // Detaching first is needed because addView rejects a view that already has a parent; it
        // also clears the previous placement before hiding.
        removePreviousView();

        if (bannerAvailable) {
            Timber.d("bannerAvailable");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(newWidth,
                    newHeight, Gravity.CENTER_HORIZONTAL);

            container.addView(aditionView, params);
            aditionView.setVisibility(View.VISIBLE);
            if (configuration.hasAnimationIn()) {
                aditionView.startAnimation(configuration.getAnimationIn());
            }
        } else {
            aditionView.setVisibility(View.GONE);
        }
        configuration.getCallback().onSetupFinished(network, bannerAvailable);
    }

    private void removePreviousView() {
        ViewParent parent = aditionView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(aditionView);
        }
    }

    private boolean isBannerReady(String eventName) {
        return ("dom_loaded".equals(eventName)) && bannerAvailable;
    }

    private boolean isNoBannerAvailableEvent(String eventName) {
        return "no_banner".equals(eventName) ||
                "request_error".equals(eventName);
    }

    private boolean isInternalAdEvent(String eventName) {
        return "banner_received".equals(eventName) ||
                "ad_expand".equals(eventName) ||
                "ad_resize".equals(eventName);
    }

    private boolean isAditionViewValid(int height, int width) {
        return height > 0 && width > 0;
    }
}
