/*
 * Shows a full-screen Doubleclick interstitial. displayAd creates a new PublisherInterstitialAd
 * for the publisher id and builds a request with gender and birthday targeting plus test devices.
 * It then attaches a DoubleclickInterstitialListener and starts loading; the listener shows the ad
 * once it has loaded. hideAd and destroyAd do nothing, and the reported height is MATCH_PARENT.
 */
package com.meltarix.portal.ads.network.doubleclick;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.meltarix.portal.ads.AdConfiguration;
import com.meltarix.portal.ads.AdTargeting;
import com.meltarix.portal.ads.network.Network;

/**
 * Implements displaying a Doubleclick interstitial ad (full screen with close button).
 *
 */
public class DoubleclickInterstitialNetwork implements Network {

    private final String publisherId;

    /**
     * Replaced on every displayAd call; subclasses can reach it.
     */
    protected PublisherInterstitialAd interstitialAd;

    /**
     *
     * @param publisherId the adid
     */
    public DoubleclickInterstitialNetwork(String publisherId) {
        super();
        this.publisherId = publisherId;
    }

    /**
     * Creates a new {@link PublisherInterstitialAd} instance to display an ad.
     *
     * @param bannerContainer the container whose context is used for the ad
     * @return the {@link PublisherInterstitialAd} instance to display an ad
     */
    public PublisherInterstitialAd createAdView(ViewGroup bannerContainer) {
        // Only the container's context is used; the interstitial is never added to the container.
        PublisherInterstitialAd adView = new PublisherInterstitialAd(bannerContainer.getContext());
        adView.setAdUnitId(publisherId);
        return adView;
    }

    @Override
    public boolean isCapableOfDisplayingAds(Context context) {
        // Returns true for any context.
        return true;
    }

    @Override
    public void displayAd(
            ViewGroup containerView,
            AdConfiguration configuration,
            AdTargeting targeting) {

        // Each call makes a fresh ad, replacing any earlier one in the field.
        interstitialAd = createAdView(containerView);
        PublisherAdRequest.Builder reqBuilder = new PublisherAdRequest.Builder();
        applyTargeting(reqBuilder, targeting);
        DoubleclickNetwork.addTestDevices(reqBuilder);
        // The listener is attached before loadAd so the load callbacks reach it.
        interstitialAd.setAdListener(
                new DoubleclickInterstitialListener(this, interstitialAd, configuration));
        PublisherAdRequest request = reqBuilder.build();
        interstitialAd.loadAd(request);
    }

    /**
     * Protected so subclasses can change or extend the targeting that goes into the request.
     */
    protected void applyTargeting(PublisherAdRequest.Builder reqBuilder, AdTargeting targeting) {
        addGender(reqBuilder, targeting);
        addBirtday(reqBuilder, targeting);
    }

    protected void addGender(PublisherAdRequest.Builder reqBuilder, AdTargeting targeting) {
        switch (targeting.getGender()) {
            case MALE:
                reqBuilder.setGender(PublisherAdRequest.GENDER_MALE);
                break;
            case FEMALE:
                reqBuilder.setGender(PublisherAdRequest.GENDER_FEMALE);
                break;
            // Any gender other than MALE or FEMALE is sent as unknown.
            default:
                reqBuilder.setGender(PublisherAdRequest.GENDER_UNKNOWN);
                break;
        }
    }

    protected void addBirtday(PublisherAdRequest.Builder reqBuilder, AdTargeting targeting) {
        // With no birthday, the request carries none.
        if (targeting.getBirthday() != null) {
            reqBuilder.setBirthday(targeting.getBirthday());
        }
    }

    @Override
    public void hideAd(AdConfiguration configuration) {
    }

    @Override
    public void destroyAd() {
    }

    @Override
    public int getAdHeight() {
        // MATCH_PARENT is a layout flag, not a pixel count; it signals that the interstitial fills
        // the available space.
        return LinearLayout.LayoutParams.MATCH_PARENT;
    }
}
