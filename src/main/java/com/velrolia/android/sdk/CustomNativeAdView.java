/*
 * Hosts a custom native ad. loadAd checks the ad data, has a renderer found by banner name draw
 * the ad's JSON into this layout, sorts the event trackers into three lists by type and reports
 * every ext key and value to the listener. The plain impression fires once, only after
 * loadingIsComplete and while attached, on resume or on first attach. The 1% and 50% trackers each
 * fire once, as soon as injectVisibility reports those thresholds. showingAsset records the asset
 * on screen, and at 1% or more visible each asset id's tracking URL is sent once. Clicks go
 * through AditionView, using a per-asset click URL where one exists. Most web-ad hooks do nothing
 * here.
 */
package com.velrolia.android.sdk;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.velrolia.android.sdk.api.BannerRenderer;
import com.velrolia.android.sdk.api.customnative.AdRenderRegistry;
import com.velrolia.android.sdk.dao.openrtbnative.custom.CustomNativeAdDAO;
import com.velrolia.android.sdk.dao.openrtbnative.custom.CustomNativeEventTrackerDAO;
import com.velrolia.android.sdk.exception.AlreadyDestroyedException;
import com.velrolia.android.sdk.exception.CustomNativeAdError;
import com.velrolia.android.sdk.net.TrackerCallTask;
import com.velrolia.android.sdk.util.Log;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomNativeAdView extends RelativeLayout implements AdViewContents {

    /**
     * Used by nearly every method for the listener, view id, user agent and click routing.
     */
    private AditionView aditionView;

    //Banner
    private String clickUrl;

    //Event trackers by event type
    private ArrayList<CustomNativeEventTrackerDAO> impressionEvents = new ArrayList<>();
    /**
     * These lists are filled only by setupEventTrackers. Nothing here clears them, so each loadAd
     * call appends.
     */
    private ArrayList<CustomNativeEventTrackerDAO> impression50Events = new ArrayList<>();
    private ArrayList<CustomNativeEventTrackerDAO> impression1Events = new ArrayList<>();

    /**
     * One-shot flags that are never reset, so each kind of impression is sent at most once per
     * view.
     */
    private boolean impressionTriggered = false;
    private boolean impression50Triggered = false;
    private boolean impression1Triggered = false;

    /**
     * Custom Native
     */
    private CustomNativeAdDAO customNativeAd = null;

    //Used for CustomNative ad splitting
    private Map<String, String> clickUrls = new HashMap<>();
    /**
     * Last percentage from injectVisibility. Because it starts at 0, asset tracking waits for the
     * first report.
     */
    private int visibility = 0;
    /**
     * The empty string means no asset is shown, and trackAssetOnePercentVisible ignores it.
     */
    private String assetIdBeingShown = "";
    /**
     * Used as a set of asset ids already tracked; every stored value is true.
     */
    private HashMap<String, Boolean> assetsBeingTracked = new HashMap<String, Boolean>();

    private Boolean isLoadingComplete = false;
    	
	/* Construction */

    public CustomNativeAdView(Context context, AditionView adView) {
        super(context);
        this.aditionView = adView;
        // A tap anywhere on the layout counts as a whole-ad click. A destroyed AditionView is only
        // logged.
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    aditionView.click();
                } catch (AlreadyDestroyedException e) {
                    Log.e("Could not click, as the CustomNativeAdView has already been destroyed.");
                }
            }
        });
    }

    /**
     * Loads a given custom native ad to the view and initializes all the impression events
     */
    public void loadAd(CustomNativeAdDAO ad) throws CustomNativeAdError {
        this.customNativeAd = ad;
        // A missing ad or banner JSON is reported to the listener and then thrown. Missing assets
        // are thrown without a listener report.
        if (customNativeAd == null || customNativeAd.completeBannerJson == null) {
            aditionView.getAdViewListener().onAdSDKError(AditionErrorCode.CUSTOM_NATIVE, "Error while trying render custom native");
            throw CustomNativeAdError.forInvalidBanner();
        }

        if (customNativeAd.assets == null) {
            throw CustomNativeAdError.forInvalidAssets();
        }

        clickUrl = customNativeAd.clickURL;
        clickUrls = customNativeAd.clickURLs;
        // If the banner name or renderer is missing, renderCustomNative only reports an error and
        // returns. The trackers and ext data below are still processed.
        renderCustomNative(customNativeAd);
        setupEventTrackers(customNativeAd);
        sendExtData(customNativeAd);
    }

    @Override
    public void onResume() {
        // This does nothing before loading completes or after the impression has fired.
        fireImpression();
    }


    @Override
    public void injectAttachedToWindowCount(int count) {
        // Only the first attach to a window can fire the impression.
        if (count == 1) {
            fireImpression();
        }
    }

    @Override
    public void injectVisibility(int visibility) {
        this.visibility = visibility;
        Log.d(Constants.LOG_TAG_ADSLOGGING, String.format("[adview:%d] Visibility of CustomNativeAdView = %d%%", aditionView.getAditionViewID(), visibility));
        // The thresholds are checked separately. A single report jumping from 0 to 60 fires the 1%
        // trackers, then the 50% trackers, in one call.
        if (visibility >= 1 && !impression1Triggered) {
            impression1Triggered = true;
            for (CustomNativeEventTrackerDAO eventTracker : this.impression1Events) {
                triggerEvent(eventTracker);
            }
            Log.d(Constants.LOG_TAG_ADSLOGGING, String.format("[adview:%d] Triggering 1%% impression on CustomNativeAdView", aditionView.getAditionViewID()));
            aditionView.getAdViewListener().on1PercentVisible();
        }

        if (visibility >= 50 && !impression50Triggered) {
            impression50Triggered = true;
            for (CustomNativeEventTrackerDAO eventTracker : this.impression50Events) {
                triggerEvent(eventTracker);
            }
            Log.d(Constants.LOG_TAG_ADSLOGGING, String.format("[adview:%d] Triggering 50%% impression on CustomNativeAdView", aditionView.getAditionViewID()));
            aditionView.getAdViewListener().on50PercentVisible();
        }

        // This runs on every report of 1% or more, and trackAssetOnePercentVisible filters out
        // repeats.
        if (visibility >= 1) {
            trackAssetOnePercentVisible();
        }
    }


    @Override
    public void destroy() {
    }


    @Override
    public boolean isNoBanner() {
        return false;
    }


    @Override
    public WebView getWebView() {
        return null;
    }

    @Override
    public View getView() {
        return this;
    }


    @Override
    public void signalReady() {
    }


    private void fireImpression() {
        //Only once loading is complete
        if (!impressionTriggered && isLoadingComplete) {
            impressionTriggered = true;

            for (CustomNativeEventTrackerDAO eventTracker : impressionEvents) {
                triggerEvent(eventTracker);
            }

            Log.d(Constants.LOG_TAG_ADSLOGGING, String.format("[adview:%d] Triggering impression on CustomNativeAdView", aditionView.getAditionViewID()));
            aditionView.getAdViewListener().rendered();
        }
    }

    private void trackAssetOnePercentVisible() {
        // Track if differently than just "" & has not been previously tracked
        if (!assetIdBeingShown.isEmpty() && !assetsBeingTracked.containsKey(assetIdBeingShown)) {
            assetsBeingTracked.put(assetIdBeingShown, true);
            // An asset with no tracking URL is still marked as tracked, so it is never tried
            // again.
            String trackingUrl = customNativeAd.trackingURLs.get(assetIdBeingShown);
            if (trackingUrl != null && !trackingUrl.isEmpty()) {
                triggerEvent(trackingUrl);
                Log.d(Constants.LOG_TAG_ADSLOGGING, String.format("[adview:%d] Triggering 1%% impression of asset %s on CustomNativeAdView", aditionView.getAditionViewID(), assetIdBeingShown));
                aditionView.getAdViewListener().trackAssetVisibility(trackingUrl, assetIdBeingShown);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public String getClickUrl() {
        Log.d(Constants.LOG_TAG_ADSLOGGING, String.format("[adview:%d] Click banner in CustomNativeAdView with click url: %s", aditionView.getAditionViewID(), clickUrl));
        return clickUrl;
    }

    /**
     * Lookup order: an empty map gives the banner URL; a matching asset id gives that asset's URL;
     * anything else falls back to the banner URL. With no AditionView the result is null.
     */
    public String getClickUrl(String assetId) {
        if (aditionView == null) return null;
        if (clickUrls.isEmpty()) {
            Log.d(Constants.LOG_TAG_ADSLOGGING, String.format(Locale.GERMAN, "[adview:%d] No click url for asset %s in CustomNativeAdView, using banner click url instead", aditionView.getAditionViewID(), assetIdBeingShown));
            return clickUrl;
        } else if (clickUrls.containsKey(assetId)) {
            String assetClickUrl = clickUrls.get(assetId);
            Log.d(Constants.LOG_TAG_ADSLOGGING, String.format(Locale.GERMAN, "[adview:%d] Clicked asset %s in CustomNativeAdView with click url: %s", aditionView.getAditionViewID(), assetIdBeingShown, assetClickUrl));
            return assetClickUrl;
        } else {
            return clickUrl;
        }
    }

    public void click(String assetId) throws AlreadyDestroyedException {
        String clickUrl = getClickUrl(assetId);
        aditionView.clickAsset(clickUrl);
    }

    public void showingAsset(String assetIdBeingShown) {
        this.assetIdBeingShown = assetIdBeingShown;
        Log.d(Constants.LOG_TAG_ADSLOGGING, String.format("[adview:%d] Showing asset with id = %s and visibility = %d%% in CustomNativeAdView", aditionView.getAditionViewID(), this.assetIdBeingShown, this.visibility));
        if (visibility >= 1) {
            trackAssetOnePercentVisible();
        }
    }

    public void loadingIsComplete() {
        aditionView.getAdViewListener().onAdLoaded();
        // The listener hears onAdLoaded before the flag is set, so an impression cannot fire from
        // inside that callback.
        isLoadingComplete = true;
        // The impression fires only while the view is attached to a window; otherwise a later
        // onResume or first attach fires it.
        if (this.getWindowToken() != null) {
            Log.d(Constants.LOG_TAG_ADSLOGGING, String.format("[adview:%d] Loading completed for CustomNativeAdView", aditionView.getAditionViewID()));
            fireImpression();
        }
    }

    /**
     * Does nothing for CustomNative ads
     */
    @Override
    public void fireShakeEvent() {
    }

    @Override
    public void injectState(String state) {

    }

    @Override
    public void injectSupports(String s) {

    }

    /**
     * Does nothing for CustomNative ads
     */
    @Override
    public void injectPlacementType(String placementType) {
    }

    /**
     * Does nothing for CustomNative ads
     */
    @Override
    public void injectViewable(boolean viewable) {
    }

    /**
     * Does nothing for CustomNative ads
     */
    @Override
    public void injectMaxSize(Point size) {
    }

    /**
     * Does nothing for CustomNative ads
     */
    @Override
    public void injectScreenSize(Point size) {
    }

    /**
     * Does nothing for CustomNative ads
     */
    @Override
    public void injectScreenPosition(Point screenPosition, Point windowSize) {
    }

    /**
     * Does nothing for CustomNative ads
     */
    @Override
    public void injectCurrentPosition(Point size, Point position) {
    }

    /**
     * Does nothing for CustomNative ads
     */
    @Override
    public void injectDefaultPosition(Point size, Point position) {
    }

    /**
     * Does nothing for CustomNative ads
     */
    @Override
    public void injectErrorEvent(String error, String action) {
    }

    /**
     * Does nothing for CustomNative ads
     */
    @Override
    public void injectNetworkStatus(String networkStatus) {
    }

    @Override
    public void injectHeading(float heading) {
        /* no implementation */
    }


    @Override
    public void completedHostCommand() {

    }


    /**
     * Loads and attempts to render the custom native ad.
     */
    private void renderCustomNative(CustomNativeAdDAO bannerDao) {

        String name = bannerDao.getBannerName();
        // An empty name stops rendering with a listener error. contentsViewReady and
        // onAdStartedLoading are then never called.
        if (name.isEmpty()) {
            aditionView.getAdViewListener().onAdSDKError(AditionErrorCode.CUSTOM_NATIVE, "No banner name set");
            return;
        }

        // The renderer comes from the registry by banner name. A name with no registered renderer
        // stops rendering, like an empty name does.
        BannerRenderer renderer = AdRenderRegistry.getInstance().getRenderer(name);

        if (renderer == null) {
            aditionView.getAdViewListener().onAdSDKError(AditionErrorCode.CUSTOM_NATIVE, "No banner renderer for given banner name");
            return;
        }

        SdkBannerAPIImplementation apiImplementation = new SdkBannerAPIImplementation(this, aditionView);

        // The renderer draws into this layout and gets an API object bound to this view and its
        // AditionView.
        renderer.renderBanner(this, bannerDao.completeBannerJson, apiImplementation);

        // These run only after renderBanner returns.
        aditionView.contentsViewReady(this);
        aditionView.getAdViewListener().onAdStartedLoading();
    }


    /**
     * Parses and saves the event trackers of the custom native ad according to their event type
     */
    private void setupEventTrackers(CustomNativeAdDAO ad) {
        for (CustomNativeEventTrackerDAO eventTracker : ad.eventTrackers) {
            // Event types other than these three are ignored.
            switch (eventTracker.event) {
                case IMPRESSION:
                    this.impressionEvents.add(eventTracker);
                    break;
                case VIEWABLE_MRC50:
                    this.impression50Events.add(eventTracker);
                    break;
                case VIEWABLE_MRC1:
                    this.impression1Events.add(eventTracker);
                    break;
            }
        }
    }

    //Send callback to developer as reporting
    private void sendExtData(CustomNativeAdDAO ad) {
        JSONObject ext = ad.ext;
        if (ext != null) {
            Iterator<String> keys = ext.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    Object value = ext.get(key);
                    // Each value is sent as a string, so a number 3 arrives as "3". A key whose
                    // lookup throws JSONException is skipped and the rest are still sent.
                    aditionView.getAdViewListener().onAdFiredEvent(key, value.toString());
                } catch (JSONException ignored) {
                }
            }
        }
    }


    /**
     * Sends a tracking request to the url of the given event tracker
     */
    private void triggerEvent(CustomNativeEventTrackerDAO eventTracker) {
        try {
            // Each call starts a new TrackerCallTask with the view's user agent. A bad URL or any
            // other exception here is only logged.
            new TrackerCallTask(aditionView.getUserAgent()).execute(new URL(eventTracker.url));
        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * Sends a tracking request to the given url
     */
    private void triggerEvent(String url) {
        try {
            new TrackerCallTask(aditionView.getUserAgent()).execute(new URL(url));
        } catch (Exception e) {
            Log.e(e);
        }
    }
}
