package com.meltarix.portal.android.lib.marktjagd;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.SparseArray;
import android.view.Display;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.meltarix.portal.android.lib.brand.Brand;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.marktjagd.helper.MarktJagdBrochureClickTrackingPixel;
import com.meltarix.portal.android.lib.marktjagd.helper.MarktJagdShowTrackingPixel;
import com.meltarix.portal.android.lib.marktjagd.helper.MarktJagdSingleUrlTrackingPixel;
import com.meltarix.portal.android.lib.marktjagd.helper.MarktJagdStoreClickTrackingPixel;
import com.meltarix.portal.android.lib.marktjagd.helper.MarktJagdTrackingPixel;
import com.meltarix.portal.android.lib.util.Io;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Helper class for sending tracking information back to Marktjagd. All calculations regarding
 * urls, parameters etc. should be done here.
 */
public class MarktJagdTracker {
    public static final String RANDOM = "%RANDOM%";
    public static final String TM = "%TM%";
    public static final String SITE = "%SITE%";
    public static final String REGION = "%REGION%";
    public static final String BRACKED_OPEN = "%5B";
    public static final String BRACKED_CLOSE = "%5D";
    public static final String EVENTID = "%EVENTID%";
    public static final String MEDIAID = "%MEDIAID%";
    public static final String SC = "%SC%";
    public static final String ITEMPR = "%ITEMPR%";
    public static final String ITEMCT = "%ITEMCT%";
    public static final String REFERRER = "%REFERRER%";
    public static final String ITEMID = "%ITEMID%";
    public static final String ATT2 = "%ATT2%";
    public static final String ATT1 = "%ATT1%";
    public static final String HAID = "%HAID%";
    public static final String ATT3 = "%ATT3%";
    /**
     * Shared by every tracker instance and drained by a single worker thread. The capacity is 512,
     * and offer() drops a pixel once that is full.
     */
    protected static final BlockingQueue<MarktJagdTrackingPixel> PIXEL_QUEUE = new ArrayBlockingQueue<>(512);
    /**
     * Template whose %NAME% placeholders are all replaced in trackUimEvent before sending. Any
     * placeholder left unreplaced would be sent literally.
     */
    private static final String UIM_PIXEL_BOX_URL = "http://uidbox.tracking.example/cgi-bin/uid/AP/haid=" + HAID + "&" + "evtid=" + EVENTID + "&" + "mediaID=" + MEDIAID + "&" + "mpID=141" + "&" + "site=" + SITE + "&" + "region=" + REGION + "&" + "sc=" + SC + "&" + "tm=%TM%" + "&" + "item_id=" + ITEMID + "&" + "item_pr=" + ITEMPR + "&" + "item_ct=" + ITEMCT + "&" + "att1=" + ATT1 + "&" + "att2=" + ATT2 + "&" + "att3=" + ATT3 + "?r=%REFERRER%&d="
            + RANDOM;
    private static Thread QUEUE_WORKER_THREAD = null;
    /**
     * Maps page number to the Location URL returned for that page's show pixel. It is read and
     * written by the worker thread.
     */
    protected static final SparseArray<String> locationHeaderUrls = new SparseArray<>();
    private final OkHttpClient httpClient;
    protected ClientInfo clientInfo;

