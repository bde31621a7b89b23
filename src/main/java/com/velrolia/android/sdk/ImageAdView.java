/*
 * Shows a native ad made of a single image asset inside an AditionView. loadAd validates the ad,
 * keeps its link, starts ImageDownloadTask and sorts the event trackers into three lists; it also
 * forwards ext entries to the listener. The downloaded bitmap comes back through setImageBitmap,
 * which tells the AditionView the contents are ready. Visibility reports fire the 1% and 50%
 * trackers and listener callbacks, and onResume or the first window attach fires the impression
 * trackers. Each group fires once, guarded by its own flag. Clicks go to AditionView.click.
 */
package com.velrolia.android.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.velrolia.android.sdk.dao.openrtbnative.image.NativeAdDAO;
import com.velrolia.android.sdk.dao.openrtbnative.image.NativeAssetDAO;
import com.velrolia.android.sdk.dao.openrtbnative.image.NativeEventTrackerDAO;
import com.velrolia.android.sdk.dao.openrtbnative.image.NativeLinkDAO;
import com.velrolia.android.sdk.exception.AlreadyDestroyedException;
import com.velrolia.android.sdk.exception.NativeAdError;
import com.velrolia.android.sdk.net.TrackerCallTask;
import com.velrolia.android.sdk.util.Log;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAdView extends ImageView implements AdViewContents {

    private AditionView aditionView;

    /**
     * Trackers are filled by loadAd and read when the matching visibility or impression condition
     * first occurs.
     */
    private ArrayList<NativeEventTrackerDAO> impressionEvents = new ArrayList<NativeEventTrackerDAO>();
    private ArrayList<NativeEventTrackerDAO> impression50Events = new ArrayList<NativeEventTrackerDAO>();
    private ArrayList<NativeEventTrackerDAO> impression1Events = new ArrayList<NativeEventTrackerDAO>();

    /**
     * The flags only ever turn true, so each tracker group fires at most once for the life of this
     * view.
     */
    private boolean impressionTriggered = false;
    private boolean impression50Triggered = false;
    private boolean impression1Triggered = false;
    private String clickUrl;

    /**
     * A tap is routed to the AditionView. If that view was already destroyed, the exception is
     * logged instead of propagating.
     */
    public ImageAdView(Context context, AditionView aditionView) {
        super(context);
        this.aditionView = aditionView;

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ImageAdView.this.aditionView.click();
                } catch (AlreadyDestroyedException ignored) {
                    Log.e("Could not click, as the AditionView has already been destroyed.");
                }
            }
        });
    }

    public void loadAd(NativeAdDAO ad) throws NativeAdError {
        // Exactly one asset is accepted, so both zero and two assets throw.
        if (ad.assets.size() != 1) {
            throw NativeAdError.forInvalidAssetCount(1, ad.assets.size());
        }

        NativeAssetDAO asset = ad.assets.get(0);

        if (asset.image == null) {
            throw NativeAdError.forExpectedImageAsset(asset.id);
        }

        NativeLinkDAO link = asset.link;
        // A link of only spaces counts as missing, because it trims to empty.
        if (link == null || link.url == null || link.url.trim().isEmpty()) {
            throw NativeAdError.forExpectedLinkInAsset(asset.id);
        }

        clickUrl = asset.link.url;

        // The download finishes later on the UI thread and arrives through setImageBitmap.
        new ImageDownloadTask(this).execute(asset.image.url);

        // Trackers with any other event type are dropped.
        for (NativeEventTrackerDAO tracker : ad.eventTrackers) {
            switch (tracker.event) {
                case IMPRESSION:
                    impressionEvents.add(tracker);
                    break;
                case VIEWABLE_MRC50:
                    impression50Events.add(tracker);
                    break;
                case VIEWABLE_MRC1:
                    impression1Events.add(tracker);
                    break;
                default:
                    break;
            }
        }

        JSONObject ext = ad.ext;
        if (ext != null) {
            Iterator<String> it = ext.keys();

            while (it.hasNext()) {
                String key = it.next();
                try {
                    Object o = ext.get(key);
                    // Each ext value is sent as its toString, so a number 5 arrives as "5". A key
                    // whose lookup throws is skipped silently.
                    aditionView.getAdViewListener().onAdFiredEvent(key, o.toString());
                } catch (JSONException ignored) {}
            }
        }
    }

    private void triggerEvent(NativeEventTrackerDAO tracker) {
        try {
            // Each tracker URL gets its own TrackerCallTask with the AditionView's user agent. A
            // malformed URL is logged, and the other trackers still fire.
            new TrackerCallTask(aditionView.getUserAgent()).execute(new URL(tracker.url));
        } catch (Exception ex) {
            Log.e(ex);
        }
    }

    @Override
    public void injectVisibility(int visibilityPercentage) {
        Log.d("AdsLogging", String.format("[adview:%d] Visibility of ImageAdView = %d%%", aditionView.getAditionViewID(), visibilityPercentage));

        // The two thresholds are checked independently. A jump from 0 to 60 fires the 1% group
        // first and then the 50% group in the same call.
        if (visibilityPercentage >= 1 && !impression1Triggered) {
            impression1Triggered = true;

            for (NativeEventTrackerDAO tracker : impression1Events) {
                triggerEvent(tracker);
            }

            Log.d("AdsLogging", String.format("[adview:%d] Triggering 1%% impression on ImageAdView", aditionView.getAditionViewID()));
            aditionView.getAdViewListener().on1PercentVisible();
        }

        if (visibilityPercentage >= 50 && !impression50Triggered) {
            impression50Triggered = true;

            for (NativeEventTrackerDAO tracker : impression50Events) {
                triggerEvent(tracker);
            }

            Log.d("AdsLogging", String.format("[adview:%d] Triggering 50%% impression on ImageAdView", aditionView.getAditionViewID()));
            aditionView.getAdViewListener().on50PercentVisible();
        }
    }

    @Override
    public void destroy() {
        // Clearing the bitmap skips the ready notice, because setImageBitmap only notifies for a
        // non-null bitmap.
        setImageBitmap(null);
    }

    // Fire the impression on resume unless it has already been fired.
    @Override
    public void onResume() {
        fireImpression();
    }

    @Override
    public void injectAttachedToWindowCount(int count) {
        // Only the first attach fires, and later reattaches do nothing.
        if (count == 1) {
            fireImpression();
        }
    }

    /**
     * Shared by onResume and the first attach, the flag keeps the impression to a single firing
     * whichever comes first. The listener's rendered callback is called together with it.
     */
    private void fireImpression() {
        if (!impressionTriggered) {
            impressionTriggered = true;

            for (NativeEventTrackerDAO tracker : impressionEvents) {
                triggerEvent(tracker);
            }

            Log.d("AdsLogging", String.format("[adview:%d] Triggering impression on ImageAdView", aditionView.getAditionViewID()));
            aditionView.getAdViewListener().rendered();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

        // A failed download delivers null, so the AditionView is never told these contents are
        // ready.
        if (bm != null) {
            // Notify contents ready!
            Log.d(String.format("[adview:%d] -> Imageloaded about to set the loading state to finished, bitmap is null:%b", aditionView.getAditionViewID(), bm==null));
            aditionView.contentsViewReady(this);
        }
    }

    /**
     * This and the injection callbacks below have no effect for image contents.
     */
    @Override
    public void completedHostCommand() {

    }

    @Override
    public void injectPlacementType(String type) {

    }

    @Override
    public void injectSupports(String supports) {

    }

    @Override
    public void signalReady() {

    }

    @Override
    public void injectMaxSize(Point currentMaxSize) {

    }

    @Override
    public void injectDefaultPosition(Point defPos, Point defSize) {

    }

    @Override
    public void injectCurrentPosition(Point pos, Point size) {

    }

    @Override
    public void injectScreenSize(Point screenSize) {

    }

    @Override
    public void injectScreenPosition(Point pos, Point size) {

    }

    @Override
    public void injectState(String state) {

    }

    @Override
    public void injectViewable(boolean b) {

    }

    @Override
    public void injectHeading(float heading) {

    }

    @Override
    public void injectErrorEvent(String event, String message) {

    }

    @Override
    public void injectNetworkStatus(String status) {

    }

    @Override
    public WebView getWebView() {
        // Image contents have no WebView.
        return null;
    }

    @Override
    public boolean isNoBanner() {
        return false;
    }

    @Override
    public View getView() {
        // Returns the view itself, so the host places this ImageView directly.
        return this;
    }

    @Override
    public void fireShakeEvent() {

    }
}
