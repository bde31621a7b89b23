/*
 * Builds tracking pixels for brochure-viewer events and sends them over HTTP from one background
 * worker thread. The constructor gathers screen, location, device and brand data into a
 * ClientInfo, and addTracking attaches it to every pixel it queues. Every track method wraps its
 * event in a pixel and hands it to addTracking, which also starts the worker if none is alive.
 * trackUimEvent fills a URL template by replacing placeholders and sends the result as a
 * single-URL pixel. The worker thread reference, the pixel queue and the page-to-Location map are
 * static, so all tracker instances share one worker, one queue and one map.
 */
package com.meltarix.portal.marktjagd;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.SparseArray;
import android.view.Display;

import com.meltarix.portal.android.lib.brand.Brand;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.util.Io;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.marktjagd.helper.MarktJagdBrochureClickTrackingPixel;
import com.meltarix.portal.marktjagd.helper.MarktJagdShowTrackingPixel;
import com.meltarix.portal.marktjagd.helper.MarktJagdSingleUrlTrackingPixel;
import com.meltarix.portal.marktjagd.helper.MarktJagdStoreClickTrackingPixel;
import com.meltarix.portal.marktjagd.helper.MarktJagdTrackingPixel;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class MarktJagdTracker {

    /**
     * Static so one worker serves every instance; in the code here it is read and written only
     * inside synchronized (MarktJagdTracker.class) blocks.
     */
    private static Thread QUEUE_WORKER_THREAD = null;
    private final OkHttpClient httpClient;
    /**
     * Filled in only when the constructor receives an Activity; for any other Context it stays as
     * a freshly created ClientInfo.
     */
    protected ClientInfo clientInfo;

    /**
     * Numeric event ids sent as the evtid value of the UIM URL; getSC groups them into the three
     * section paths sent as sc.
     */
    public static class UIMEvent {
        // "pviewer/start" << Viewer gestartet
        // "pviewer/detail" - Pageview
        // "pviewer/store" >> Filialansicht für einen Marktjagd Brochure

        public static final int BROCHURE_PAGE_SHOWN = 251;
        public static final int CLICKOUT_CLICKED = 274;
        public static final int DOUBLE_TAB_IN = 269;
        public static final int DOUBLE_TAB_OUT = 270;
        public static final int FIND_STORE = 254;
        public static final int PINCH = 261;
        public static final int SHOW_STORE = 256;
        public static final int SINGLE_TAB_CLOSE_FULLSCREEN = 255;
        public static final int SINGLE_TAB_OPEN_FULLSCREEN = 263;
        public static final int SWIPE_BACK = 253;
        public static final int SWIPE_NEXT = 252;
        public static final int VIEWER_CLOSED = 268;
        public static final int VIEWER_STARTED = 250;

        private UIMEvent() {
        }

        /**
         * Maps an event id to its section path, e.g. SWIPE_NEXT (252) gives "pviewer/detail" and
         * SHOW_STORE (256) gives "pviewer/store"; an id not listed, such as 999, falls through to
         * the empty string.
         */
        public static String getSC(final int eventId) {

            switch (eventId) {
                case VIEWER_STARTED:
                    return "pviewer/start";
                case VIEWER_CLOSED:
                case BROCHURE_PAGE_SHOWN:
                case SWIPE_NEXT:
                case SWIPE_BACK:
                case FIND_STORE:
                case SINGLE_TAB_CLOSE_FULLSCREEN:
                case SINGLE_TAB_OPEN_FULLSCREEN:
                case DOUBLE_TAB_IN:
                case DOUBLE_TAB_OUT:
                case UIMEvent.PINCH:
                case UIMEvent.CLICKOUT_CLICKED:
                    return "pviewer/detail";
                case SHOW_STORE:
                    return "pviewer/store";
            }


            return "";
        }

    }

    /**
     * Placeholder tokens of UIM_PIXEL_BOX_URL. trackUimEvent swaps each one out with
     * String.replace, so each token must occur in the template exactly where its value belongs.
     */
    public static final String HAID = "%HAID%";
    public static final String EVENTID = "%EVENTID%";
    public static final String MEDIAID = "%MEDIAID%";
    public static final String SITE = "%SITE%";
    public static final String REGION = "%REGION%";
    public static final String SC = "%SC%";
    public static final String TM = "%TM%";
    public static final String ITEMID = "%ITEMID%";
    public static final String ITEMPR = "%ITEMPR%";

    public static final String ITEMCT = "%ITEMCT%";
    public static final String ATT1 = "%ATT1%";

    public static final String ATT2 = "%ATT2%";
    public static final String ATT3 = "%ATT3%";
    public static final String REFERRER = "%REFERRER%";
    public static final String RANDOM = "%RANDOM%";
    /**
     * Page number to the Location URL a 201 response returned for that page's first show pixel.
     * The worker writes it, and later update pixels for the same page are sent to that URL.
     */
    protected static final SparseArray<String> locationHeaderUrls = new SparseArray<>();
    /**
     * Bounded at 512 and shared by all instances: addTracking offers into it and the worker polls
     * from it.
     */
    protected static final BlockingQueue<MarktJagdTrackingPixel> PIXEL_QUEUE = new ArrayBlockingQueue<>(512);


    /**
     * Template for UIM event URLs. mpID is fixed here, and every other parameter is a placeholder
     * that trackUimEvent replaces.
     */
    private static final String UIM_PIXEL_BOX_URL = "http://tracking.example/cgi-bin/uid/AP/" +
            "haid=" + HAID + "&" +
            "evtid=" + EVENTID + "&" +
            "mediaID=" + MEDIAID + "&" +
            "mpID=141&" +
            "site=" + SITE + "&" +
            "region=" + REGION + "&" +
            "sc=" + SC + "&" +
            "tm=" + TM + "&" +
            "item_id=" + ITEMID + "&" +
            "item_pr=" + ITEMPR + "&" +
            "item_ct=" + ITEMCT + "&" +
            "att1=" + ATT1 + "&" +
            "att2=" + ATT2 + "&" +
            "att3=" + ATT3 +
            "?r=" + REFERRER + "&" +
            "d=" + RANDOM;

    /**
     * Encoded '[' and ']' that wrap the item id, price and count values, e.g. item count 3 is sent
     * as %5B3%5D.
     */
    public static final String BRACKET_OPEN_ENCODED = "%5B";
    public static final String BRACKET_CLOSE_ENCODED = "%5D";

    /**
     * The HTTP client is always created, but everything else depends on an Activity. If
     * getPackageInfo throws, screen, visitor, location and region are already set, while client
     * info, referrer and site stay unset.
     */
    public MarktJagdTracker(final Context context, final MarktJagdClient marktJagdClient, final String appUserId, final String region, final ZipCode defaultZipCode) {

        this.httpClient = marktJagdClient.createHttpClient();

        this.clientInfo = new ClientInfo();
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final Display display = activity.getWindowManager().getDefaultDisplay();
            clientInfo.setScreenWidth(display.getWidth());
            clientInfo.setScreenHeight(display.getHeight());
            clientInfo.setVisitorId(appUserId);
            clientInfo.setLatitude(defaultZipCode.getLatitude());
            clientInfo.setLongitude(defaultZipCode.getLongitude());
            // region must be in lowercase.
            clientInfo.setRegion(region.toLowerCase());
            final int brandId = BrandHelper.detectBrand(activity.getApplication());

            try {
                final PackageManager packageManager = activity.getPackageManager();
                final PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
                final String appVersion = packageInfo.versionName;
                // Three parts separated by semicolons: OS release, manufacturer and model, then
                // brand name and app version.
                final String clientinfoString =
                        "Android " + Build.VERSION.RELEASE + ";" +
                                Build.MANUFACTURER + " " + Build.MODEL + ";" +
                                Brand.getAppBrandName(brandId) + " " + appVersion;
                clientInfo.setClientInfo(clientinfoString);

                // Brand id 0 and 1 each get their own referrer and site; any other id gets
                // "unknown" and "unknownbrand".
                if (brandId == 0) {
                    clientInfo.setReferrer("www.brochures-one.example");
                    clientInfo.setSite("gmx");
                } else if (brandId == 1) {
                    clientInfo.setReferrer("www.brochures-two.example");
                    clientInfo.setSite("webde");
                } else {
                    clientInfo.setReferrer("unknown");
                    clientInfo.setSite("unknownbrand");
                }
            } catch (PackageManager.NameNotFoundException e) {
                Timber.i(e, "Package not found");
            }
        }
    }

    /**
     * Attaches this tracker's ClientInfo before queuing, so the worker can build the request
     * without the tracker.
     */
    public void addTracking(final Context context, final MarktJagdTrackingPixel pixel) {
        pixel.setClientInfo(clientInfo);
        // The queue holds at most 512 pixels; a pixel offered while it is full is dropped, and so
        // is one requeued after a failure.
        if (!PIXEL_QUEUE.offer(pixel)) {
            Timber.d("Tracking queue full, pixel dropped");
        }
        // Runs even when the offer failed; it starts a thread only if no live worker is recorded.
        startQueueWorker(context);
    }

    /**
     * Check-and-create happens under the class lock, so concurrent callers start at most one
     * worker. The worker gets this instance's httpClient, and it then sends every queued pixel,
     * whichever tracker queued it.
     */
    protected void startQueueWorker(final Context context) {
        synchronized (MarktJagdTracker.class) {
            if (QUEUE_WORKER_THREAD == null || !QUEUE_WORKER_THREAD.isAlive()) {
                final ConnectivityManagerWrapper connectivityManagerWrapper = ComponentProvider.getApplicationComponent().getConnectivityManagerWrapper();

                QUEUE_WORKER_THREAD = new Thread(new QueueWorkerRunnable(connectivityManagerWrapper, PIXEL_QUEUE, httpClient), "marktjagd-tracker-thread");
                QUEUE_WORKER_THREAD.setPriority(Thread.NORM_PRIORITY);
                QUEUE_WORKER_THREAD.start();
            }
        }
    }

    public void trackOpenImpression(final Context context, final BrochureResult brochureResult, final String referrerUrl) {
        addTracking(context, new MarktJagdBrochureClickTrackingPixel(referrerUrl, brochureResult));
    }

    public void trackShowImpression(final Context context, final BrochureResult brochureResult, final String referrerUrl, final int pageToTrack) {
        addTracking(context, new MarktJagdShowTrackingPixel(referrerUrl, brochureResult, pageToTrack));
    }

    /**
     * Clamps the time to at least one second, so 0 or -3 is sent as 1; the referrer is always
     * empty for this pixel.
     */
    public void trackShowDuration(final Context context, final BrochureResult brochureResult, final int pageToTrack, final int timeOnPage) {
        int newTimeOnPage = timeOnPage;
        if (newTimeOnPage < 1) {
            newTimeOnPage = 1; // time on page of 0s not supported
        }
        addTracking(context, new MarktJagdShowTrackingPixel("", brochureResult, pageToTrack, newTimeOnPage));
    }

    public void trackStoreImpression(final Context context, final BrochureResult brochureResult, final String referrerUrl) {
        addTracking(context, new MarktJagdStoreClickTrackingPixel(referrerUrl, brochureResult));
    }

    public void trackSingleUrl(final Context context, final String url) {
        addTracking(context, new MarktJagdSingleUrlTrackingPixel(url));
    }

    /**
     * Builds one URL from the template and queues it. Each branch below must replace its
     * placeholders, including with "", or the literal token stays in the URL.
     */
    public void trackUimEvent(final Context context, final int eventid,
                              final BrochureResult brochureResult, final int pageNumber, final int duration,
                              final String durl) {

        String uimURL = UIM_PIXEL_BOX_URL.replace(HAID, clientInfo.getVisitorId());
        uimURL = uimURL.replace(EVENTID, String.valueOf(eventid));
        uimURL = uimURL.replace(MEDIAID, String.valueOf(brochureResult.getBrochureId()));
        uimURL = uimURL.replace(SITE, clientInfo.getSite());
        uimURL = uimURL.replace(REGION, clientInfo.getRegion());

        // tm is always sent as 0, whatever duration is passed.
        uimURL = uimURL.replace(TM, String.valueOf(0));

        // pageNumber is one-based and the image lookup is zero-based, so page 3 reads the image id
        // at index 2.
        if (usesItemID(eventid)) {
            uimURL = uimURL.replace(ITEMID, BRACKET_OPEN_ENCODED + String.valueOf(
                    brochureResult.getBrochurePageImageId(pageNumber - 1))
                    + BRACKET_CLOSE_ENCODED);
        } else {
            uimURL = uimURL.replace(ITEMID, "");
        }
        // item_pr carries the store distance only for SHOW_STORE; every other event sends it
        // empty.
        if (eventid == UIMEvent.SHOW_STORE) {
            uimURL = uimURL.replace(ITEMPR, BRACKET_OPEN_ENCODED + String.valueOf(brochureResult.getStoreDistance()) + BRACKET_CLOSE_ENCODED);
        } else {
            uimURL = uimURL.replace(ITEMPR, "");
        }

        // For swipes the duration argument is sent as the page count, raised to at least 1: 0
        // gives %5B1%5D and 4 gives %5B4%5D.
        if (eventid == UIMEvent.SWIPE_NEXT || eventid == UIMEvent.SWIPE_BACK) {
            String numberOfPages = String.valueOf(duration < 1 ? 1 : duration); // ensure duration of 1 is transmitted if duration is 0
            uimURL = uimURL.replace(ITEMCT, BRACKET_OPEN_ENCODED + numberOfPages + BRACKET_CLOSE_ENCODED);
        } else {
            uimURL = uimURL.replace(ITEMCT, "");
        }

        // SHOW_STORE sends the store id in att1 and 1 in att3. Page-shown and clickout events send
        // the screen size in att2, e.g. 1080x1920. Every other event sends all three empty.
        if (eventid == UIMEvent.SHOW_STORE) {
            uimURL = uimURL.replace(ATT1, String.valueOf(brochureResult.getStoreId()));
            uimURL = uimURL.replace(ATT2, "");
            uimURL = uimURL.replace(ATT3, "1"); // careful this must not be a 0 "([ 0-9]*)"
        } else if (eventid == UIMEvent.BROCHURE_PAGE_SHOWN || eventid == UIMEvent.CLICKOUT_CLICKED ) {
            uimURL = uimURL.replace(ATT1, "");
            uimURL = uimURL.replace(ATT2, clientInfo.getScreenWidth() + "x" + clientInfo.getScreenHeight());
            uimURL = uimURL.replace(ATT3, "");
        } else {
            uimURL = uimURL.replace(ATT1, "");
            uimURL = uimURL.replace(ATT2, "");
            uimURL = uimURL.replace(ATT3, "");
        }

        // Only clickouts get the destination URL, appended after the whole filled template with a
        // semicolon.
        if (eventid == UIMEvent.CLICKOUT_CLICKED) {
            uimURL = uimURL + ";durl=" + durl;
        }

        // These three replacements run after durl is appended, so they act on the full string.
        uimURL = uimURL.replace(SC, UIMEvent.getSC(eventid));
        uimURL = uimURL.replace(REFERRER, clientInfo.getReferrer());
        // A fresh value each call, so no two sent URLs are identical.
        uimURL = uimURL.replace(RANDOM, getCachebusterRandom());

        // Sent through the same queue and worker as every other pixel.
        trackSingleUrl(context, uimURL);
    }

    /**
     * Math.random yields a value from 0 inclusive to 1 exclusive, e.g. "0.4127…".
     */
    protected String getCachebusterRandom() {
        // just a random double with enough digits
        return String.valueOf(Math.random());
    }

    // Use this to decide, which value is added in the itemID field
    protected boolean usesItemID(final int uimEventId) {
        // True for nine of the thirteen events; VIEWER_STARTED, VIEWER_CLOSED, FIND_STORE and
        // SHOW_STORE send an empty item_id.
        return (uimEventId == UIMEvent.BROCHURE_PAGE_SHOWN ||
                uimEventId == UIMEvent.SINGLE_TAB_OPEN_FULLSCREEN ||
                uimEventId == UIMEvent.SINGLE_TAB_CLOSE_FULLSCREEN ||
                uimEventId == UIMEvent.SWIPE_NEXT ||
                uimEventId == UIMEvent.SWIPE_BACK ||
                uimEventId == UIMEvent.PINCH ||
                uimEventId == UIMEvent.DOUBLE_TAB_IN ||
                uimEventId == UIMEvent.DOUBLE_TAB_OUT ||
                uimEventId == UIMEvent.CLICKOUT_CLICKED);
    }

    /**
     * Drains the shared queue one pixel per loop pass, waiting out bad network states, and ends
     * when the queue is empty or a send must be retried later.
     */
    protected static class QueueWorkerRunnable implements Runnable {

        protected static final long NETWORKOK_NOSLEEP = 0L;
        /**
         * 10 minutes, i.e. 600,000 ms, while there is no internet connection.
         */
        protected static final long SLEEP_ON_NO_CONNECTION = TimeUnit.MILLISECONDS.convert(10 * 60L, TimeUnit.SECONDS);
        /**
         * 30 minutes, i.e. 1,800,000 ms, while roaming.
         */
        protected static final long SLEEP_ON_ROAMING = TimeUnit.MILLISECONDS.convert(30 * 60L, TimeUnit.SECONDS);
        protected final ConnectivityManagerWrapper connectivityManagerWrapper;
        protected final BlockingQueue<MarktJagdTrackingPixel> QUEUE;
        protected final OkHttpClient client;

        public QueueWorkerRunnable(final ConnectivityManagerWrapper connectivityManagerWrapper, final BlockingQueue<MarktJagdTrackingPixel> queue, final OkHttpClient client) {
            this.connectivityManagerWrapper = connectivityManagerWrapper;
            this.QUEUE = queue;
            this.client = client;
        }

        /**
         * Each pass returns first to the empty check, so after a sleep the network is checked
         * again before anything is polled. A requeued pixel waits for the worker that the next
         * addTracking call starts.
         */
        @Override
        public void run() {
            MarktJagdTrackingPixel pixel;
            // Cleared after a retryable failure, so the loop ends after the current pass instead
            // of resending at once.
            boolean goodWorker = true;
            while (goodWorker) {
                synchronized (MarktJagdTracker.class) {
                    // Checked and cleared under the lock that startQueueWorker holds, so a pixel
                    // added after this check finds no worker and starts a new one.
                    if (QUEUE.isEmpty()) {
                        QUEUE_WORKER_THREAD = null;
                        break;
                    }
                }
                try {
                    final long sleep = calculateSleepTimeDependingOnNetworkState();
                    if (sleep != QueueWorkerRunnable.NETWORKOK_NOSLEEP) {
                        // Sleeps the whole period with no pixel taken, so nothing is lost while
                        // offline or roaming.
                        Thread.sleep(sleep);
                    } else {
                        // Non-blocking poll; a null result just starts the next pass.
                        if ((pixel = QUEUE.poll()) != null) {
                            // An update pixel whose page has no stored Location is discarded here,
                            // not requeued.
                            if (!setBaseUrlForShowUpdatePixel(pixel)) {
                                continue;
                            }
                            final Request request = pixel.getRequest();
                            Response response = null;
                            try {
                                // A pixel with no request is removed from the queue without any
                                // call.
                                if (request != null) {
                                    response = client.newCall(request).execute();
                                    int statusCode = response.code();
                                    // Runs before the status check and only when a response
                                    // arrived, so after an IOException the stored URL is kept for
                                    // the requeued pixel.
                                    saveRedirectFromShowPixel(pixel, response, statusCode);
                                    // Final statuses leave the pixel out of the queue, including
                                    // every 4xx and 5xx. Any other code, e.g. 204, 301 or 304,
                                    // requeues it and stops the worker.
                                    if (statusCode >= 400 || statusCode == 200 || statusCode == 201 || statusCode == 302) {
                                        // all ok toss it out of the queue
                                    } else {
                                        // Some bad Solvable response adding it again but stopping queue
                                        Timber.d("Some bad Solvable response adding pixel again and stopping queue");
                                        QUEUE.offer(pixel);
                                        goodWorker = false;
                                    }
                                }

                            } catch (final IOException e) {
                                // obviously the status is not ok. Seems bad anyway add it again ...
                                Timber.e(e, "Tracking failed adding again ");
                                QUEUE.offer(pixel);
                                // stop using the ressource for some time
                                goodWorker = false;
                            } finally {
                                // Closes the body on every path that got a response, including
                                // when the pixel is requeued.
                                if (response != null) {
                                    Io.closeQuietly(response.body());
                                }
                            }
                        }
                    }
                } catch (final InterruptedException e) {
                    // Restores the interrupt flag, and the loop goes on to the next pass.
                    Thread.currentThread().interrupt();
                    Timber.d("Tracker Thread was interrupted");
                }
            }
            // Reached after the loop ends through a failure; the count includes any requeued
            // pixel.
            final int queueLeft = QUEUE.size();
            Timber.d("Tracker Thread has ended " + queueLeft + " items left");
            // Cleared under the class lock and only if it still refers to this worker, so a newer
            // worker started meanwhile is not forgotten.
            synchronized (MarktJagdTracker.class) {
                if (QUEUE_WORKER_THREAD == Thread.currentThread()) {
                    QUEUE_WORKER_THREAD = null;
                }
            }
        }

        /**
         * Returns false only for an update show pixel whose page has no stored URL, e.g. an update
         * for page 4 when no 201 has come back for page 4 yet. Every other pixel passes unchanged.
         */
        protected boolean setBaseUrlForShowUpdatePixel(final MarktJagdTrackingPixel pixel) {
            if (pixel instanceof MarktJagdShowTrackingPixel) {
                final MarktJagdShowTrackingPixel showPixel = (MarktJagdShowTrackingPixel) pixel;
                if (showPixel.isUpdatePixel()) {
                    final String baseUrl = locationHeaderUrls.get(showPixel.getPageToTrack());
                    if (baseUrl == null) {
                        return false;
                    }
                    showPixel.setBaseUrl(baseUrl);
                }
            }
            return true;
        }

        /**
         * A first show pixel answered with 201 and a Location header stores that URL under its
         * page; append replaces any entry already held for that page. An update pixel removes its
         * page's entry whatever the status, so a second update queued for that page finds nothing
         * and is dropped.
         */
        protected void saveRedirectFromShowPixel(final MarktJagdTrackingPixel pixel, final Response response, final int httpStatusCode) {
            if (pixel instanceof MarktJagdShowTrackingPixel) {
                final MarktJagdShowTrackingPixel showPixel = (MarktJagdShowTrackingPixel) pixel;
                if (!showPixel.isUpdatePixel()) {
                    if (httpStatusCode == HttpURLConnection.HTTP_CREATED) { // 201
                        final String locationHeaderValue = response.header("Location");
                        if (locationHeaderValue != null) {
                            locationHeaderUrls.append(showPixel.getPageToTrack(), locationHeaderValue);
                        }
                    }
                } else {
                    locationHeaderUrls.remove(showPixel.getPageToTrack());
                }
            }
        }

        boolean isDisconnected() {
            return !connectivityManagerWrapper.isConnectedToInternet();
        }

        boolean isRoaming() {
            return connectivityManagerWrapper.isRoaming();
        }

        /**
         * Disconnection is checked first, so a device that is offline and roaming sleeps 10
         * minutes, not 30.
         */
        protected long calculateSleepTimeDependingOnNetworkState() {
            if (isDisconnected()) {
                return SLEEP_ON_NO_CONNECTION;
            } else if (isRoaming()) {
                return SLEEP_ON_ROAMING;
            }
            return QueueWorkerRunnable.NETWORKOK_NOSLEEP;
        }
    }
}