    /**
     * Creates a new instance of MarktJagdTracker.
     *
     * @param context     Needs the {@link android.content.Context} to get application info such as
     *                    brand, version and hardware information.
     * @param client      The parent client to use
     * @param userId      The id of the useremail
     * @param region      The Marktjagd id of the region the user is currently in.
     * @param zipCode     The home zipcode of the user which the brochures have previously been
     *                    loaded for.
     */
    public MarktJagdTracker(final Context context, final MarktJagdClient client, final String userId, final String region, final ZipCode zipCode) {
        // The HTTP client is built from the application context so the tracker does not hold on to
        // an Activity.
        httpClient = client.createHttpClient(context.getApplicationContext());

        // clientInfo is only filled when an Activity is passed. With any other Context it stays
        // null, and trackUimEvent, which reads its fields, must not be called.
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final Display display = activity.getWindowManager().getDefaultDisplay();

            clientInfo = new ClientInfo();
            clientInfo.screenWidth = display.getWidth();
            clientInfo.screenHeight = display.getHeight();
            clientInfo.visitorId = userId;
            clientInfo.latitude = zipCode.getLatitude();
            clientInfo.longitude = zipCode.getLongitude();

            clientInfo.region = region;

            final int brand = BrandHelper.detectBrand(activity.getApplication());

            try {
                PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                String appVersion = pInfo.versionName;

                clientInfo.clientInfo = "Android " + Build.VERSION.RELEASE + ";"
                        + Build.MANUFACTURER + " "
                        + Build.MODEL + ";"
                        + Brand.getName(brand) + " " + appVersion;

                // Brand 0 and 1 select their own referrer and site value. Any other brand gets
                // placeholder values rather than null.
                if (brand == 0) {
                    clientInfo.referrer = "www.prospekte.brand-one.example";
                    clientInfo.site = "gmx";
                } else if (brand == 1) {
                    clientInfo.referrer = "www.prospekte.brand-two.example";
                    clientInfo.site = "webde";
                } else {
                    clientInfo.referrer = "unknown";
                    clientInfo.site = "unknownbrand";
                }
            } catch (final PackageManager.NameNotFoundException e) {
                // If the package lookup fails, clientInfo exists but clientInfo, referrer and site
                // stay null.
                Timber.i(e, "Package not found");
            }
        }

    }

    /**
     * Adds a tracking to the tracking Background thread.
     *
     * @param context  Some Context
     * @param tracking The tracking to pass the the tracking backend.
     */
    public void addTracking(final Context context, final MarktJagdTrackingPixel tracking) {
        // Every pixel carries the same ClientInfo instance, so changes to it affect pixels still
        // waiting in the queue.
        tracking.setClientInfo(clientInfo);
        // A pixel offered while the 512 slots are full is dropped.
        if (!PIXEL_QUEUE.offer(tracking)) {
            Timber.d("Tracking queue full, pixel dropped");
        }

        startQueueWorker(context);
    }

    protected void startQueueWorker(final Context context) {
        // Locking on the class makes the check-and-start atomic across all tracker instances
        // sharing the static queue and thread.
        synchronized (MarktJagdTracker.class) {
            if (QUEUE_WORKER_THREAD == null || !QUEUE_WORKER_THREAD.isAlive()) {
                final ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                QUEUE_WORKER_THREAD = new Thread(
                        new QueueWorkerRunnable(connectivityManager, PIXEL_QUEUE, httpClient),
                        "marktjagd-tracker-thread");
                QUEUE_WORKER_THREAD.setPriority(Thread.NORM_PRIORITY);
                QUEUE_WORKER_THREAD.start();
            }
        }
    }

    /**
     * Tracks a click on a brochure.
     *
     * @param context  some Context
     * @param brochure the brochure that was clicked
     * @param baseImpressionUrl   the base url for the impression pixel
     */
    public void trackOpenImpression(final Context context, final BrochureResult brochure, final String baseImpressionUrl) {
        final MarktJagdBrochureClickTrackingPixel tracking =
                new MarktJagdBrochureClickTrackingPixel(baseImpressionUrl, brochure);

        addTracking(context, tracking);
    }

    /**
     * Tracks an impression of a page in the fullscreen viewer.
     *
     * @param context  some Context
     * @param brochure the brochure where the product class is shown
     * @param baseImpressionUrl   the base url for the impression pixel
     * @param pageToTrack    the page we want to track, 1 is the first page
     */
    public void trackShowImpression(final Context context, final BrochureResult brochure, final String baseImpressionUrl,
                                    final int pageToTrack) {
        final MarktJagdShowTrackingPixel tracking =
                new MarktJagdShowTrackingPixel(baseImpressionUrl, brochure, pageToTrack);

        addTracking(context, tracking);
    }

    /**
     * Updates the corresponding Show pixel with the time the user saw the page.
     *
     * @param context         some Context
     * @param brochure        the brochure where the product class is shown
     * @param pageToUpdate    the page we want to update
     * @param durationInSeconds the time the user saw the page in seconds
     */
    public void trackShowDuration(final Context context, BrochureResult brochure, final int pageToUpdate, final int durationInSeconds) {
        // The duration is clamped to at least one second, so 0 or a negative value is sent as 1.
        int dur = durationInSeconds;

        // the duration is at least one second
        if (durationInSeconds < 1) {
            dur = 1;
        }

        // The empty base URL is replaced by the worker with the stored Location URL for this page.
        // If none is stored, the pixel is discarded.
        final MarktJagdShowTrackingPixel tracking =
                new MarktJagdShowTrackingPixel("", brochure, pageToUpdate, dur);

        addTracking(context, tracking);
    }

    /**
     * Tracks a click on the store of a brochure.
     *
     * @param context  some Context
     * @param brochure the brochure whose store is shown
     * @param baseImpressionUrl   the base url for the impression pixel
     */
    public void trackStoreImpression(final Context context, final BrochureResult brochure, final String baseImpressionUrl) {
        final MarktJagdStoreClickTrackingPixel tracking =
                new MarktJagdStoreClickTrackingPixel(baseImpressionUrl, brochure);

        addTracking(context, tracking);
    }

    /**
     * Sends a tracking pixel to {@code url}
     *
     * @param context Some Context
     * @param url     The URL to send a GET for.
     */
    public void trackSingleUrl(final Context context, final String url) {
        final MarktJagdSingleUrlTrackingPixel tracking = new MarktJagdSingleUrlTrackingPixel(url);

        addTracking(context, tracking);
    }

    /**
     * Tracks an event for the uim tracking. All the necessary parameters that are not available
     * will simply left out.
     * NOTE: pageToTrack and durationOfPageBefore are only needed for certain events. But should
     * be in general passed in to avoid errors.
     *
     * @param context a Context
     * @param uimEventId      One of the {@link UIMEvent} constants
     * @param brochure        The brochure currently showing
     * @param pageToTrack     The page the current event is about, start counting from 1
     * @param durationOfPageBefore The time the user spent on the page before the currently shown one
     */
    public void trackUimEvent(final Context context, final int uimEventId, final BrochureResult brochure, int pageToTrack,
                              final int durationOfPageBefore) {
        // Every placeholder gets a value, or an empty string when it does not apply to this event.
        // Page numbers start at 1, so page 3 reads page image index 2. Bracketed values are sent
        // URL-encoded, for example a 3-second stay becomes item_ct=%5B3%5D.
        String uimUrl = UIM_PIXEL_BOX_URL;

        uimUrl = uimUrl.replace(HAID, clientInfo.visitorId);                    // Generic
        uimUrl = uimUrl.replace(EVENTID, String.valueOf(uimEventId));
        uimUrl = uimUrl.replace(MEDIAID, String.valueOf(brochure.getBrochureId())); // Generic
        uimUrl = uimUrl.replace(SITE, clientInfo.site);                         // Generic
        uimUrl = uimUrl.replace(REGION, clientInfo.region);                                      // Generic
        // The tm parameter is always sent as 0.
        uimUrl = uimUrl.replace(TM, String.valueOf(0));
        if (usesItemID(uimEventId)) {
            uimUrl = uimUrl.replace(ITEMID, BRACKED_OPEN + brochure.getBrochurePageImageId(pageToTrack - 1) + BRACKED_CLOSE);
        } else {
            uimUrl = uimUrl.replace(ITEMID, "");
        }
        // ITEMPR
        if (uimEventId == UIMEvent.SHOW_STORE) {
            uimUrl = uimUrl.replace(ITEMPR, BRACKED_OPEN + brochure.getStoreDistance() + BRACKED_CLOSE);
        } else {
            uimUrl = uimUrl.replace(ITEMPR, "");
        }
        // ITEMCT
        if (uimEventId == UIMEvent.SWIPE_NEXT || uimEventId == UIMEvent.SWIPE_BACK) {
            int timeOnOtherPage = durationOfPageBefore;
            // As with trackShowDuration, a duration below one second is reported as 1.
            if (timeOnOtherPage < 1) {
                timeOnOtherPage = 1;
            }
            uimUrl = uimUrl.replace(ITEMCT, BRACKED_OPEN + timeOnOtherPage + BRACKED_CLOSE);
        } else {
            uimUrl = uimUrl.replace(ITEMCT, "");
        }
        // ATTs
        if (uimEventId == UIMEvent.SHOW_STORE) {
            uimUrl = uimUrl.replace(ATT1, String.valueOf(brochure.getStoreId()))
                    .replace(ATT2, "")
                    .replace(ATT3, "1");
        } else if (uimEventId == UIMEvent.BROCHURE_PAGE_SHOWN) {
            uimUrl = uimUrl.replace(ATT1, "");
            uimUrl = uimUrl.replace(ATT2, clientInfo.screenWidth + "x" + clientInfo.screenHeight)
                    .replace(ATT3, "");
        } else {
            uimUrl = uimUrl.replace(ATT1, "")
                    .replace(ATT2, "")
                    .replace(ATT3, "");
        }
        // SC
        uimUrl = uimUrl.replace(SC, UIMEvent.getSC(uimEventId));
        // REFERRER
        uimUrl = uimUrl.replace(REFERRER, clientInfo.referrer);
        // RAND
        uimUrl = uimUrl.replace(RANDOM, String.valueOf(Math.random()));

        trackSingleUrl(context, uimUrl);
    }

    /**
     * These are the events that reference a single brochure page, so item_id carries that page's
     * image id.
     */
    protected boolean usesItemID(final int uimEventId) {
        return uimEventId == UIMEvent.BROCHURE_PAGE_SHOWN
                || uimEventId == UIMEvent.SINGLE_TAB_OPEN_FULLSCREEN
                || uimEventId == UIMEvent.SINGLE_TAB_CLOSE_FULLSCREEN
                || uimEventId == UIMEvent.SWIPE_NEXT
                || uimEventId == UIMEvent.SWIPE_BACK
                || uimEventId == UIMEvent.PINCH
                || uimEventId == UIMEvent.DOUBLE_TAB_IN
                || uimEventId == UIMEvent.DOUBLE_TAB_OUT;
    }

    public static class UIMEvent {
        // Fullscreen viewer
        public static final int VIEWER_STARTED = 250;
        public static final int BROCHURE_PAGE_SHOWN = 251;
        public static final int SWIPE_NEXT = 252;
        public static final int SWIPE_BACK = 253;
        public static final int FIND_STORE = 254;
        public static final int SINGLE_TAB_CLOSE_FULLSCREEN = 255;
        public static final int SHOW_STORE = 256;
        public static final int PINCH = 261;
        public static final int SINGLE_TAB_OPEN_FULLSCREEN = 263;
        public static final int VIEWER_CLOSED = 268;
        public static final int DOUBLE_TAB_IN = 269;
        public static final int DOUBLE_TAB_OUT = 270;
        private UIMEvent() {}

        /**
         * Maps an event to its section path. Unknown event ids yield an empty string, never null.
         */
        public static String getSC(final int uimEvent) {
            final String scValue;
            switch (uimEvent) {
                case VIEWER_STARTED:
                    scValue = "pviewer/start";
                    break;

                case BROCHURE_PAGE_SHOWN:
                case SWIPE_NEXT:
                case SWIPE_BACK:
                case FIND_STORE:
                case SINGLE_TAB_CLOSE_FULLSCREEN:
                case PINCH:
                case SINGLE_TAB_OPEN_FULLSCREEN:
                case VIEWER_CLOSED:
                case DOUBLE_TAB_IN:
                case DOUBLE_TAB_OUT:
                    scValue = "pviewer/detail";
                    break;

                case SHOW_STORE:
                    scValue = "pviewer/store";
                    break;

                default:
                    scValue = "";
            }

            return scValue;
        }
    }

    /**
     * Class that contains all parts that just need to be assembled to the right user
     * so they are needed loads of times.
     */
    public static class ClientInfo {
        /**
         * The id of the app user
         */
        public String visitorId;

        /**
         * The referrer to use, depending on brand
         */
        public String referrer;

        /**
         * The current screen size
         */
        public int screenWidth;
        /**
         * The screen size is sent only with BROCHURE_PAGE_SHOWN, as "widthxheight", for example
         * 1080x1920.
         */
        public int screenHeight;

        public String latitude;

        public String longitude;

        public String site;

        public String clientInfo;

        public String region;
    }

    /**
     * Background worker that drains the shared pixel queue one request at a time. It ends as soon
     * as the queue is empty or a send must be retried later; the next addTracking call starts a
     * fresh worker.
     */
    protected static class QueueWorkerRunnable implements Runnable {
        protected static final long NETWORKOK_NOSLEEP = 0;
        /**
         * 10 * 60 seconds gives 600000 ms of sleep between checks while offline.
         */
        protected static final long SLEEP_ON_NO_CONNECTION = TimeUnit.MILLISECONDS.convert(10 * 60, TimeUnit.SECONDS);
        /**
         * 30 * 60 seconds gives 1800000 ms of sleep between checks while roaming.
         */
        protected static final long SLEEP_ON_ROAMING = TimeUnit.MILLISECONDS.convert(30 * 60, TimeUnit.SECONDS);
        protected final BlockingQueue<MarktJagdTrackingPixel> QUEUE;
        protected final OkHttpClient client;
        protected final ConnectivityManager connectivityManager;

        public QueueWorkerRunnable(ConnectivityManager connectivityManager, BlockingQueue<MarktJagdTrackingPixel> queue,
                                   OkHttpClient httpClient) {
            this.connectivityManager = connectivityManager;

            QUEUE = queue;
            client = httpClient;
        }

        public void run() {
            boolean shouldProceed = true;

            // The loop checks the queue instead of blocking on take(), so the thread ends once
            // nothing is pending. A later addTracking sees the dead or null thread and starts a
            // new one.
            while (!QUEUE.isEmpty() && shouldProceed) {
                try {
                    // Network state is checked again before every pixel. When offline or roaming
                    // the worker sleeps and then re-checks without polling, so no pixel is taken
                    // off the queue and lost.
                    final long sleepTimeDependingOnNetworkState = calculateSleepTimeDependingOnNetworkState();

                    if (sleepTimeDependingOnNetworkState != NETWORKOK_NOSLEEP) {
                        Thread.sleep(sleepTimeDependingOnNetworkState);
                        continue;
                    }

                    final MarktJagdTrackingPixel currentTracking = QUEUE.poll();

                    if (currentTracking != null) {
                        Response response = null;

                        try {
                            // A false result means an update pixel has no stored Location URL for
                            // its page. It has already been polled, so it is dropped and not
                            // queued again.
                            if (!setBaseUrlForShowUpdatePixel(currentTracking)) {
                                continue;
                            }

                            final Request httpUriRequest = currentTracking.getRequest();
                            if (httpUriRequest != null) {
                                response = client.newCall(httpUriRequest).execute();
                                final int code = response.code();
                                saveRedirectFromShowPixel(currentTracking, response, code);

                                // Success (200, 201, 302) and every code of 400 or more end the
                                // pixel's life. Any other code, such as 204, 301 or a 1xx, puts
                                // the pixel back at the tail and stops this worker, so it is
                                // retried when the next pixel is added.
                                if (code >= 400 || code == 200 || code == 201 || code == 302) {
                                    // everything okay or unsolvable problem, worker can continue, isue ignored
                                } else {
                                    Timber.d("Some bad Solvable response adding pixel again and stopping queue");

                                    // offer() on the bounded queue drops the pixel if the 512
                                    // slots are already full.
                                    QUEUE.offer(currentTracking);
                                    shouldProceed = false;
                                }
                            }  // else -> simply ignore because of bad request uri
                        } catch (final IOException e) {
                            Timber.e(e, "Tracking failed adding again ");

                            // A network failure re-queues the pixel and stops the worker instead
                            // of retrying in a tight loop.
                            QUEUE.offer(currentTracking);

                            shouldProceed = false;
                        } finally {
                            // make sure that content stream is closed
                            if (response != null) {
                                // The body must be closed even when the code is ignored, or the
                                // connection is not released.
                                Io.closeQuietly(response.body());
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so later blocking calls such as sleep on this
                    // thread see the interruption.
                    Thread.currentThread().interrupt();
                    Timber.d("Tracker Thread was interrupted");
                }
            }

            Timber.d("Tracker Thread has ended " + QUEUE.size() + " items left");

            // Clears the shared reference so startQueueWorker knows a new worker is needed, or
            // hands over to a new worker if pixels arrived while this one was ending.
            synchronized (MarktJagdTracker.class) {
                if (QUEUE_WORKER_THREAD == Thread.currentThread()) {
                    if (shouldProceed && !QUEUE.isEmpty()) {
                        QUEUE_WORKER_THREAD = new Thread(
                                new QueueWorkerRunnable(connectivityManager, QUEUE, client),
                                "marktjagd-tracker-thread");
                        QUEUE_WORKER_THREAD.setPriority(Thread.NORM_PRIORITY);
                        QUEUE_WORKER_THREAD.start();
                    } else {
                        QUEUE_WORKER_THREAD = null;
                    }
                }
            }
        }

        /**
         * Update (duration) pixels are built with an empty base URL. They can only be sent to the
         * URL the server returned in the Location header of the matching show pixel for the same
         * page. Returns false when that URL is not known yet, and true for every other pixel type.
         */
        protected boolean setBaseUrlForShowUpdatePixel(final MarktJagdTrackingPixel currentTracking) {
            if (currentTracking instanceof MarktJagdShowTrackingPixel) {
                final MarktJagdShowTrackingPixel showTrackingPixel =
                        (MarktJagdShowTrackingPixel) currentTracking;

                if (showTrackingPixel.isUpdatePixel()) {
                    final String url = locationHeaderUrls.get(showTrackingPixel.getPageToTrack());
                    if (url != null) {
                        showTrackingPixel.setBaseUrl(url);
                    } else {
                        return false;
                    }
                }
            }

            return true;
        }

        /**
         * Stores the Location header of a show pixel answered with 201, keyed by its page number,
         * for the later duration update. Once an update pixel for a page has been sent, that
         * page's entry is removed whatever the response code, so each stored URL is used for only
         * one update.
         */
        protected void saveRedirectFromShowPixel(final MarktJagdTrackingPixel currentTracking,
                                                 final Response response, final int code) {
            if (currentTracking instanceof MarktJagdShowTrackingPixel) {
                final MarktJagdShowTrackingPixel showTrackingPixel =
                        (MarktJagdShowTrackingPixel) currentTracking;

                if (!showTrackingPixel.isUpdatePixel()) {
                    if (code == 201) {
                        final String locationHeader = response.header("Location");

                        if (locationHeader != null) {
                            locationHeaderUrls.append(showTrackingPixel.getPageToTrack(),
                                    locationHeader);
                        }
                    }
                } else {
                    locationHeaderUrls.remove(showTrackingPixel.getPageToTrack());
                }
            }
        }

        protected boolean isDisconnected() {
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting();
        }

        protected boolean isRoaming() {
            final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo == null || activeNetworkInfo.isRoaming();
        }

        /**
         * Disconnected takes precedence over roaming. isRoaming also treats a missing network as
         * roaming, but that case is already caught by isDisconnected.
         */
        protected long calculateSleepTimeDependingOnNetworkState() {
            long sleepTime = NETWORKOK_NOSLEEP;
            if (isDisconnected()) {
                sleepTime = SLEEP_ON_NO_CONNECTION;
            } else if (isRoaming()) {
                sleepTime = SLEEP_ON_ROAMING;
            }

            return sleepTime;
        }

    }

}
