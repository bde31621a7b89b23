/*
 * Shows banner ads through the Google Mobile Ads AdView and also acts as the animation listener
 * that disposes of that view. displayAd tears down any previous view and builds a new view plus a
 * request with gender, birthday and test devices, and an AdMobListener handles the load result.
 * hideAd either plays the exit animation and cleans up in onAnimationEnd, or cleans up at once.
 * adView holds the current view: it is null before displayAd and again after cleanup.
 */
package com.meltarix.portal.ads.network.admob;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.meltarix.portal.ads.AdConfiguration;
import com.meltarix.portal.ads.AdTargeting;
import com.meltarix.portal.ads.network.Network;

public class AdMobNetwork implements Network, Animation.AnimationListener {

    private final String adMobId;
    private final AdSize adSize;
    protected AdView adView;

    public AdMobNetwork(String adMobId) {
        // Uses the smart banner size, which stretches to the screen width.
        this(adMobId, AdSize.SMART_BANNER);
    }

    public AdMobNetwork(String adMobId, AdSize adSize) {
        this.adMobId = adMobId;
        this.adSize = adSize;
    }

    /**
     * The view is returned unattached; AdMobListener adds it to the container only once an ad has
     * loaded.
     */
    public AdView createAdView(ViewGroup container) {
        AdView ad = new AdView(container.getContext());
        ad.setAdSize(adSize);
        ad.setAdUnitId(adMobId);

        return ad;
    }

    @Override
    public boolean isCapableOfDisplayingAds(Context context) {
        return true;
    }

    @Override
    public void displayAd(ViewGroup container, AdConfiguration configuration, AdTargeting targeting) {
        // A fresh view per call; the previous one held in adView is torn down first.
        onAnimationEnd(null);
        adView = createAdView(container);
        AdRequest.Builder builder = new AdRequest.Builder();
        applyTargeting(builder, targeting);
        addTestDevices(builder);
        adView.setAdListener(new AdMobListener(this, adView, configuration, container));
        adView.loadAd(builder.build());
    }

    @Override
    public void hideAd(AdConfiguration configuration) {
        // With an exit animation, cleanup waits for onAnimationEnd. With no animation or no view
        // it runs at once, and onAnimationEnd(null) does nothing when adView is already null.
        if (adView != null && configuration.hasAnimationOut()) {
            Animation animationOut = configuration.getAnimationOut();

            // Make sure we get informed on the animation end, so we can clean up the adView
            animationOut.setAnimationListener(this);

            adView.startAnimation(configuration.getAnimationOut());
        } else {
            onAnimationEnd(null);
        }
    }

    @Override
    public void destroyAd() {
        // Unlike onAnimationEnd, this keeps adView set and leaves the view in its parent.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public int getAdHeight() {
        // Gives the configured size's height in pixels on this device, and 0 when there is no
        // view, for example before displayAd or after cleanup.
        return adView != null ? adView.getAdSize().getHeightInPixels(adView.getContext()) : 0;
    }

    protected void applyTargeting(AdRequest.Builder builder, AdTargeting targeting) {
        addGender(builder, targeting);
        addBirtday(builder, targeting);
    }

    protected void addGender(AdRequest.Builder builder, AdTargeting targeting) {
        // Any value other than MALE or FEMALE is sent as unknown.
        switch (targeting.getGender()) {
            case MALE: builder.setGender(AdRequest.GENDER_MALE); break;
            case FEMALE: builder.setGender(AdRequest.GENDER_FEMALE); break;
            default: builder.setGender(AdRequest.GENDER_UNKNOWN); break;
        }
    }

    protected void addBirtday(AdRequest.Builder builder, AdTargeting targeting) {
        // A null birthday leaves the request without one.
        if (targeting.getBirthday() != null) {
            builder.setBirthday(targeting.getBirthday());
        }
    }

    /**
     * Marks these devices and the emulator to receive test ads on every request built in this
     * class.
     */
    protected static void addTestDevices(AdRequest.Builder builder) {
        builder.addTestDevice("7415C898D5FACE47C311A660EB967F7B");
        builder.addTestDevice("B5D6657EC2344F063CE1F86E9568C282");
        builder.addTestDevice("8D256025A143F5CF32355B7024EB848B");
        builder.addTestDevice("955937BB6EDDBAA7631A984BF5519C8E");
        builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
        builder.addTestDevice("182E8F0F191EB8C5956AE973D12C08ED");
        builder.addTestDevice("D219A158DFD80A399062750EF4E8784C");
        builder.addTestDevice("F08C8CE8E1BDD181922D7F4D7447AD7E");
        builder.addTestDevice("AEADC266C74C221E43D94F3B36440E0B");
        builder.addTestDevice("37EB5482FB4B78BF178A5D43129C8170");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (animation != null) {
            // We only have to remove the listener, so it won't be called again.
            // In the other cases the network (this) itself wasn't added as listener
            animation.setAnimationListener(null);
        }

        if (adView != null) {
            // Only a view still attached is removed from its parent; a view that never loaded has
            // no parent but is still torn down.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }

            // Clearing the listener stops AdMobListener from being called for this view. Nulling
            // adView makes getAdHeight return 0 and turns later cleanups into no-ops.
            adView.setAdListener(null);
            adView.removeAllViews();
            adView.destroy();
            adView = null;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Not used
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Not used
    }
}
