/*
 * A retained fragment with no UI that, in onCreate, asks the backend for an interstitial ad for
 * one account and section and keeps a valid result. The host later checks isInterstitialAvailable
 * and calls showInterstitial, which opens the ad in a dialog, records the showing and clears the
 * ready flag. When the account is missing, not using the REST store, or ads are off, the fragment
 * removes itself instead.
 */
package com.meltarix.portal.ads.interstitial;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.melletix.k9.Account;
import com.melletix.k9.Preferences;
import com.melletix.k9.R;
import com.meltarix.portal.ads.AdController;
import com.meltarix.portal.ads.network.interstitial.WebViewDialogFragment;
import com.meltarix.portal.commands.ads.CheckInterstitialCommand;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.tracking.Tracker;
import com.meltarix.portal.tracking.TrackerSection;

import javax.inject.Inject;

import rx.functions.Action1;

public class InterstitialLoadingFragment extends Fragment {

    public static final String TAG = "InterstitialLoadingFragment";
    public static final String ACCOUNT_ID_ARG = "accountId";
    public static final String SECTION_ARG = "section";

    /**
     * Package-private so the generated members injector can assign them; both are set at the start
     * of onCreate.
     */
    @Inject
    Tracker trackerHelper;
    @Inject
    Context applicationContext;


    private long accountId;

    /**
     * Set by the command's callback, so it stays false until a valid result has arrived.
     */
    private boolean isInterstitialReady;
    private InterstitialResult interstitialResult;


    public static InterstitialLoadingFragment newInstance(long accountId, String section) {
        InterstitialLoadingFragment interstitialLoadingFragment = new InterstitialLoadingFragment();
        Bundle args = new Bundle();
        args.putLong(ACCOUNT_ID_ARG, accountId);
        args.putString(SECTION_ARG, section);
        interstitialLoadingFragment.setArguments(args);
        interstitialLoadingFragment.setRetainInstance(true);
        return interstitialLoadingFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because applicationContext is read a few lines below.
        ComponentProvider.getApplicationComponent().inject(this);
        accountId = getArguments().getLong(ACCOUNT_ID_ARG);

        Account theAccount = null;
        // An id of 0 or below skips the lookup, leaving the account null so the fragment removes
        // itself.
        if (accountId > 0) {
            theAccount = Preferences.getPreferences(getActivity()).getAccount(accountId);
        }
        if (theAccount != null && theAccount.isUsingRestStore() && !AdController.isAdfree(applicationContext)) {
            String section = getArguments().getString(SECTION_ARG);
            CheckInterstitialCommand checkInterstitialCommand = new CheckInterstitialCommand(theAccount, getString(R.string.ad_flavor), section);
            checkInterstitialCommand.execute(new Action1<InterstitialResult>() {
                @Override
                public void call(InterstitialResult result) {
                    // A null or invalid result, such as HTML carrying a no-ad marker, leaves the
                    // ad unavailable.
                    if (result != null && result.isValid()) {
                        isInterstitialReady = true;
                        interstitialResult = result;
                    } else {
                        isInterstitialReady = false;
                    }
                }
            });
        } else {
            // commitAllowingStateLoss lets the removal go through even after the host activity has
            // saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void showInterstitial() {
        FragmentActivity activity = getActivity();
        // Skipped when there is no activity or it is finishing, since the dialog needs a live
        // fragment manager. The flag stays set, so a later call can still show the ad.
        if (isInterstitialReady && activity != null && !activity.isFinishing()) {
            WebViewDialogFragment
                    .newInstance(interstitialResult.getBaseUrl(), interstitialResult.getHtml())
                    .show(activity.getSupportFragmentManager(), "WebViewDialogFragment");

            trackerHelper.callEnhancedTracker(null, accountId, TrackerSection.INTERSTITIAL_SHOWN);
            InterstitialController.incrementInterstitialShownCount();
            InterstitialController.setInterstitialShownTimestamp(System.currentTimeMillis());
            // Clearing the flag makes each loaded result show at most once.
            isInterstitialReady = false;
        }
    }

    public boolean isInterstitialAvailable() {
        return isInterstitialReady;
    }
}
