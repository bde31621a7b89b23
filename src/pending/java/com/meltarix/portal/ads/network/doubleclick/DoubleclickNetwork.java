/*
 * Shows one Google Ad Manager banner at a time. displayAd does nothing while a load is in
 * progress. Otherwise it detaches and destroys any previous view, builds a new view and a request
 * carrying personalized-ads extras and account targeting, and hands load events to a
 * DoubleclickListener, which puts the view into the container. hideAd plays the out-animation with
 * this object as its listener, and onAnimationEnd then detaches and destroys the view; with no
 * out-animation that teardown runs at once. Dependencies are injected in the constructor, so the
 * application component must be available before construction.
 */
package com.meltarix.portal.ads.network.doubleclick;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.meltarix.portal.ads.AdConfiguration;
import com.meltarix.portal.ads.AdManagerBuilderExtension;
import com.meltarix.portal.ads.AdTargeting;
import com.meltarix.portal.ads.Network;
import com.meltarix.portal.consents.GooglePersonalizedAdsStatusProvider;
import com.meltarix.portal.injection.ComponentProvider;

import javax.inject.Inject;

import timber.log.Timber;

public class DoubleclickNetwork implements Network, Animation.AnimationListener {

    protected AdManagerAdView adView;

    private final String publisherId;
    private final AdSize adSize;

    private DoubleclickListener doubleclickListener = null;

    @Inject
    GooglePersonalizedAdsStatusProvider googlePersonalizedAdsStatusProvider;

    @Inject
    AdManagerBuilderExtension adManagerBuilderExtension;

    public DoubleclickNetwork(final String pubId, final AdSize size) {
        // Injection runs first, so both injected fields are set before any displayAd call uses
        // them.
        ComponentProvider.getApplicationComponent().inject(this);
        this.publisherId = pubId;
        this.adSize = size;
    }

    public AdManagerAdView createAdView(ViewGroup parent) {
        // The view is built on the application context, not on the parent's own context.
        Context context = parent.getContext().getApplicationContext();

        AdManagerAdView adView = new AdManagerAdView(context);
        Timber.d("createAdView %s", publisherId);
        adView.setAdSize(adSize);
        adView.setAdUnitId(publisherId);

        return adView;
    }

    @Override
    public void displayAd(ViewGroup container, AdConfiguration configuration, AdTargeting adTargeting) {
        // A load already in progress is left alone, and this call ignores its container and
        // configuration.
        if (adView != null && adView.isLoading()) {
            return;
        }

        // Detaches the old view here because destroyAd does not remove it from its parent.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // This disposes the previous listener, which clears the callback on that listener's
        // configuration. If the same configuration is passed again, it no longer has that callback
        // unless one is set again.
        destroyAd();
        adView = createAdView(container);
        AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();
        Bundle extras = googlePersonalizedAdsStatusProvider.getPersonalizedAdsBundle();
        adRequestBuilder
                .addNetworkExtrasBundle(AdMobAdapter.class, extras);

        // Adds targeting for the account uuid under the "bottom" position label; the builder this
        // returns is the one that gets built.
        AdManagerAdRequest.Builder targetedBuilder = adManagerBuilderExtension.addTargetMap(
                adTargeting.getAccountUuid(),
                adRequestBuilder,
                "bottom"
        );

        // The listener, not this class, attaches the view to the container once the ad loads.
        doubleclickListener = new DoubleclickListener(this, adView, configuration, container);
        adView.setAdListener(doubleclickListener);
        adView.loadAd(targetedBuilder.build());
    }

    @Override
    public void hideAd(AdConfiguration configuration) {
        // The out-animation may be a shared static instance, so setting this as its listener
        // replaces any earlier one.
        if (adView != null && configuration.hasAnimationOut()) {
            configuration.getAnimationOut().setAnimationListener(this);
            adView.startAnimation(configuration.getAnimationOut());
        } else {
            // Passing null skips the listener reset and goes straight to teardown.
            onAnimationEnd(null);
        }
    }

    @Override
    public void destroyAd() {
        // Does nothing when no view exists, so repeated calls are harmless.
        if (adView != null) {
            adView.destroy();
            if (doubleclickListener != null) {
                doubleclickListener.disposeViews();
                doubleclickListener = null;
            }
            adView = null;
        }
    }

    @Override
    public int getAdHeight() {
        if (adView != null) {
            // Converts the configured ad size to pixels using the view's context; with no view the
            // height is 0.
            return adView.getAdSize().getHeightInPixels(adView.getContext());
        } else {
            return 0;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaches and destroys the ad view once the out animation is over
        if (animation != null) {
            animation.setAnimationListener(null);
        }
        // Runs only when the view has a parent, so a view that the listener has not attached yet
        // is left alone.
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
            // The ad listener is detached before destroy, so no further load events reach the
            // DoubleclickListener.
            adView.setAdListener(null);
            adView.removeAllViews();
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
