/*
 * Hosts one ad in a RelativeLayout: it builds an ad request from its targeting fields, shows the
 * returned web contents, and moves itself between layout states. Constructors run init(), which
 * checks permissions, creates the sensor, location and network listeners, and registers the
 * visibility observers. execute() then runs an AdRequestTask on the thread pool.
 * contentsViewReady() later receives the finished contents, injects features and positions, and
 * shows the view. Calls from the web layer go through AditionViewHandler onto the UI thread and
 * drive the loading, default, expanded, resized and hidden states. For expand and resize, this
 * view or a separate WebView moves into a full-screen overlay on the decor view, and a placeholder
 * holds its old slot.
 */
package com.velrolia.android.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.CalendarContract;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velrolia.android.sdk.api.customnative.AdRenderRegistry;
import com.velrolia.android.sdk.browser.AditionBrowser;
import com.velrolia.android.sdk.browser.AditionBrowserImpl;
import com.velrolia.android.sdk.creativeProperties.ExpandProperties;
import com.velrolia.android.sdk.creativeProperties.OrientationProperties;
import com.velrolia.android.sdk.creativeProperties.ResizeProperties;
import com.velrolia.android.sdk.dao.AdContainer;
import com.velrolia.android.sdk.dao.AdRequestDAO;
import com.velrolia.android.sdk.exception.AlreadyDestroyedException;
import com.velrolia.android.sdk.exception.ProfileValidationException;
import com.velrolia.android.sdk.learningtag.LearningTag;
import com.velrolia.android.sdk.net.HttpConnection;
import com.velrolia.android.sdk.util.FeatureHelper;
import com.velrolia.android.sdk.util.FileUtil;
import com.velrolia.android.sdk.util.Log;
import com.velrolia.android.sdk.util.PermissionHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * <p>
 * The AditionView is used to display ads of the adition AdServer on Android.
 * </p>
 *
 * <p>
 * An AditionView can be instantiated using one of the constructors or via
 * the XML-Layout. After instantiation, {@link #execute() execute()} has to be
 * called in order to display the ad.
 * </p>
 */
public final class AditionView extends RelativeLayout {

    /**
     * Handler for methods that are called from the web layer. Each call is
     * dispatched to the UI-Thread.
     */
    public static final class AditionViewHandler {
        /**
         * The one view that every bridge command acts on. The handler keeps no state of its own,
         * so all state changes land in the AditionView fields.
         */
        private final AditionView aditionView;

        /**
         * The constructor is private, so the only instance is the handler field that init() passes
         * to the JavaScriptBridge.
         */
        private AditionViewHandler(final AditionView aditionView) {
            this.aditionView = aditionView;
        }

        /**
         * Delegates to AditionView.runOnUiThread, which posts only when the context is an
         * Activity. With any other context, none of the commands below run.
         */
        private void runOnUiThread(final Runnable runnable) {
            aditionView.runOnUiThread(runnable);
        }

        /**
         * Starts or stops a sensor, location or network feed through switchService. Unknown
         * service names change nothing, but the web layer still gets the completion callback so it
         * can go on with its queue.
         */
        public void service(final String serviceName, final boolean enabled) {
            this.runOnUiThread(new Runnable() {

                public void run() {
                    Log.d(String.format("[adview:%d] %s %s event listener",
                            aditionView.getAditionViewID(),
                            (enabled ? "Registered" : "Unregistered"),
                            serviceName));
                    aditionView.switchService(serviceName, enabled);
                    AditionViewHandler.this.aditionView
                            .injectCompleteHostCommand();
                }
            });
        }

        /**
         * Only a hidden ad can be shown again, and it returns to the default state. From any other
         * state an error is reported under the action "show", and the command is completed either
         * way.
         */
        public void show() {
            this.runOnUiThread(new Runnable() {

                public void run() {
                    if (aditionView.state == STATE_HIDDEN) {
                        aditionView.setVisibility(View.VISIBLE);
                        aditionView.state = STATE_DEFAULT;
                        aditionView.injectCurrentState();

                    } else {
                        aditionView.injectErrorEvent(
                                "Cannot show if the ad is not hidden.", "show");
                    }
                    AditionViewHandler.this.aditionView
                            .injectCompleteHostCommand();
                }
            });
        }

        /**
         * Hiding an interstitial goes through closeInterstitial, which adds the destroyed check.
         * An inline ad goes straight to hideAd. Both paths end in STATE_HIDDEN.
         */
        public void hide() {
            this.runOnUiThread(new Runnable() {

                public void run() {
                    if (aditionView.state == STATE_HIDDEN)
                        aditionView.injectErrorEvent(
                                "Cannot hide if the ad is already hidden.",
                                "hide");
                    else {
                        if (aditionView.placementType
                                .equals(PLACEMENT_TYPE_INTERSTITIAL))
                            aditionView.closeInterstitial();
                        else
                            aditionView.hideAd();
                    }
                    AditionViewHandler.this.aditionView
                            .injectCompleteHostCommand();
                }
            });
        }

        /**
         * The width and height the creative asks for are replaced by the current maximum size, so
         * an expanded ad always fills the visible window area. Orientation properties are applied
         * before expand(), so the layout happens under the requested orientation.
         */
        public void expand(final String remoteUrl, final ExpandProperties ep,
                final OrientationProperties op) {
            this.runOnUiThread(new Runnable() {

                public void run() {
                    // The early return also skips injectCompleteHostCommand, so an ignored command
                    // is never reported as completed.
                    if (aditionView.requiresUserInteraction) {
                        Log.d(String.format(
                                "[adView:%d] ignoring mraid.expand() since requiresUserInteraction is true",
                                AditionViewHandler.this.aditionView
                                        .getAditionViewID()));
                        return;
                    }
                    // maxWidth and maxHeight are in dp, and expand() multiplies them by density
                    // when it builds the layout params.
                    ep.setWidth(aditionView.maxWidth);
                    ep.setHeight(aditionView.maxHeight);
                    aditionView.expandProperties = ep;
                    aditionView.orientationProperties = op;
                    aditionView
                            .handleOrientationProperties(aditionView.orientationProperties);
                    aditionView.expand(remoteUrl);
                    AditionViewHandler.this.aditionView
                            .injectCompleteHostCommand();
                }
            });
        }

        /**
         * Stores the properties first, because expand() and later config changes read
         * orientationProperties from the view.
         */
        public void orientation(final OrientationProperties op) {
            this.runOnUiThread(new Runnable() {

                public void run() {
                    if (aditionView.requiresUserInteraction) {
                        Log.d(String.format(
                                "[adView:%d] ignoring mraid.setOrientationProperties() since requiresUserInteraction is true",
                                AditionViewHandler.this.aditionView
                                        .getAditionViewID()));
                        return;
                    }
                    aditionView.orientationProperties = op;
                    aditionView
                            .handleOrientationProperties(aditionView.orientationProperties);
                    AditionViewHandler.this.aditionView
                            .injectCompleteHostCommand();
                }
            });
        }

        /**
         * resize() reads resizeProperties instead of taking a parameter, so the assignment has to
         * come first.
         */
        public void resize(final ResizeProperties rp) {
            this.runOnUiThread(new Runnable() {

                public void run() {
                    if (aditionView.requiresUserInteraction) {
                        Log.d(String.format(
                                "[adView:%d] ignoring mraid.resize() since requiresUserInteraction is true",
                                AditionViewHandler.this.aditionView
                                        .getAditionViewID()));
                        return;
                    }
                    aditionView.resizeProperties = rp;
                    aditionView.resize();
                    AditionViewHandler.this.aditionView
                            .injectCompleteHostCommand();
                }
            });
        }

        /**
         * When this method is called from JS it is assumed that the user has
         * clicked on an integrated "close" button.
         */
        public void close() {
            // Interstitials are always closed. Inline ads close only from expanded or resized;
            // every other state reports an error under the action "hide".
            this.runOnUiThread(new Runnable() {
                public void run() {
                    if (aditionView.placementType
                            .equals(PLACEMENT_TYPE_INTERSTITIAL))
                        aditionView.closeInterstitial();
                    else {
                        if (aditionView.state == STATE_DEFAULT)
                            aditionView
                                    .injectErrorEvent(
                                            "Cannot close inline ad3x1 in default state",
                                            "hide");
                        else if (aditionView.state == STATE_EXPANDED)
                            aditionView.closeExpand();
                        else if (aditionView.state == STATE_RESIZED)
                            aditionView.closeResized();
                        else if (aditionView.state == STATE_HIDDEN)
                            aditionView.injectErrorEvent(
                                    "Already hidden, command ignored", "hide");
                        else if (aditionView.state == STATE_LOADING)
                            aditionView.injectErrorEvent(
                                    "In loading state, command ignored", "hide");
                    }
                    AditionViewHandler.this.aditionView
                            .injectCompleteHostCommand();
                }
            });
        }

        /**
         * Calls the OnAdFiredEvent-listener.
         */
        public void jsEvent(final String eventName,
                final String eventPayload) {
            // Forwarded only to the listener, without a completion call, because this carries a
            // custom event and not a host command.
            this.runOnUiThread(new Runnable() {

                public void run() {
                    if (aditionView.adViewListener != null)
                        aditionView.adViewListener
                                .onAdFiredEvent(eventName, eventPayload);
                }
            });
        }

        /**
         * Not wrapped in runOnUiThread here, because AditionView.open already posts its work to
         * the UI thread.
         */
        public void open(final String url) {
            aditionView.open(url);
        }

        /**
         * A generic error-handler for the javascript-bridge.
         */
        public void error(final String message,
                final String errorObject) {
            // Relays a bridge error back into the web layer on the UI thread, so the creative's
            // error handlers see it.
            this.runOnUiThread(new Runnable() {

                public void run() {
                    aditionView.injectErrorEvent(message, errorObject);
                }
            });
        }

        public int getAditionViewID() {
            return aditionView.getAditionViewID();
        }
    }

    /**
     * Namespace that getAttributeStringValue reads XML attributes from. Attributes declared under
     * any other namespace are not found and count as missing.
     */
    private static final String namespace = "http://schemas.android.com/apk/lib/com.velrolia.android.sdk";

    /**
     * Placement strings are compared with equals() throughout and injected into the web layer
     * unchanged.
     */
    private static final String PLACEMENT_TYPE_INTERSTITIAL = "interstitial";
    private static final String PLACEMENT_TYPE_INLINE = "inline";

    // STATES
    private static final int STATE_LOADING = 0;
    /**
     * Numeric states. getCurrentState() turns them into the strings the web layer expects, and any
     * other value becomes "unknown".
     */
    private static final int STATE_DEFAULT = 1;
    private static final int STATE_EXPANDED = 2;
    private static final int STATE_RESIZED = 3;
    private static final int STATE_HIDDEN = 4;

    private static final int PLACEHOLDER_ID = 100;
    private static final int BACKGROUND_ID = 101;

    /**
     * Incremented only by the private constructor. Views built from XML keep aditionViewID at -1.
     */
    private static int AditionViewCount = 0;

    /**
     * user-agent of the WebView, read once and shared by all AditionViews
     */
    private static String userAgent;

    /**
     * Guards the one-time creation of the shared user-agent string when several views execute at
     * the same time.
     */
    private static final Object userAgentLock = new Object();

    /**
     * Single bridge handler per view, created together with the view so init() can hand it to the
     * JavaScriptBridge.
     */
    private final AditionViewHandler handler = new AditionViewHandler(this);

    /**
     * maps the lower-cased profile targeting key to the pair of the original
     * key and its value
     */
    private final Map<String, Pair<String, String>> profileTargetingMap = new HashMap<String, Pair<String, String>>();
    /**
     * When true, expand, resize, orientation and open requests from the web layer are ignored. The
     * click methods save and restore it around their call to open().
     */
    boolean requiresUserInteraction = false;
    /**
     * Stays -1 unless the private constructor assigned the next counter value.
     */
    private int aditionViewID = -1;

    /**
     * Exclusive with contentUnitID: validateParameters rejects a request with both or with
     * neither, unless a custom ad server URL is set.
     */
    private LearningTag learningTag = null;

    private String contentUnitID;

    /**
     * An empty string means the normal ad server. Any other value makes execute() skip
     * validateParameters.
     */
    private String customAdserverURL = "";

    /**
     * dmp_externalUid, dmp_stableUid and dmp_optOut are set together by setExternalUid and copied
     * onto each request in execute().
     */
    private String dmp_externalUid = "";

    private boolean dmp_stableUid = false;

    private boolean dmp_optOut = false;
    
    /**
     * forceOptOut and gdprApplies can only be switched on through their setters; nothing in this
     * class sets them back to false.
     */
    private boolean forceOptOut = false;

    private boolean gdprApplies = false;

    private String iabConsentData = null;

    /**
     * Supplies the window id of each request. setPage swaps null for a fresh Page, so this is
     * never null.
     */
    private Page page = new Page();

    private boolean includeAdserverDebug = false;

    private String networkID;
    private String keyword;
    private String trackingGroupName;
    private String placementType = PLACEMENT_TYPE_INLINE;
    private String hostAppName = "[unknown]";
    /**
     * Full-screen layout created on demand by getBackgroundOverlay. closeExpand sets it back to
     * null, while closeResized and hideAd keep it for reuse.
     */
    private RelativeLayout backgroundOverlay = null;
    private View placeHolder = null;
    /**
     * Decor view of the hosting Activity, cached on first use by getRootView.
     */
    private ViewGroup rootView = null;
    /**
     * Original parent and child index, captured once by getParentAndSaveIndex before the first
     * move and used to put this view back in the same slot.
     */
    private ViewGroup parent = null;
    private int indexInParent;
    /**
     * One ImageView reused for every close button and moved to a new parent on each
     * handleCloseRegion call.
     */
    private ImageView closeRegion = null;
    AdViewContents contents;
    JavaScriptBridge javaScriptBridge;
    private ExpandProperties expandProperties;
    private ResizeProperties resizeProperties;
    private OrientationProperties orientationProperties;
    /**
     * defaultX, defaultY, defaultWidth and defaultHeight are in dp. resize() offsets from defaultX
     * and defaultY.
     */
    private boolean isDefaultPositionSet = false;
    private int defaultX;
    private int defaultY;
    private int defaultWidth;
    private int defaultHeight;
    /**
     * Size of the window's visible frame in dp, recomputed by sanitizeMaxDimensions after screen
     * or orientation changes.
     */
    private int maxWidth;
    private int maxHeight;
    /**
     * Physical display size in dp, taken from Display.getRealSize, so it includes the system bars.
     */
    private int displayHeight;
    private int displayWidth;
    private String humanLanguage;
    private AdRequestTask currentRequestTask = null;
    private AccelListener accelListener = null;
    private LocListener locListener = null;
    private NetworkListener networkListener = null;
    private ConnectivityManager connectivityManager = null;
    /**
     * One of the STATE_* constants. init() sets it to loading, and it is changed only on the
     * UI-thread paths of this class.
     */
    private int state;
    /**
     * Set while this view is removed from its parent on purpose, so onDetachedFromWindow does not
     * destroy it. onAttachedToWindow clears it.
     */
    private boolean isTransitioning = false;
    /**
     * Set only by contentsViewReady and cleared by contentsViewLoading. Viewability and position
     * updates wait for it.
     */
    private boolean pageFinishedLoading = false;
    /**
     * Set once positions have been sent, so passFeatureInfoToWebLayer sends the default and
     * current position only the first time.
     */
    private boolean hasInjectedPositions = false;
    /**
     * Separate WebView used only when expand() gets a valid URL. When it is null, expand moved
     * this view itself.
     */
    private AdViewContents expandedContents;
    /**
     * Layout params of the expanded content in pixels. handleLayoutChanges resizes them when the
     * orientation changes.
     */
    private RelativeLayout.LayoutParams expandedLayout;
    /**
     * Params the view had inside its original parent. They are restored when the view goes back
     * and then set to null.
     */
    private ViewGroup.LayoutParams backupLayoutParams;
    private WebviewConfig webviewConfig;
    private JSONObject adJson;
    /**
     * Display density from init(). Pixels divided by density give dp, and dp times density give
     * pixels.
     */
    private float density;
    private int adWidth;
    private int adHeight;
    private String adClickURL;
    private int currentOrientation;
    /**
     * initLayoutHeight and initLayoutWidth are the layout size at first attach, recorded once and
     * reapplied by resetLayout.
     */
    private int initLayoutHeight;
    private int initLayoutWidth;
    private boolean gotLayoutParams;
    Timings timings;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private ViewTreeObserver.OnScrollChangedListener scrollChangeListener;
    private ViewTreeObserver.OnGlobalFocusChangeListener focusChangeListener;
    /**
     * Last visible percentage sent to the web layer, from 0 to 100. It is updated only when that
     * send succeeds.
     */
    private int visibilityPercentage = 0;
    private SharedPreferences prefs;

    private boolean isDestroyed = false;

    private boolean destroyOnDetachedFromWindow = true;

    private AdViewListener adViewListener = null;

    /**
     * Last viewable flag that was sent. setViewable compares against it so only changes are sent.
     */
    private boolean lastViewableState = false;

    /**
     * A detach caused by expand or resize moving the view is ignored through isTransitioning. A
     * real detach destroys the view unless the host turned that off.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (!isTransitioning && destroyOnDetachedFromWindow) {
            destroy();
        }
    }

    /**
     * Runs only once, because isDestroyed is checked first. Setting that flag makes the public
     * methods with a destroyed check throw or log from then on.
     */
    public void destroy() {
        if (!isDestroyed) {
            Log.d("Destroying AditionView: " + this);

            // Listeners are removed only from a live observer, because ViewTreeObserver throws
            // IllegalStateException once it is no longer alive.
            if (getViewTreeObserver().isAlive()) {
                getViewTreeObserver().removeOnGlobalFocusChangeListener(
                        focusChangeListener);
                getViewTreeObserver().removeOnGlobalLayoutListener(
                        layoutListener);
                getViewTreeObserver().removeOnScrollChangedListener(
                        scrollChangeListener);
            }

            isDestroyed = true;

            if (contents != null) {
                contents.destroy();
            }

            // Stopping the listeners is inside one try block, so an exception is logged instead of
            // being thrown out of destroy().
            try {
                if (networkListener != null) {
                    networkListener.stopAllNetworkListeners();
                }

                if (accelListener != null)
                    accelListener.stopAllListeners();

                if (locListener != null)
                    locListener.stopTracking();
            } catch (Exception e) {
                Log.e(e);
            }

        }
    }

    private void injectPlacementType(String placementType) {
        contents.injectPlacementType(placementType);
    }

    private void injectCurrentNetworkStatus() {
        contents.injectNetworkStatus(getNetwork());

    }

    /**
     * Maps the numeric state to the MRAID-style state names the web layer expects.
     */
    private String getCurrentState() {
        switch (state) {
        case STATE_DEFAULT:
            return "default";
        case STATE_EXPANDED:
            return "expanded";
        case STATE_HIDDEN:
            return "hidden";
        case STATE_LOADING:
            return "loading";
        case STATE_RESIZED:
            return "resized";
        }
        return "unknown";
    }

    private void injectCurrentState() {

        contents.injectState(getCurrentState());
    }

    private void injectMaxSize() {
        contents.injectMaxSize(new Point(maxWidth, maxHeight));

    }

    private void injectScreenSize() {
        contents.injectScreenSize(new Point(displayWidth, displayHeight));
    }

    private void injectDefaultPosition(AdViewContents adviewcontents, int w,
            int h, int x, int y) {
        adviewcontents.injectDefaultPosition(new Point(x, y),
                new Point(w, h));
    }

    /**
     * Layout params hold pixels or the MATCH_PARENT marker. For MATCH_PARENT the measured size is
     * used instead. For example, 640 measured pixels at density 2 are reported as 320.
     */
    private void injectCurrentPosition(AdViewContents adviewcontents) {

        int w = adviewcontents.getView().getLayoutParams().width;
        int h = adviewcontents.getView().getLayoutParams().height;
        if (h == LayoutParams.MATCH_PARENT || w == LayoutParams.MATCH_PARENT) {
            w = adviewcontents.getWidth();
            h = adviewcontents.getHeight();
        }

        injectCurrentPosition(adviewcontents, (int) (w / density),
                (int) (h / density));

    }

    /**
     * After an expand into a separate WebView, positions go to that WebView; otherwise they go to
     * the main contents.
     */
    private void injectCurrentPosition() {
        if (expandedContents != null) {
            injectCurrentPosition(expandedContents);
        } else {
            injectCurrentPosition(contents);
        }
    }

    /**
     * Only inline ads report their real location on screen. Interstitials always report the origin
     * (0, 0).
     */
    private void injectCurrentPosition(AdViewContents adviewcontents, int width,
            int height) {
        int[] position = new int[] { 0, 0 };
        if (placementType.equals(PLACEMENT_TYPE_INLINE)) {
            position = getLocationOnScreenDP();
        }

        injectCurrentPosition(adviewcontents, width, height, position[0],
                position[1]);
    }

    /**
     * The same point and size go out both as current position and as screen position.
     */
    private void injectCurrentPosition(AdViewContents adviewcontents, int width,
            int height, int x, int y) {
        adviewcontents.injectCurrentPosition(new Point(x, y), new Point(
                width, height));
        adviewcontents.injectScreenPosition(new Point(x, y), new Point(width,
                height));
    }

    // returns whether the parameter is valid, or in other words, we are
    // actually able to send an event
    private boolean injectViewableChangeEvent(boolean viewabletrue) {
        // Returns false when there is no contents to send to. setViewable then leaves
        // lastViewableState unchanged, so the change is sent again later.
        if (contents != null) {
            contents.injectViewable(viewabletrue);
        } else {
            return false;
        }

        return true;
    }

    // returns whether the parameter is valid, or in other words, we are
    // actually able to send an event
    private boolean injectVisibilityChangeEvent(int visibility) {
        // Same contract as injectViewableChangeEvent: false means nothing was sent and the cached
        // percentage must stay as it was.
        if (contents != null) {
            contents.injectVisibility(visibility);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Passes 0 for the expected width and height, which the private constructor does not use.
     */
    public AditionView(Context context, String contentUnitID, String networkID,
            boolean isInline) throws MissingRequirementException {
        this(context, contentUnitID, networkID, 0, 0, isInline);
    }

    public AditionView(Context context, LearningTag learningTag,
            String networkID, boolean isInline) throws MissingRequirementException {
        this(context, learningTag, networkID, 0, 0, isInline);
    }

    /**
     * The private constructor has already run init() when contentUnitID is assigned here. The ID
     * is read only later, in execute().
     */
    public AditionView(Context context, String contentUnitID, String networkID,
            int expectedWidthPx, int expectedHeightPx, boolean isInline)
            throws MissingRequirementException {
        this(context, networkID, expectedWidthPx, expectedHeightPx, isInline);
        this.contentUnitID = contentUnitID;
    }

    /**
     * As with the content-unit constructor, the learning tag is set after init(), and
     * validateParameters checks it later.
     */
    public AditionView(Context context, LearningTag learningTag,
            String networkID, int expectedWidthPx, int expectedHeightPx, boolean isInline)
            throws MissingRequirementException {
        this(context, networkID, expectedWidthPx, expectedHeightPx, isInline);
        this.learningTag = learningTag;
    }

    /**
     * Constructor for usage in XML layouts.
     */
    public AditionView(Context context, AttributeSet attrs) {

        super(context, attrs);
        if (!isInEditMode()) {

            // encode the granted permissions as a bit set for logging
            int value = 0;
            try {
                for (int i = 0; i < Constants.POSSIBLE_PERMISSIONS.length; i++)
                    value += PermissionHelper.hasPermission(context,
                            Constants.POSSIBLE_PERMISSIONS[i]) ? Math.pow(2, i)
                            : 0;

                Log.permissionSet = value;
            } catch (Exception e) {
            }

            contentUnitID = getAttributeStringValue("content_unit_id", attrs,
                    true, null);
            networkID = getAttributeStringValue("network_id", attrs, true, null);

            sanitizeMaxDimensions();

            keyword = getAttributeStringValue("keyword", attrs, false, "");
            trackingGroupName = getAttributeStringValue("tracking_group_name",
                    attrs, false, "");
            humanLanguage = getAttributeStringValue("human_language", attrs,
                    false, "");
            // XML layouts always create inline placements; this constructor has no interstitial
            // option.
            placementType = PLACEMENT_TYPE_INLINE;
            try {
                init();
                execute();
            } catch (Exception e) {

                Log.e(e);

            }
        }
    }

    /**
     * Common path for the programmatic constructors. It assigns the next view ID, records the
     * permission set, computes sizes, sets the placement type and runs init().
     */
    private AditionView(Context context, String networkID,
            int expectedWidthPx, int expectedHeightPx, boolean isInline) throws MissingRequirementException {
        super(context);

        aditionViewID = ++AditionViewCount;

        // encode the granted permissions as a bit set for logging
        int value = 0;
        try {
            for (int i = 0; i < Constants.POSSIBLE_PERMISSIONS.length; i++)
                value += PermissionHelper.hasPermission(context,
                        Constants.POSSIBLE_PERMISSIONS[i]) ? Math.pow(2, i) : 0;

            Log.permissionSet = value;
        } catch (Exception e) {
        }

        this.networkID = networkID;
        webviewConfig = null;

        // Sizes are computed here and again inside init(), which reads the real density first.
        updateScreenSize(getContext());

        sanitizeMaxDimensions();

        if (isInline)
            placementType = PLACEMENT_TYPE_INLINE;
        else
            placementType = PLACEMENT_TYPE_INTERSTITIAL;

        try {
            init();
        } catch (IllegalArgumentException ex) {
            throw new MissingRequirementException(
                    "Missing required Permission: " + ex.getMessage());
        } catch (Exception e) {
            Log.e(e);
        }

    }

    /*
     * Creates a view that requests its ads from the given custom adserver URL.
     */
    public AditionView(Context context, String customAdserverURL,
            boolean isInline) throws MissingRequirementException {
        // Empty network and content-unit IDs are passed on purpose. A non-empty customAdserverURL
        // makes execute() skip their validation.
        this(context, "", "", 0, 0, isInline);
        this.customAdserverURL = customAdserverURL;
    }

    /**
     * This method starts a request to the adition AdServer and then displays
     * the ad when the server has responded.
     */
    public void execute() {
        // Uses the default transport; the one-argument form lets the caller force plain HTTP.
        this.execute(false);
    }

    /**
     * Exceptions from validation or request setup, including the destroyed check, are logged
     * instead of thrown, and finishExecute is still recorded. When offline, the listener gets
     * REQUEST_ERROR with "offline" instead of a request being made.
     */
    public void execute(boolean forceHttp) {
        try {
            timings.startExecute();
            if (this.isDestroyed) {
                throw AlreadyDestroyedException.forMethodCalled("execute");
            }
            if (HttpConnection.isOnline(getContext())) {
                // A view with a custom ad server URL is not checked for content unit, learning tag
                // or network ID.
                if (customAdserverURL.equals(""))
                    validateParameters();

                // Double-checked so that only the first request pays for building a WebView to
                // read the user agent. All later views reuse the static string.
                if (userAgent == null) {
                	// lock needed since multiple ad requests may execute this part in parallel
                	synchronized (userAgentLock) {
                        if (userAgent == null)
                            userAgent = new WebView(getContext())
                                    .getSettings().getUserAgentString();
                	}
                }

                // The learning tag is used only when it is set; otherwise the request is built for
                // the content unit.
                AdRequestDAO adRequest = null;
                if (learningTag == null)
                    adRequest = new AdRequestDAO(networkID, contentUnitID);
                else {
                    adRequest = new AdRequestDAO(networkID, learningTag);
                }
                // The request gets the view's live targeting map, including the _sdk_ entries that
                // init() added.
                adRequest.profileFilter = profileTargetingMap;
                adRequest.userAgentString = userAgent;
                adRequest.externalUid = dmp_externalUid;
                adRequest.stableUid = dmp_stableUid;
                adRequest.optOut = dmp_optOut;

                adRequest.forceOptOut = forceOptOut;
                adRequest.gdprApplies = gdprApplies;
                adRequest.iabConsentData = iabConsentData;

                if (forceHttp) {
                    adRequest.forceHttp = true;
                }

                adRequest.windowId = page.getWindowId();

                // Each execute() starts a new task and replaces the reference kept for toJSON().
                // An earlier task is not cancelled here.
                currentRequestTask = new AdRequestTask(this,
                        adRequest,
                        includeAdserverDebug);
                // executes in parallel with other AdRequestTasks
                currentRequestTask.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } else {
                timings.finishAdLoad();
                if (adViewListener != null) {
                    adViewListener
                            .onAdSDKError(AditionErrorCode.REQUEST_ERROR,
                                    "offline");
                }
            }
        } catch (Exception exc) {
            Log.e(exc);

        }
        timings.finishExecute();
    }

    /**
     * Order matters: timings and targeting defaults first, then the manifest checks that may
     * throw, then the system services and listeners, then density and screen size, and finally the
     * loading state and the visibility observers.
     */
    private void init() throws MissingRequirementException {
        timings = new Timings();
        // The view stays GONE until signalReady makes it visible, so nothing shows before an ad
        // has loaded.
        setVisibility(View.GONE);

        // Sent with every request to announce the supported native ad types; the key is already
        // lower-case, the same form as the keys addProfileTargetingKey stores.
        profileTargetingMap.put("_sdk_adtype", new Pair<String, String>(
                "_sdk_adtype", "nativeimg,customnative"));

        if (!AdRenderRegistry.getInstance().getRendererNames().isEmpty()) {
            targetingQueryParamsForRenderes();
        }

        // Starts with a logging listener, so listener callbacks have a target. setAdViewListener
        // replaces it.
        adViewListener = new LoggingAdViewListener(this);

        PackageManager packageManager = getContext().getPackageManager();
        try {
            // The package name is the fallback when reading the label fails.
            hostAppName = getContext().getApplicationInfo().packageName;
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(hostAppName, 0);
            if (applicationInfo != null) {
                hostAppName = (String) packageManager
                        .getApplicationLabel(applicationInfo);
            }
        } catch (Exception e) { // this will be ignored
            Log.d("Can't read App name (getContext().getPackageManager().getApplicationLabel(getContext().getPackageManager().getApplicationInfo("
                    + "getContext().getApplicationInfo().packageName, "
                    + "0)))", e);
        }

        // Both checks throw MissingRequirementException, which the constructors pass on or log as
        // described there.
        if (!PermissionHelper.hasPermission(getContext(),
                "android.permission.INTERNET")) {
            Log.d("ATTENTION: Missing internet permission in Manifest!");

            throw new MissingRequirementException(
                    "Missing permission in Manifest: android.permission.INTERNET");
        }

        if (!PermissionHelper.checkAditionActivityDeclaration(getContext())) {
            Log.d("ATTENTION: Missing declaration of 'com.velrolia.android.sdk.AditionActivity' in Manifest!");

            throw new MissingRequirementException(
                    "Missing declaration of 'com.velrolia.android.sdk.AditionActivity' in Manifest!");
        }

        connectivityManager = (ConnectivityManager) getContext()
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        networkListener = new NetworkListener(getContext(), this);

        accelListener = new AccelListener(getContext(), this);

        // Prefers the GPS provider, then the network provider. With neither, or on a
        // SecurityException, locListener stays null, and switchService skips location requests.
        try {
            LocationManager locationManager = (LocationManager) getContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.getProvider(LocationManager.GPS_PROVIDER) != null)
                locListener = new LocListener(getContext(), this,
                        LocationManager.GPS_PROVIDER);
            else if (locationManager
                    .getProvider(LocationManager.NETWORK_PROVIDER) != null)
                locListener = new LocListener(getContext(), this,
                        LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            Log.d("No location information available");
        }

        prefs = getContext().getSharedPreferences("adition.sdk.prefs",
                Context.MODE_PRIVATE);

        // Density must be known before updateScreenSize, because every dp value below divides by
        // it.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        density = metrics.density;

        currentOrientation = getResources().getConfiguration().orientation;

        updateScreenSize(getContext());

        state = STATE_LOADING;

        javaScriptBridge = new JavaScriptBridge(getContext(), handler);

        // Layout, scroll and focus changes all re-run the viewability check. destroy() removes
        // these same three listener objects.
        if (getViewTreeObserver().isAlive()) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                public void onGlobalLayout() {
                    computeVisibilityPercentage();
                }
            };

            scrollChangeListener = new ViewTreeObserver.OnScrollChangedListener() {

                public void onScrollChanged() {

                    computeVisibilityPercentage();

                }
            };

            focusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {

                public void onGlobalFocusChanged(View oldFocus, View newFocus) {

                    computeVisibilityPercentage();
                }
            };

            getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            getViewTreeObserver().addOnScrollChangedListener(
                    scrollChangeListener);
            getViewTreeObserver().addOnGlobalFocusChangeListener(
                    focusChangeListener);
        }
    }

    /**
     * Adds the names of all registered custom native renderers as a
     * comma-terminated list to the profile targeting parameters.
     */
    private void targetingQueryParamsForRenderes() {
        Set<String> allRenderNames = AdRenderRegistry.getInstance().getRendererNames();
        if (allRenderNames.isEmpty()) {
            return;
        }
        String rendererValue = "";
        for (String name : allRenderNames) {
            rendererValue = new StringBuilder(rendererValue).append(name)
                    .toString();
            rendererValue = rendererValue.concat(",");
        }
        this.profileTargetingMap
                .put("_sdk_customnative_adrenderer", new Pair<String, String>(
                        "_sdk_customnative_adrenderer", rendererValue));
    }

    /**
     * Clears the loaded flag while new contents load, so viewability and size events wait for the
     * new page.
     */
    public void contentsViewLoading() {
        pageFinishedLoading = false;
    }

    /**
     * Handles both the main contents and the expanded WebView. A no-banner result still marks the
     * page as loaded but skips state changes and the ready signal.
     */
    public void contentsViewReady(AdViewContents adviewcontent) {

        try {

            pageFinishedLoading = true;

            if (!isDestroyed && !adviewcontent.isNoBanner()) {

                // Feature info is sent for the main contents, and again once a separate expanded
                // WebView is ready so that it gets the same info.
                if (expandedContents == null || adviewcontent == expandedContents)
                    passFeatureInfoToWebLayer();

                if (adviewcontent == contents) { // the default case or
                                                 // "resize"
                    state = STATE_DEFAULT;
                } else if (adviewcontent == expandedContents) {
                    state = STATE_EXPANDED;
                    // The expanded WebView's size is taken in dp, but its position is this view's
                    // location on screen, and it is sent as both current and default position.
                    int w = (int) (expandedContents.getWidth() / density);
                    int h = (int) (expandedContents.getHeight() / density);
                    int[] location = getLocationOnScreenDP();
                    int x = location[0];
                    int y = location[1];

                    injectCurrentPosition(expandedContents, w, h, x, y);
                    injectDefaultPosition(expandedContents, w, h, x, y);
                }

                // Checks viewability before the ready signal, so the web layer gets the first
                // viewable state as soon as it is ready.
                computeVisibilityPercentage();
                timings.finishAdLoad();
                signalReady();
            }

        } catch (Exception exc) {
            Log.e(exc);

        }
    }

    /**
     * Enables additional, detailed debug output by the adserver. Debug output
     * is off by default.
     *
     * Be aware: This affects performance and increases traffic, so do not pass
     * true in production!
     */
    public void enableAdserverDebugOutput(boolean enable) {
        this.includeAdserverDebug = enable;
    }

    /**
     * Sets external uid for user identification in DMP.
     */
    public void setExternalUid(String externalUid, boolean stableUid, boolean optOut) {
        this.dmp_externalUid = externalUid;
        this.dmp_stableUid = stableUid;
        this.dmp_optOut = optOut;
    }

    /**
     * Replaces the browser used by open(). Without one, open() builds a default AditionBrowserImpl
     * on first use.
     */
    public void setBrowser(AditionBrowser browser) {
        this.browser = browser;
    }

    /**
     * Missing values are logged and replaced by the default. For an essential attribute a missing
     * value throws a RuntimeException out of the XML constructor.
     */
    private String getAttributeStringValue(String name, AttributeSet as,
            boolean essential, String stdValue) {

        String value = as.getAttributeValue(namespace, name);
        if (value != null) {
            String message = String.format("%s: %s", name, value);
            Log.d(message);
        } else if (essential) {
            String message = String.format(
                    "Could not initialize AdView: Required XML attribute \"%s\" missing.",
                    name);
            throw new RuntimeException(message);
        } else {
            String message = String.format("%s: %s", name, stdValue);
            Log.d(message);
            value = stdValue;
        }

        return value;
    }

    /**
     * Exactly one of content unit ID and learning tag must be set, an empty ID counts as unset,
     * and a network ID is required. Null strings for keyword, tracking group and language become
     * empty strings.
     */
    private void validateParameters() {

        if (contentUnitID == null || contentUnitID.equals("")) {
            if (learningTag == null) {
                throw new IllegalArgumentException("ContentUnitID or Learning Tag must be set");
            }
        } else if (learningTag != null) {
            throw new IllegalArgumentException("ContentUnitID and Learning Tag cannot both be set");
        }

        if (networkID == null || networkID.equals("")) {
            throw new IllegalArgumentException("NetworkID must be set");
        }

        if (keyword == null)
            keyword = "";

        if (trackingGroupName == null)
            trackingGroupName = "";

        if (humanLanguage == null)
            humanLanguage = "";
    }

    /**
     *
     * @return the display rotation in degrees (0, 90, 180, 270), or -1 if it
     *         can't be determined
     */
    public static int getOrientation(Context ctx) {
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = (windowManager == null) ? null : windowManager
                .getDefaultDisplay();
        if (display != null) {
            switch (display.getRotation()) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Builds a comma-separated list of quoted feature names for the web layer, adding permission-,
     * sensor- and intent-based entries to the fixed ones. It then injects placement, network,
     * sizes and, only once, the positions.
     */
    private void passFeatureInfoToWebLayer() {

        String features = "'level-1', 'level-2', 'audio', 'video', 'screen', "
                + "'network', 'map', 'orientation', 'shake', 'tilt'";

        if (getContext().checkCallingOrSelfPermission(
                "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
            features += ", 'phone'";
        }

        if (getContext().checkCallingOrSelfPermission(
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
            features += ", 'camera'";

        SensorManager sensorManager = (SensorManager) getContext()
                .getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null) {
            features += ", 'rotation'";
        }

        if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            features += ", 'heading'";
        }

        // Java's && binds tighter than ||, so coarse location permission is enough alone, while
        // fine location also needs the GPS hardware feature.
        if (getContext().checkCallingOrSelfPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || getContext().checkCallingOrSelfPermission(
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && FeatureHelper.hasSystemFeature(getContext(),
                                "android.hardware.location.gps")) {
            features += ", 'location'";
        }

        features += ", 'email'";

        if (getContext().checkCallingOrSelfPermission(
                "android.permission.SEND_SMS") == PackageManager.PERMISSION_GRANTED)
            features += ", 'sms'";

        // Calendar support is reported when some activity handles an insert into calendar events.
        PackageManager packMan = getContext().getPackageManager();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_INSERT);
        intent.setData(CalendarContract.Events.CONTENT_URI);
        List<ResolveInfo> intentHandlers = packMan.queryIntentActivities(
                intent, 0);

        if (!intentHandlers.isEmpty())
            features += ", 'calendar'";

        contents.injectSupports(features);
        // Default and current positions go out only the first time. Later calls, such as from
        // expand, do not reset the default position.
        if (!hasInjectedPositions) {
            hasInjectedPositions = true;
            setAndInjectDefaultPosition();

            injectCurrentPosition(contents);
        }
        injectPlacementType(placementType);
        injectCurrentNetworkStatus();
        injectMaxSize();
        injectScreenSize();
        // Gives an expanded WebView the same capabilities and sizes as the main contents.
        // Positions are not sent to it here.
        if (expandedContents != null) {
            expandedContents.injectSupports(features);
            expandedContents.injectPlacementType(placementType);
            expandedContents.injectNetworkStatus(getNetwork());
            expandedContents.injectMaxSize(new Point(maxWidth, maxHeight));
            expandedContents.injectScreenSize(new Point(displayWidth, displayHeight));
        }

        return;
    }

    /**
     * Runs after the layout that follows an orientation change. It recomputes sizes, resizes an
     * expanded layout to the new max size, and re-pads the overlay to the new visible frame. In
     * default state it also moves the default position, then sends updated sizes and position.
     */
    private void handleLayoutChanges(final Configuration config) {
        currentOrientation = config.orientation;

        new DisplayMetrics();

        final WindowManager windowManager = ((WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE));

        updateScreenSize(getContext());
        // For example, a new max size of 640 x 360 dp at density 2 gives expanded params of 1280 x
        // 720 pixels.
        if (expandedLayout != null) {
            expandedLayout.height = (int) (maxHeight * density);
            expandedLayout.width = (int) (maxWidth * density);
        }

        // A separate expanded WebView gets the new params; for an in-place expand this view itself
        // gets them.
        if (expandedContents != null)
            expandedContents.getView().setLayoutParams(expandedLayout);
        else if (expandedLayout != null)
            setLayoutParams(expandedLayout);

        // The padding keeps overlay children inside the visible frame. The right padding is the
        // display width in pixels minus the frame's right edge, and the same rule gives the bottom
        // padding.
        if (backgroundOverlay != null) {
            Rect cleanView = getViewportDimensionRP();
            backgroundOverlay.setPadding(cleanView.left, cleanView.top,
                    (int) (displayWidth * density) - cleanView.right,
                    (int) (displayHeight * density) - cleanView.bottom);
        }
        if (state == STATE_DEFAULT)
            setAndInjectDefaultPosition();
        updateCloseRegion();
        injectMaxSize();
        injectScreenSize();
        injectCurrentPosition();
    }

    /**
     * Only an orientation change counts. The work waits for the next global layout, so the new
     * sizes are measured, and the one-shot listener removes itself after running.
     */
    @Override
    public void onConfigurationChanged(final Configuration config) {
        try {

            if (config.orientation != currentOrientation) {

                getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {

                            public void onGlobalLayout() {
                                try {

                                    handleLayoutChanges(config);

                                    getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                } catch (Exception exce) {
                                    Log.e(exce);

                                }

                            }
                        });

            }
        } catch (Exception exc) {

            Log.e(exc);

        }
    }

    /**
     * Needs an Activity context. If orientation changes are allowed, the lock is released.
     * Otherwise the current orientation is locked, and "portrait" or "landscape" (in any letter
     * case) overrides it. Any other value keeps the lock.
     */
    private void handleOrientationProperties(OrientationProperties properties) {
        String forceOrientation = properties.getForceOrientation().toUpperCase();
        if (properties.isAllowOrientationChange()) {
            ((Activity) getContext()).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return;
        }

        ((Activity) getContext()).setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        if (forceOrientation.equals("PORTRAIT"))
            ((Activity) getContext()).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else if (forceOrientation.equals("LANDSCAPE"))
            ((Activity) getContext()).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * Places the close button again after a layout change: in resized state at the corner named by
     * customClosePosition, otherwise top right. It does nothing while no close button exists.
     */
    private void updateCloseRegion() {
        if (closeRegion == null)
            return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeRegion
                .getLayoutParams();
        if (state == STATE_RESIZED) {
            if (resizeProperties.getCustomClosePosition().contains("left")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if (resizeProperties.getCustomClosePosition().contains("bottom")) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            }
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        closeRegion.setLayoutParams(layoutParams);
    }

    /**
     * Similar to {@link #click(String) click(String)} but without a postfix.
     * This simulates a click behaving as though the user clicked on the ad and
     * opens the ad's click URL.
     */
    public void click() throws AlreadyDestroyedException {
        // All three click variants check the destroyed flag before anything else and then go
        // through open(), so the listener's onAdClicked fires as for a real click.
        if (isDestroyed) {
            throw AlreadyDestroyedException.forMethodCalled("click");
        }
        boolean requiresUserInteractionSave = requiresUserInteraction;
        requiresUserInteraction = false; // ensuring that the click is not
                                         // prevented
        open(adClickURL);
        requiresUserInteraction = requiresUserInteractionSave;
    }

    /**
     * Simulates a click with a given postfix. The postfix is appended to the
     * ad's click URL before it is opened.
     */
    public void click(String postfix) throws AlreadyDestroyedException {
        if (isDestroyed) {
            throw AlreadyDestroyedException.forMethodCalled("click");
        }
        boolean requiresUserInteractionSave = requiresUserInteraction;
        requiresUserInteraction = false; // ensuring that the click is not
                                         // prevented
        open(adClickURL + postfix);
        requiresUserInteraction = requiresUserInteractionSave;
    }

    /**
     * Opens the given asset URL as though the user had clicked on it.
     */
    public void clickAsset(String assetURL) throws AlreadyDestroyedException {
        if (isDestroyed) {
            throw AlreadyDestroyedException.forMethodCalled("click");
        }
        boolean requiresUserInteractionSave = requiresUserInteraction;
        requiresUserInteraction = false; // ensuring that the click is not
                                         // prevented
        open(assetURL);
        requiresUserInteraction = requiresUserInteractionSave;
    }

    /**
     * Browser used by open() for normal URLs. It is set by setBrowser or created on first use.
     */
    private AditionBrowser browser;

    /*
     * can be used to handle clicks
     */
    public void open(final String url) {
        this.runOnUiThread(new Runnable() {

            public void run() {

                if (requiresUserInteraction) {
                    Log.d(String
                            .format("[adView:%d] ignoring mraid.open() since requiresUserInteraction is true",
                                    aditionViewID));

                    return;
                }

                if (adViewListener != null) {
                    adViewListener.onAdClicked();
                }

                // replaceFirst removes the first match of its pattern. The prefix holds no regex
                // metacharacters and comes first in the URL, so exactly the prefix is removed.
                if (url.startsWith("nodisplay-")) {

                    // loads the URL in an invisible WebView and hands
                    // redirects over to a matching app
                    WebView httpHandler = new WebView(getContext());
                    httpHandler.getSettings().setJavaScriptEnabled(true);
                    httpHandler.setWebViewClient(new WebViewClient() {

                        // Each redirect is resolved as a browsable VIEW intent. If the app that
                        // resolves it is labelled "Internet", the hidden WebView loads it and
                        // false is returned. Otherwise that app is started, and true stops the
                        // hidden WebView from loading the URL.
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view,
                                String clickUrl) {

                            try {

                                Log.d("AdSDK",
                                        "shouldLoadUrl:" + clickUrl);

                                Context context = getContext();
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(clickUrl));
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                // Clearing the component and selector leaves the action, category
                                // and data to decide which activity resolves the intent.
                                intent.setComponent(null);
                                intent.setSelector(null);
                                PackageManager packageManager = context
                                        .getPackageManager();
                                ResolveInfo resolveActivity = packageManager
                                        .resolveActivity(intent, 0);

                                if (resolveActivity != null) {
                                    if (packageManager.getApplicationLabel(
                                            resolveActivity.activityInfo.applicationInfo)
                                            .toString()
                                            .equals("Internet")) {
                                        view.loadUrl(clickUrl);
                                        return false;
                                    } else {
                                        context.startActivity(intent);
                                    }
                                } else {
                                    Log.e("AdSDK",
                                            "no application found for URI: " + clickUrl);
                                }
                            } catch (Exception exc) {
                                Log.e(exc);

                            }

                            return true;

                        };
                    });

                    httpHandler.setWebChromeClient(new WebChromeClient());
                    httpHandler.loadUrl(url.replaceFirst("nodisplay-", ""));

                } else {
                    // Only the browser path sends the completion callback; the hidden-WebView path
                    // does not.
                    if (browser == null) {
                        browser = new AditionBrowserImpl(getContext());
                    }
                    browser.openBrowserForAd(url);
                    injectCompleteHostCommand();
                }
            }
        });
    }

    /**
     * Leaves expanded or resized mode or closes an interstitial placement.
     *
     * @return false if an inline ad is neither expanded nor resized
     */
    public boolean closeAd() {
        try {
            if (isDestroyed) {
                throw AlreadyDestroyedException.forMethodCalled("closeAd");
            }

            if (placementType.equals(PLACEMENT_TYPE_INTERSTITIAL))
                closeInterstitial();
            else {
                switch (state) {
                case STATE_EXPANDED:
                    closeExpand();
                    break;
                case STATE_RESIZED:
                    closeResized();
                    break;
                default:
                    return false;
                }
            }
        } catch (Exception exc) {
            Log.e(exc);

        }
        return true;
    }

    /**
     * Turns the dp resize properties into pixels, with offsets taken from the default position. At
     * density 2 with width 300, offsetX 10 and defaultX 20, the result is width 600 px and x = 20
     * + 40 = 60 px.
     */
    private void resize() {

        if (placementType.equals(PLACEMENT_TYPE_INTERSTITIAL)) {
            injectErrorEvent("Interstitials are not resizable", "resize");
            return;
        }

        if (adViewListener != null)
            adViewListener.beforeAdSDKEvent("ad_resize");

        int width = (int) (resizeProperties.getWidth() * density);
        int height = (int) (resizeProperties.getHeight() * density);
        int x = (int) ((resizeProperties.getOffsetX() * density) + (defaultX * density));
        int y = (int) ((resizeProperties.getOffsetY() * density) + (defaultY * density));

        // The Activity's decor view, returned by the overridden getRootView, receives the overlay.
        ViewGroup parent = (FrameLayout) getRootView();

        // Check for resize going off-screen
        if (resizeProperties.isAllowOffscreen() == false) {
            int maxW = (int) (maxWidth * density);
            int maxH = (int) (maxHeight * density);

            width = Math.max(
                    Math.min(width, (int) (maxWidth * density)), 0);
            x = Math.max(Math.min(x, maxW - width), 0);
            height = Math.max(
                    Math.min(height, (int) (maxHeight * density)), 0);
            y = Math.max(Math.min(y, maxH - height), 0);
        }

        RelativeLayout.LayoutParams resizeParams = new RelativeLayout.LayoutParams(
                width, height);
        resizeParams.topMargin = y;
        resizeParams.leftMargin = x;

        // The first resize moves this view into the overlay, with a placeholder in the parent and
        // the old params saved. Later resizes only swap params and request a layout.
        if (state != STATE_RESIZED) {
            putPlaceholderInParent();

            RelativeLayout background = getBackgroundOverlay();

            backupLayoutParams = getLayoutParams();

            background.addView(this, resizeParams);
            parent.addView(background);
            state = STATE_RESIZED;
        } else {
            // already resized, only the layout has to be adjusted
            setLayoutParams(resizeParams);

            getBackgroundOverlay().requestLayout();
        }

        injectCurrentState();
        // In resized state the close button becomes a child of this view and gets no image, so it
        // is an invisible tap area placed by customClosePosition.
        handleCloseRegion(false);

        if (adViewListener != null)
            adViewListener.onAdSDKEvent("ad_resize", "");
    }

    /**
     * Undoes the first resize step by step. isTransitioning is raised before this view leaves the
     * overlay, so the detach does not destroy it. It goes back to its saved index before the
     * placeholder is removed.
     */
    private void closeResized() {

        if (state != STATE_RESIZED) {
            injectErrorEvent("Not in state resized", "close");
            return;
        }

        if (adViewListener != null)
            adViewListener.beforeAdSDKEvent("ad_close");

        RelativeLayout backgroundView = getBackgroundOverlay();
        isTransitioning = true;

        ((ViewGroup) backgroundView.getParent()).removeView(backgroundView);
        backgroundView.removeView(AditionView.this);

        getParentAndSaveIndex().addView(AditionView.this, indexInParent);
        getParentAndSaveIndex().removeView(getPlaceHolder());
        // Takes the close button out of this view, where handleCloseRegion put it during resize.
        removeView(closeRegion);

        setLayoutParams(backupLayoutParams);
        backupLayoutParams = null;

       
        state = STATE_DEFAULT;

        injectCurrentState();

        if (adViewListener != null)
            adViewListener.onAdSDKEvent("ad_close", "");
    }

    /**
     * Expands into a new WebView when the URL is valid, otherwise expands this view in place.
     * Interstitials and ads that are already expanded only get an error event.
     */
    private void expand(String url) {
        if (placementType.equals(PLACEMENT_TYPE_INTERSTITIAL)) {
            injectErrorEvent("Interstitials are not expandable", "expand");
            return;
        }

        if (state == STATE_EXPANDED) {
            Log.d("Already in expanded state, command ignored");
            injectErrorEvent("Already in expanded state, command ignored.",
                    "expand");
            return;
        }

        if (adViewListener != null)
            adViewListener.beforeAdSDKEvent("ad_expand");

        int width = (int) (maxWidth * density);
        int height = (int) (maxHeight * density);
        expandedLayout = new RelativeLayout.LayoutParams(width, height);
        FrameLayout parent = (FrameLayout) getRootView();

        // a valid URL is loaded into a separate WebView, otherwise this view
        // itself is expanded
        if (url != null && URLUtil.isValidUrl(url)) {
            expandedContents = new WebAdView(getContext(), this, false);

            ((WebAdView) expandedContents).injectJavascript(FileUtil
                    .getBase64Asset("mraid.js"),false);
        } else {

            // For an in-place expand, a placeholder first takes this view's slot, so the parent
            // layout keeps its shape.
            putPlaceholderInParent();
        }

        RelativeLayout background = getBackgroundOverlay();
        // When expanding from resized state, the overlay is already attached to the decor view and
        // must not be added again. The touch listener returns true, so touches on the overlay do
        // not reach the app below.
        if (parent.findViewById(BACKGROUND_ID) == null) {
            background
                    .setOnTouchListener(new RelativeLayout.OnTouchListener() {

                        public boolean onTouch(View v, MotionEvent event) {
                            Log.d("Background touched");
                            return true;
                        }
                    });
            parent.addView(background);
        }

        // Saved only if nothing was saved yet, so expanding from resized keeps the original inline
        // params and not the resize params.
        if (backupLayoutParams == null)
            backupLayoutParams = getLayoutParams();

        if (expandedContents != null) {
            background.addView(expandedContents.getView(),
                    expandedLayout);

            expandedContents.getWebView().loadUrl(url);

        } else {
            // When this view is already a child of the overlay, as after a resize, only its params
            // change.
            int idx = background.indexOfChild(this);
            if (idx == -1)
                background.addView(this, expandedLayout);
            else
                setLayoutParams(expandedLayout);
        }
        state = STATE_EXPANDED;
        // Sends the sizes again and, once the expanded WebView exists, its capabilities as well.
        passFeatureInfoToWebLayer();

        injectCurrentState();

        // expandProperties must be set before this call. The bridge's expand handler sets it
        // before calling expand.
        handleCloseRegion(expandProperties.isUseCustomClose());
        if (adViewListener != null)
            adViewListener.onAdSDKEvent("ad_expand", "");
    }

    /**
     * Returns from expanded to default. An in-place expansion puts this view back with its saved
     * params; a separate WebView is destroyed. The overlay, placeholder and expanded layout are
     * cleared for the next expand.
     */
    private void closeExpand() {

        if (state != STATE_EXPANDED) {
            injectErrorEvent("Not in expanded mode, command ignored.", "close");
            return;
        }

        if (adViewListener != null)
            adViewListener.beforeAdSDKEvent("ad_close");

        RelativeLayout background = getBackgroundOverlay();
        // Raised before any view is removed when this view itself moves back; the re-attach in
        // onAttachedToWindow resets it to false.
        isTransitioning = expandedContents == null;
        // Any orientation lock from the expanded creative is released.
        unlockOrientation();

        // Only the in-place expand moved this view, so only then is it put back into the saved
        // parent with its backed-up params. A separate expanded WebView is dropped with the
        // overlay and destroyed below.
        if (expandedContents == null) {
            background.removeView(AditionView.this);
            resetLayout();
            // The saved parent exists only when putPlaceholderInParent ran, which happens only for
            // an in-place expand.
            if (parent != null) {
                parent.addView(AditionView.this, indexInParent,
                        backupLayoutParams);
                parent.removeView(placeHolder);
            }
        }

        // Failures while removing the overlay are ignored, so the state is still reset below.
        try {
            getRootView().removeView(background);
        } catch (Exception e) {
        }
        backgroundOverlay = null;
        placeHolder = null;
        if (expandedContents != null)
            expandedContents.destroy();
        expandedContents = null;

        state = STATE_DEFAULT;
        backupLayoutParams = null;
        expandedLayout = null;
        injectCurrentState();

        if (adViewListener != null)
            adViewListener.onAdSDKEvent("ad_close", "");
    }

    /**
     * Shows an interstitial. The placement must have been set as interstitial
     * and an active Activity must be available to show the interstitial.
     */
    public void showInterstitial() throws MissingRequirementException, AlreadyDestroyedException {
        if (isDestroyed) {
            throw AlreadyDestroyedException.forMethodCalled("showInterstitial");
        }

        if (!placementType.equals(PLACEMENT_TYPE_INTERSTITIAL))
            throw new MissingRequirementException(
                    "Not placed as interstitial.");

        if (adViewListener != null)
            adViewListener.beforeAdSDKEvent("ad_show");

        try {

            // MATCH_PARENT inside the overlay, so the ad fills the padded area within the visible
            // frame.
            FrameLayout.LayoutParams resizeParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                    Gravity.CENTER);

            RelativeLayout background = getBackgroundOverlay();

            background.setOnTouchListener(new RelativeLayout.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    Log.d("Background touched");
                    return true;
                }
            });

            background.addView(this, resizeParams);

            getRootView().addView(background);

            requestLayout();
            handleCloseRegion(false);

            state = STATE_DEFAULT;
            injectCurrentState();

            if (adViewListener != null)
                adViewListener.onAdSDKEvent("ad_show", "");
        } catch (Exception exc) {
            Log.e(exc);

        }
    }

    /**
     * Closes an interstitial placement.
     */
    public void closeInterstitial() {
        try {

            if (isDestroyed) {
                throw AlreadyDestroyedException.forMethodCalled("closeInterstitial");
            }

            hideAd();

        } catch (Exception exc) {
            Log.e(exc);
        }
    }

    /**
     * Sets the hidden state first, then takes the overlay off the decor view and this view off the
     * overlay if it is a child there. The overlay object itself is kept.
     */
    private void hideAd() {
        if (adViewListener != null)
            adViewListener.beforeAdSDKEvent("ad_close");

        state = STATE_HIDDEN;

        RelativeLayout background = getBackgroundOverlay();

        getRootView().removeView(background);

        if (background.indexOfChild(this) != -1)
            background.removeView(this);

        if (adViewListener != null)
            adViewListener.onAdSDKEvent("ad_close", "");

        injectCurrentState();

    }

    /**
     * Restores the initial layout size of this view after closing an
     * expanded ad and makes it visible again.
     */
    private void resetLayout() {

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (gotLayoutParams) {
            layoutParams.height = initLayoutHeight;
            layoutParams.width = initLayoutWidth;

            // shrink the contents view for a moment and restore
            // MATCH_PARENT afterwards to force a re-layout
            if (contents != null) {
                ViewGroup.LayoutParams webviewParams = contents.getView()
                        .getLayoutParams();
                webviewParams.height = 1;
                webviewParams.width = 1;

                postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (contents != null) {
                            ViewGroup.LayoutParams webviewParams = contents.getView()
                                    .getLayoutParams();
                            webviewParams.height = LayoutParams.MATCH_PARENT;
                            webviewParams.width = LayoutParams.MATCH_PARENT;
                            contents.getView().requestLayout();
                        }
                    }
                }, 100);
            }
        }
        this.setVisibility(View.VISIBLE);
        requestLayout();
    }

    /**
     * The params from the first attach are recorded only once, so resetLayout can restore them.
     * Every attach clears isTransitioning, which ends a move started by expand or resize.
     */
    @Override
    public void onAttachedToWindow() {
        if (!gotLayoutParams) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            initLayoutHeight = layoutParams.height;
            initLayoutWidth = layoutParams.width;

            gotLayoutParams = true;
        }
        isTransitioning = false;
        super.onAttachedToWindow();
        if (contents != null)
            contents.onResume();
    }

    /**
     * Converts the new pixel size to dp, for example 640 x 100 at density 2 becomes 320 x 50, and
     * sends it only once the page has loaded.
     */
    @Override
    public void onSizeChanged(final int w, final int h, final int oldw,
            final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int dw = (int) (w / density);
        int dh = (int) (h / density);
        if (pageFinishedLoading) {
            hasInjectedPositions = true;
            injectCurrentPosition(contents, dw, dh);
        }
    }

    /**
     * Records the default frame in dp from this view's size and location. Interstitials get the
     * origin. For example, 640 x 100 pixels at (40, 200) with the viewport top at 0 and density 2
     * give 320 x 50 at (20, 100).
     */
    private void setAndInjectDefaultPosition() {
        isDefaultPositionSet = true;
        defaultWidth = (int) (getWidth() / density);
        defaultHeight = (int) (getHeight() / density);

        int[] position = new int[] { 0, 0 };
        if (placementType.equals(PLACEMENT_TYPE_INLINE)) {
            position = getLocationOnScreenDP();
        }
        defaultX = position[0];
        defaultY = position[1];
        injectDefaultPosition(contents, defaultWidth,
                defaultHeight, defaultX, defaultY);
    }

    /**
     * Creates the close button once and places it for the current state as a 50 dp square, which
     * is 100 pixels at density 2. It is detached from any old parent and added to this view when
     * resized or to the overlay otherwise. It gets an image only when expanded or interstitial
     * without a custom close.
     */
    private void handleCloseRegion(boolean useCustomClose) {
        if (closeRegion == null) {
            closeRegion = new ImageView(getContext());
            closeRegion.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    try {

                        closeAd();

                    } catch (Exception exe) {
                        Log.e(exe);

                    }
                }
            });
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) (50 * density), (int) (50 * density));
        if (state == STATE_RESIZED) {
            if (resizeProperties.getCustomClosePosition().contains("left"))
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            else
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            if (resizeProperties.getCustomClosePosition().contains("bottom"))
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            else
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }

        closeRegion.setLayoutParams(layoutParams);

        ViewParent parent = closeRegion.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(closeRegion);
        }

        if (state == STATE_RESIZED)
            addView(closeRegion);
        else
            getBackgroundOverlay().addView(closeRegion);

        if (!useCustomClose
                && (state == STATE_EXPANDED || placementType
                        .equals(PLACEMENT_TYPE_INTERSTITIAL))) {
            Bitmap closeButton;
            // Densities below 2 use the smaller bitmap; all others use the larger one.
            if (density < 2)
                closeButton = FileUtil.stringToBitmap(Assets.getAdclose50png());
            else
                closeButton = FileUtil
                        .stringToBitmap(Assets.getAdclose150png());

            closeRegion.setImageBitmap(closeButton);

        } else
            closeRegion.setImageDrawable(null);
    }

    /**
     * Needs an Activity context; any other context fails the cast.
     */
    private Window getActivityWindow() {
        return ((Activity) getContext()).getWindow();
    }

    /**
     *
     * @return the visible display frame (left, top, right, bottom) of the
     *         activity's window in pixels
     */
    private Rect getViewportDimensionRP() {
        Rect rect = new Rect();
        Window win = getActivityWindow();
        try {

            win.getDecorView().getWindowVisibleDisplayFrame(rect);
        } catch (Exception exc) {
            Log.e(exc);

        }
        return rect;
    }

    /*
     * Returns the decor view of the hosting activity's window. The view is
     * cached, so it may still be returned after the activity was destroyed.
     */
    @Override
    public ViewGroup getRootView() {

        Activity activity = (Activity) getContext();
        if ((rootView == null) && (activity != null)) {
            Window window = activity.getWindow();
            if (window != null) {
                rootView = (ViewGroup) window.getDecorView();
            }
        }

        return rootView;
    }

    /**
     * Created once and reused. Losing window focus calls closeAd. Building it reads contents, so
     * it must exist before the first expand, resize or interstitial show.
     */
    private RelativeLayout getBackgroundOverlay() {
        if (backgroundOverlay == null) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            backgroundOverlay = new RelativeLayout(getContext()) {

                @Override
                public void onWindowFocusChanged(boolean hasWindowFocus) {
                    super.onWindowFocusChanged(hasWindowFocus);

                    if (!hasWindowFocus) {
                        closeAd();
                    }
                }
            };

            View webView = contents.getWebView();
            if (webView != null && webView.isHardwareAccelerated()) {
                backgroundOverlay.setBackgroundColor(Color
                        .parseColor("#01000000"));
            } else {
                backgroundOverlay.setBackgroundColor(Color.TRANSPARENT);
            }

            backgroundOverlay.setId(BACKGROUND_ID);
            backgroundOverlay.setLayoutParams(layoutParams);

            Rect cleanView = getViewportDimensionRP();

            backgroundOverlay.setPadding(cleanView.left, cleanView.top,
                    (int) (displayWidth * density) - cleanView.right,
                    (int) (displayHeight * density) - cleanView.bottom);
        }

        return backgroundOverlay;
    }

    /**
     * A plain empty View that takes this view's slot in the parent while the ad is moved out.
     */
    private View getPlaceHolder() {
        if (placeHolder == null) {
            placeHolder = new View(getContext());
            placeHolder.setId(PLACEHOLDER_ID);
        }

        return placeHolder;
    }

    /**
     * Saves the parent and this view's index on first use. Later calls return the same saved
     * values, even after the view has moved.
     */
    private ViewGroup getParentAndSaveIndex() {
        if (parent == null) {
            parent = (ViewGroup) getParent();
            int childCount = parent.getChildCount();
            int index = 0;
            for (index = 0; index < childCount; ++index) {
                if (parent.getChildAt(index) == this)
                    break;
            }

            indexInParent = index;
        }

        return parent;
    }

    /**
     * Makes sure the index has been saved before it is returned.
     */
    private int getIndexInParent() {
        if (parent == null)
            getParentAndSaveIndex();
        return indexInParent;
    }

    private void unlockOrientation() {
        ((Activity) getContext()).setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Puts the placeholder into the saved slot and takes this view out. This happens only once,
     * while the placeholder is not already there. Failures are logged.
     */
    private void putPlaceholderInParent() throws MissingRequirementException {

        // Raised before removeView, so the detach it causes does not destroy the view.
        isTransitioning = true;

        try {
            ViewGroup parent = getParentAndSaveIndex();

            if (parent == null)
                throw new MissingRequirementException(
                        "Can't get parent, view not in hierarchy. Add first, then execute.");

            View placeHolder = getPlaceHolder();
            int index = parent.indexOfChild(placeHolder);
            if (index == -1) {
                parent.addView(placeHolder, getIndexInParent());
                parent.removeView(this);
            }
        } catch (Exception exc) {
            Log.e(exc);

        }

    }

    /*
     * This method should be called when the JavaScript layer signals for a
     * service to be registered/unregistered
     */
    private void switchService(String service, boolean registered) {

        if (service.equals("tiltChange")) {
            if (registered)
                accelListener.startTrackingTilt();
            else
                accelListener.stopTrackingTilt();
        } else if (service.equals("shake")) {
            if (registered)
                accelListener.startTrackingShake();
            else
                accelListener.stopTrackingShake();
        } else if (service.equals("headingChange")) {
            if (registered)
                accelListener.startTrackingHeading();
            else
                accelListener.stopTrackingHeading();
        } else if (service.equals("locationChange")) {
            if (locListener != null) {
                if (registered)
                    locListener.startTracking();
                else
                    locListener.stopTracking();
            }
        } else if (service.equals("rotationChange")) {
            if (registered)
                accelListener.startTrackingRotation();
            else
                accelListener.stopTrackingRotation();
        } else if (service.equals("networkChange")) {
            if (registered)
                networkListener.startNetworkListener();
            else
                networkListener.stopNetworkListener();
        }
    }

    /**
     * Reports the failure through the error event, under the action "addEventListener".
     */
    public void failLocationChanged() {
        injectErrorEvent("No location provider enabled", "addEventListener");
    }

    public void onHeadingChange(float f) {
        contents.injectHeading(f);
    }

    public void onShake() {
        contents.fireShakeEvent();
    }

    /**
     * Sets the keyword used for ad-targeting.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Sets the tracking group name of the ad which is used for segmentation in
     * diagnostis and reporting services.
     */
    public void setTrackingGroupName(String trackingGroupName) {
        this.trackingGroupName = trackingGroupName;
    }

    /**
     * Shifts the view down by its own height (b - t). For t = 10 and b = 60 that is 50 pixels; l
     * and r are not used.
     */
    public void onPositionChanged(int l, int t, int r, int b) {
        int y = b - t;
        offsetTopAndBottom(y);
    }

    /**
     * No active network or a DISCONNECTED state gives "offline". An UNKNOWN state gives "unknown".
     * Otherwise mobile and wifi types give "cell" and "wifi", and every other type gives
     * "unknown".
     */
    private String getNetwork() {
        String connection;
        NetworkInfo networkInformations = connectivityManager
                .getActiveNetworkInfo();

        if (networkInformations == null) {
            connection = "offline";
        } else {

            switch (networkInformations.getState()) {
            case UNKNOWN:
                connection = "unknown";
                break;
            case DISCONNECTED:
                connection = "offline";
                break;
            default:

                switch (networkInformations.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    connection = "cell";
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    connection = "wifi";
                    break;
                default:
                    connection = "unknown";
                    break;
                }
            }
        }
        return connection;
    }

    /**
     * Sends the current connection type string to the main contents only.
     */
    public void onConnectionChanged() {

        contents.injectNetworkStatus(getNetwork());

    }

    /**
     * Sets the human language used to determine an ad depending on the user's
     * language.
     */
    public void setHumanLanguage(String humanLanguage) {
        this.humanLanguage = humanLanguage;

    }

    /**
     * Tells the listener, makes the view visible, and last notifies the web layer.
     */
    private void signalReady() {
        timings.finishAdLoad();

        if (adViewListener != null)
            adViewListener.onAdLoaded();

        this.setVisibility(View.VISIBLE);

        contents.signalReady(); // notify javascript layer we are ready
    }

    /**
     * Does nothing while contents is null, so commands that arrive before loading cannot fail
     * here.
     */
    private void injectCompleteHostCommand() {
        if (contents != null)
            contents.completedHostCommand();
    }

    /**
     * Needs contents; contents must exist before the handlers run.
     */
    private void injectErrorEvent(String message, String actionOrError) {
        contents.injectErrorEvent(message, actionOrError);
    }

    /**
     * Tells the AdSDK if the view is viewable and injects the visible
     * percentage of the view.
     *
     * @param viewable
     */
    public void setViewable(boolean viewable) {
        try {
            if (isDestroyed) {
                throw AlreadyDestroyedException.forMethodCalled("setViewable");
            }

            if (!pageFinishedLoading) {
                Log.d(String
                        .format("[adview:%d] -> setViewable is not setting the viewable state as the page has not finished loading, new value is %b",
                                aditionViewID, viewable));
                return;
            }

            // The new state is kept only when it was actually sent, so a failed send is retried on
            // the next change check.
            boolean sendNewViewableState = lastViewableState != viewable;
            if (sendNewViewableState) {
                if (injectViewableChangeEvent(viewable)) {
                    // only remember the new state when it could be sent
                    lastViewableState = viewable;
                }
            }

            int newVisibilityPercent = 0;
            if (viewable) {
                Rect dummy = new Rect(getLeft(), getTop(), getRight(),
                        getBottom());
                // The Point argument is filled with the global offset and then ignored. Only the
                // visible rectangle matters for the percentage.
                getGlobalVisibleRect(dummy, new Point(defaultX, defaultY));
                newVisibilityPercent = (int) (((float) (dummy.width() * dummy
                        .height()) / (this.getWidth() * this.getHeight())) * 100);
            } // else is already unviewable => newVisibilityPercent == 0

            boolean sendNewVisibility = visibilityPercentage != newVisibilityPercent;
            if (sendNewVisibility) {
                if (injectVisibilityChangeEvent(newVisibilityPercent)) {
                    visibilityPercentage = newVisibilityPercent;
                }
            }

        } catch (Exception e) {
            Log.e(e);
        }
    }

    /**
     * Called by the three ViewTreeObserver listeners. The view counts as viewable only if it is
     * VISIBLE, partly on screen and attached to a window; the result goes to setViewable, which
     * filters out repeats.
     */
    private void computeVisibilityPercentage() {

        Rect dummy = new Rect();
        getHitRect(dummy);

        // ---there are some conditions that have to be true---

        // a) the state is not gone
        boolean stateVisible = getVisibility() == View.VISIBLE;
        // b) the view is on the screen
        boolean viewVisible = getLocalVisibleRect(dummy);
        // c) the view is attached to a window
        boolean parentVisible = isAttachedToWindow();

        boolean viewable = false;
        if (stateVisible && viewVisible && parentVisible)
            viewable = true;

        String format = "[adview:%d] -> ComputeVisibility <New State: %b (old: %b)> (ViewVisibility : %b, onscreen : %b, isAttachedToWindow():%b, View.getHitRectangle : %s)";

        Log.d(String.format(format, aditionViewID, viewable, lastViewableState,
                stateVisible, viewVisible, parentVisible,
                dummy.toShortString()));

        setViewable(viewable);
    }

    /*
     * @return the listener associated with the adview
     */
    public AdViewListener getAdViewListener() {
        return adViewListener;
    }

    /**
     * Method to set the interface for listening to callbacks.
     */
    public void setAdViewListener(AdViewListener adViewListener) {
        this.adViewListener = adViewListener;
    }

    /**
     * Posts only through an Activity. With a null or non-Activity context, the runnable is
     * dropped.
     */
    private void runOnUiThread(Runnable runnable) {
        Context context = getContext();
        if (context == null)
            return;
        if (Activity.class.isAssignableFrom(context.getClass())) {
            ((Activity) context).runOnUiThread(runnable);
        }
    }

    /**
     * Keys are stored lower-case, so keys that differ only in case replace each other. Keys may
     * have up to 60 characters and values up to 255. The total length of all keys and values must
     * stay within 12000, counting the new pair once even when it replaces one.
     */
    public void addProfileTargetingKey(String key, String value)
            throws ProfileValidationException {
        if (key.length() <= 60) {
            if (value.length() <= 255) {
                // check if quota exceeded
                int mappedDataSize = key.length() + value.length();
                // The built-in _sdk_adtype entry also counts: its 11-character key and
                // 22-character value use 33 characters of the quota.
                Set<String> keySet = profileTargetingMap.keySet();
                for (String keyMap : keySet)
                    if (!keyMap.equals(key.toLowerCase()))
                        mappedDataSize += keyMap.length()
                                + profileTargetingMap.get(keyMap).second.length();
                if (mappedDataSize > 12000)
                    throw new ProfileValidationException(
                            "Profile targeting keys and values must not exceed 12000 characters total. Would be "
                                    + mappedDataSize + ".");
                else
                    profileTargetingMap.put(key.toLowerCase(), Pair.create(key,
                            value));
            } else {
                throw new ProfileValidationException("Parameter value " + value
                        + " must not exceed 255 characters.");
            }
        } else {
            throw new ProfileValidationException("Parameter key " + key
                    + " must not exceed 60 characters.");
        }
    }

    /**
     * Case-insensitive, the same as adding. Returns whether an entry was removed.
     */
    public boolean removeProfileTargetingKey(String key) {
        String keyLC = key.toLowerCase();
        if (profileTargetingMap.containsKey(keyLC)) {
            profileTargetingMap.remove(keyLC);
            return true;
        }
        return false;
    }

    /**
     * Returns the live map, so changes made by the caller affect the next request directly,
     * without the length checks.
     */
    public Map<String, Pair<String, String>> getProfileTargetingMap() {
        return profileTargetingMap;
    }

    /**
     * Stores the size, JSON and click URL of the loaded ad for the click methods and the getters.
     */
    public void setAdParameters(AdContainer adContainer) {
        adWidth = adContainer.getWidth();
        adHeight = adContainer.getHeight();
        adJson = adContainer.getJson();
        adClickURL = adContainer.getClickURL();

        if (contents != null)
            contents.injectAttachedToWindowCount(getWindowAttachCount());
    }

    /**
     * Converts the on-screen pixel location into dp relative to the visible frame. For example,
     * (100, 300) pixels with the frame top at 50 and density 2 become (50, 125).
     */
    private int[] getLocationOnScreenDP() {

        int[] screenPosition = new int[2];
        getLocationOnScreen(screenPosition);
        Rect viewportDimensionRP = getViewportDimensionRP();
        screenPosition[0] = (int) ((screenPosition[0] - viewportDimensionRP.left) / density);
        screenPosition[1] = (int) ((screenPosition[1] - viewportDimensionRP.top) / density);

        return screenPosition;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    /**
     * Builds a diagnostic snapshot of the view's fields, listeners, layout and stored preferences
     * for logging. Any failure is logged, and the partial object is returned.
     */
    public JSONObject toJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", aditionViewID);
            jsonObject.put("adHeight", adHeight);
            jsonObject.put("adJson", adJson);
            jsonObject.put("adWidth", adWidth);
            jsonObject.put("contentunitID", contentUnitID);
            jsonObject
                    .put("learningTag",
                            (learningTag == null) ? "null" : learningTag
                                    .asUrlComponent());
            jsonObject.put("currentOrientation", currentOrientation);
            jsonObject.put("defaultHeight", defaultHeight);
            jsonObject.put("defaultWidth", defaultWidth);
            jsonObject.put("defaultX", defaultX);
            jsonObject.put("defaultY", defaultY);
            jsonObject.put("density", density);
            jsonObject.put("displayHeight", displayHeight);
            jsonObject.put("displayWidth", displayWidth);
            jsonObject.put("gotLayoutParams", gotLayoutParams);
            jsonObject.put("hasInjectedPositions", hasInjectedPositions);
            jsonObject.put("hostAppName", hostAppName);
            jsonObject.put("humanLanguage", humanLanguage);
            jsonObject.put("indexInParent", indexInParent);
            jsonObject.put("initLayoutHeight", initLayoutHeight);
            jsonObject.put("isDefaultPositionSet", isDefaultPositionSet);
            jsonObject.put("isTransitioning", isTransitioning);
            jsonObject.put("keyword", keyword);
            jsonObject.put("maxHeight", maxHeight);
            jsonObject.put("maxWidth", maxWidth);
            jsonObject.put("networkID", networkID);
            jsonObject.put("pageFinishedLoading", pageFinishedLoading);
            jsonObject.put("placementType", placementType);
            jsonObject.put("state", state);
            jsonObject.put("trackingGroupName", trackingGroupName);
            jsonObject.put("userAgent", userAgent);

            jsonObject.put("isDestroyed", isDestroyed);
            jsonObject.put("destroyOnDetachedFromWindow",
                    destroyOnDetachedFromWindow);

            jsonObject
                    .put("accelListener",
                            (accelListener == null) ? "null"
                                    : accelListener.registeredHeadingListeners
                                            + " "
                                            + accelListener.registeredRotationListeners
                                            + " "
                                            + accelListener.registeredShakeListeners
                                            + " "
                                            + accelListener.registeredTiltListeners);

            jsonObject.put("adJson", adJson);
            jsonObject.put(
                    "backgroundOverlay",
                    (backgroundOverlay == null) ? "null" : backgroundOverlay
                            .getWidth()
                            + "x"
                            + backgroundOverlay.getHeight()
                            + " "
                            + backgroundOverlay.getMeasuredWidth()
                            + "x"
                            + backgroundOverlay.getMeasuredHeight()
                            + " "
                            + backgroundOverlay.getVisibility());
            jsonObject.put(
                    "closeRegion",
                    (closeRegion == null) ? "null" : closeRegion.getWidth()
                            + "x" + closeRegion.getHeight() + " "
                            + closeRegion.getMeasuredWidth() + "x"
                            + closeRegion.getMeasuredHeight() + " "
                            + closeRegion.getVisibility());
            jsonObject.put("sdkEventDispatcher",
                    (adViewListener == null) ? "null" : adViewListener
                            .toString());
            jsonObject.put("currentRequestTask",
                    (currentRequestTask == null) ? "null" : currentRequestTask
                            .getStatus().toString());
            jsonObject.put("expandedContents",
                    (expandedContents == null) ? "null" : expandedContents
                            .getClass().toString());
            jsonObject.put("expandProperties",
                    (expandProperties == null) ? "null" : expandProperties
                            .toJSON());
            jsonObject.put("locListener",
                    (locListener == null) ? "null" : locListener.toString());
            jsonObject
                    .put("networkListener",
                            (networkListener == null) ? "null" : networkListener
                                    .toString());
            jsonObject.put("orientationProperties",
                    (orientationProperties == null) ? "null"
                            : orientationProperties.toJSON());
            // Entries the JSON object rejects are skipped one by one, so one bad value does not
            // drop the rest.
            JSONObject sharedPrefJSON = new JSONObject();
            if (prefs != null) {
                Map<String, ?> all = prefs.getAll();
                for (Map.Entry<String, ?> entry : all.entrySet()) {
                    try {
                        sharedPrefJSON.put(entry.getKey(), entry.getValue());
                    } catch (Exception e) {}
                }
            }
            jsonObject.put("sharedPrefs", sharedPrefJSON);

            JSONObject profileTargetingMapJSON = new JSONObject();
            for (Map.Entry<String, Pair<String, String>> entry : profileTargetingMap
                    .entrySet()) {
                try {
                    profileTargetingMapJSON.put(entry.getKey(),
                            entry.getValue());
                } catch (Exception e) {}
            }
            jsonObject.put("profileTargetingMap", profileTargetingMapJSON);

            jsonObject.put("resizeProperties",
                    (resizeProperties == null) ? "null" : resizeProperties
                            .toJSON());
            jsonObject.put("contents",
                    (contents == null) ? "null" : contents.getClass()
                            .toString());

        } catch (Exception e) {
            android.util.Log.e("AdSDK", "Error while reporting error", e);
        }

        return jsonObject;

    }

    /**
     * Uses the physical size, including system bars, in dp. The maximum size is then recomputed
     * from the visible frame.
     */
    private void updateScreenSize(Context context) {
        Point screenSizeRP = getScreenSize(context);
        displayWidth = (int) (screenSizeRP.x / density);
        displayHeight = (int) (screenSizeRP.y / density);

        sanitizeMaxDimensions();
    }

    /**
     * A failure is logged, and the Point is returned as it stands, which is 0 x 0 unless the call
     * filled it.
     */
    private Point getScreenSize(Context context) {

        Point screenSize = new Point();
        try {

            Display display = ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();

            display.getMetrics(metrics);
            display.getRealSize(screenSize);
        } catch (Exception exc) {
            Log.e(exc);
        }

        return screenSize;
    }

    /**
     * The maximum ad size is the visible frame in dp. For example, a frame from top 48 to bottom
     * 1280 at density 2 gives maxHeight 616.
     */
    private void sanitizeMaxDimensions() {
        Rect cleanView = getViewportDimensionRP();
        maxWidth = (int) ((cleanView.right - cleanView.left) / density);
        maxHeight = (int) ((cleanView.bottom - cleanView.top) / density);

    }

    @Override
    public String toString() {
        return this.toJSON().toString();
    }

    public String getCustomAdserverURL() {
        return customAdserverURL;
    }

    public void setCustomAdserverURL(String adserverURL) {
        this.customAdserverURL = adserverURL;
    }

    public void setRequiresUserInteraction(boolean requiresInteraction) {
        this.requiresUserInteraction = requiresInteraction;
    }

    public void forceOptOut() {
        this.forceOptOut = true;
    }

    public void gdprApplies() {
        this.gdprApplies = true;
    }

    /**
     * The string is stored whatever it contains. The return value only tells whether it uses just
     * letters, digits, dot, underscore, equals sign and hyphen, so "ab-1=" gives true and "a b"
     * gives false.
     */
    public boolean setBase64ConsentData(String consentData) {
        this.iabConsentData = consentData;
        return consentData.matches("^[A-Za-z0-9._=-]+$");
    }

    /**
     * A null argument is replaced by a fresh Page, so execute() can always ask for a window id.
     */
    public void setPage(Page page) {
        if (page == null)
            page = new Page();
        this.page = page;
    }

    public String getPlacementType() {
        return placementType;
    }

    public WebviewConfig getWebviewConfig() {
        return webviewConfig;
    }

    public void setWebviewConfig(final WebviewConfig webviewConfig) {
        this.webviewConfig = webviewConfig;
    }

    public AdViewContents getContents() {
        return contents;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public Timings getTimings() {
        return timings;
    }

    /*
     * Controls whether the AditionView gets destroyed when
     * onDetachedFromWindow is called. Destroying is the default.
     */
    public void setDestroyOnDetachedFromWindow(
            boolean destroyOnDetachedFromWindow) {
        this.destroyOnDetachedFromWindow = destroyOnDetachedFromWindow;
    }

    /**
     * By default destroy is called in onDetachedFromWindow. You can also call
     * destroy yourself.
     *
     * @return - Wether the aditionView is destroyed.
     */
    public boolean isDestroyed() {
        return this.isDestroyed;
    }

    /**
     * Get a unique id for an {@link AditionView}.
     * 
     * @return Returns the unique id of the AditionView.
     */
    public int getAditionViewID() {
        return aditionViewID;
    }
}
