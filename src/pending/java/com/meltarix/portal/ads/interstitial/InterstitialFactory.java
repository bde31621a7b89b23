/*
 * Decides whether an interstitial may be shown for an account, and builds the manager that shows
 * it. Dependencies are filled by field injection in the constructor. The decision combines ad-free
 * status, the account id, a config switch and the counter kept by InterstitialController, and it
 * resets that counter once the capping period has passed.
 */
package com.meltarix.portal.ads.interstitial;

import android.content.Context;
import android.text.TextUtils;

import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.android.mail.tracking.Tracker;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.manager.ConfigHandler;
import com.meltarix.portal.tracking.MailTrackerSections;

import de.alritor.mobile.android.mail.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class InterstitialFactory {

    @Inject
    Context context;

    @Inject
    Tracker trackerHelper;

    @Inject
    ConfigHandler configHandler;

    /**
     * Fields are filled here, so they are set before any other method can run.
     */
    public InterstitialFactory() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    /**
     * Returns false without tracking when the app is ad-free, accountId is 0 or negative, or
     * interstitials are disabled. Only a refusal caused by the cap is tracked.
     */
    public boolean isInterstitialAllowed(long accountId) {

        //if prerequisites are valid
        if (!AdController.Companion.isAdfree() && accountId > 0 && configHandler.isInterstitialEnabled()) {
            boolean loadInterstitial = false;
            boolean isInterstitialMaxCountReached = InterstitialController.isInterstitialMaxCountReached();
            if (!isInterstitialMaxCountReached) {
                loadInterstitial = true;
            } else if (isCappingPeriodOver()) {
                InterstitialController.resetInterstitialShownCount();
                loadInterstitial = true;
            }
            if (!loadInterstitial) {
                trackerHelper.callTracker(accountId, MailTrackerSections.INTERSTITIAL_CAPPING_REACHED,
                        new ArrayList<>());
            }
            return loadInterstitial;
        } else {
            return false;
        }
    }

    /**
     * Whole hours since the stored show time must reach the configured period. With a period of
     * 24, an elapsed 23h59m truncates to 23 and fails, while a never-stored timestamp of 0 gives a
     * huge elapsed time and passes. A clock set back gives a negative elapsed time, which fails
     * for any positive period.
     */
    private boolean isCappingPeriodOver() {
        final int cappingPeriod = configHandler.getInterstitialFrequencyPeriod();
        long currentTime = System.currentTimeMillis();
        long savedTimestamp = InterstitialController.getInterstitialShownTimestamp();
        long timeElapsed = currentTime - savedTimestamp;

        final long hours = TimeUnit.MILLISECONDS.toHours(timeElapsed);
        return hours >= cappingPeriod;
    }

    /**
     * Returns null when the ad unit id resource is null or empty, so callers must check the
     * result.
     */
    public DoubleClickInterstitialManager getInterstitial() {
        //Check if Interstitial ID available
        if (!TextUtils.isEmpty(context.getString(R.string.dfp_interstitial_id))) {
            return new DoubleClickInterstitialManager();
        }
        return null;
    }
}
