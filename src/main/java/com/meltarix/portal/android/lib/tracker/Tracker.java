package com.meltarix.portal.android.lib.tracker;

import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.IOException;
import java.net.URI;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Tracking library that queues tracking hits and sends them in the background.
 */
public class Tracker {
    private static final String TAG = "NEDSTAT_TRACKER";


    /**
     * 20 minutes: 20 * 60 * 1000 = 1,200,000 ms.
     */
    public static final long TRACK_INTERVAL = 20 * 60 * 1000; // in millis

    public static final String LABEL_EVENTTYPE = "mma_eventtype";
    public static final String LABEL_SYNC = "mma_contactsync";
    public static final String LABEL_SRC = "mma_src";

    /*
     * Folder name label for detailed tracking within call
     * */
    public static final String LABEL_FOLDERNAME = "mma_foldernname";


    // placeholders in NedStat-link
    public static final String APP_VERSION = "{APPVERSION}";
    public static final String DEVICE_MODEL = "{DEVICEMODEL}";
    public static final String MOBSTAT_SECTION = "{SECTION}";
    public static final String MOBSTAT_HASH = "{HASH}";
    public static final String MOBSTAT_MSTIMESTAMP = "{MSTIMESTAMP}";
    public static final String MOBSTAT_OLDHASH = "{OLDHASH}";
    public static final String OS_VERSION = "{OSVERSION}";

    /**
     * Shared by all Tracker instances, so the interval limit applies process-wide.
     */
    private static long lastCall = 0;


    /**
     * Worker thread for {@link Tracker}. It is only created when it's needed (lazy-creation).
     */
    private static Thread WORKER_THREAD = null;
    /**
     * Bounded to 256 entries; addToQueue drops the oldest entry when full rather than blocking.
     */
    private static final BlockingQueue<URI> WORK_QUEUE = new ArrayBlockingQueue<URI>(256);


    private ConnectivityManager connectivityManager;

    private String trackingUrlUnformatted;
    private String trackingUrlSamplingUnformatted;
    private String versionCode;

    public Tracker(String versionCode, String trackingUrl, String trackingUrlSampling) {
        this.versionCode = versionCode;
        this.trackingUrlUnformatted = trackingUrl;
        this.trackingUrlSamplingUnformatted = trackingUrlSampling;
    }

    /**
     * Sets the connectivity manager used to check the network state. Without it nothing is sent.
     */
    public void setConnectivityManager(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Calls the tracking script at most once per {@link #TRACK_INTERVAL}.
     *
     * @param trackingUrl - unused
     * @param userHash    - current user hash (<code>null</code> skips tracking)
     * @param mobStatUUID - installation id, may be <code>null</code>
     * @param section     - tracked section
     * @param labels      optional key=value- pairs. Use null or empty string to leave empty
     */
    public void intervalCall(String trackingUrl, String userHash, String mobStatUUID, String section,
            String labels) {
        long currentTime = System.currentTimeMillis();
        boolean due;
        synchronized (Tracker.class) {
            // The first call always passes because lastCall starts at 0.
            due = lastCall + Tracker.TRACK_INTERVAL < currentTime;
            if (due) {
                // Set even when the call is skipped for a null user hash, so such a call still
                // starts the interval.
                lastCall = currentTime;
            }
        }
        if (due) {
            call(userHash, mobStatUUID, section, labels);
        }
    }

    public void call(String userHash, String section) {
        call(userHash, section, null);
    }

    public synchronized void call(String userHash, String section, String labels) {
      call(userHash, null, section, labels);
    }

    public synchronized void call(String userHash, String mobStatUUID, String section, String labels) {
        // Without a user hash nothing is queued and no worker is started.
        if (userHash != null) {
            try {
                String url = formatTrackingUrl(trackingUrlUnformatted, userHash, mobStatUUID, versionCode, section);
                String urlSampling = formatTrackingUrl(trackingUrlSamplingUnformatted, userHash, mobStatUUID, versionCode, section);
                // Labels are appended as raw query text, so they must already be encoded key=value
                // pairs.
                if (labels != null && labels.length() > 0) {
                    url += "&" + labels;
                    urlSampling += "&" + labels;
                }
                addToQueue(WORK_QUEUE, new URI(url));

                // only installations below this id also send to the sampling url
                if (mobStatUUID != null
                        && mobStatUUID.compareTo("1999999999999999999999999999999999999999") < 0) {
                    addToQueue(WORK_QUEUE, new URI(urlSampling));
                }

                // Restarts the worker after it emptied the queue and ended; the class lock keeps
                // two calls from both starting one.
                synchronized (Tracker.class) {
                    if (WORKER_THREAD == null || !WORKER_THREAD.isAlive()) {
                        WORKER_THREAD = new Thread(new WorkerRunnable(connectivityManager, WORK_QUEUE),
                                "Nedstat Tracker");
                        WORKER_THREAD.setPriority(Thread.MIN_PRIORITY);
                        WORKER_THREAD.setDaemon(true);
                        WORKER_THREAD.start();
                    }
                }
            } catch (Exception ex) {
                // Any failure, including a malformed URI, only loses this hit.
                Log.e(TAG, "Acme Tracking-preparations failed ", ex);
            }
        }
    }


    /**
     * Static lock so the caller and the worker thread do not interleave the full-check and add.
     */
    private static synchronized void addToQueue(BlockingQueue<URI> workQueue, URI url) {
        if (workQueue.remainingCapacity() < 1) {
            Log.w(TAG, "Acme Tracking: queue full, removing oldest element");
            // remove oldest element
            workQueue.poll();
        }
        // add() would throw if another producer filled the queue between the check and here.
        workQueue.add(url);
    }


    /**
     * Replaces the placeholders in the given url.
     *
     * @param url         url containing the placeholders
     * @param userHash    current user hash, randomly generated if missing
     * @param mobStatUUID installation id, "undef" if missing
     * @param versionCode app version
     * @param section     tracked section
     */
    protected String formatTrackingUrl(String url, String userHash, String mobStatUUID,
            String versionCode, String section) throws PackageManager.NameNotFoundException {
        String oldHash;
        if (userHash != null) {
            oldHash = "def." + userHash;
        } else {
            // Unreachable from call(), which requires a non-null hash, but keeps the placeholder
            // filled anyway.
            oldHash = "undef." + System.currentTimeMillis() + "."
                    + ((int) (Math.random() * Integer.MAX_VALUE));
        }

        String finalHash;
        finalHash = mobStatUUID == null ? "undef" : mobStatUUID;

        // Model and OS version may contain spaces and other characters, so they are
        // percent-encoded.
        String model = Uri.encode(Build.MODEL, null);

        String osVersion = Uri.encode(Build.VERSION.RELEASE, null);
        // section and versionCode must be non-null; String.replace throws on a null replacement.
        return url.replace(MOBSTAT_SECTION, section).replace(MOBSTAT_HASH, finalHash)
                .replace(MOBSTAT_MSTIMESTAMP, String.valueOf(System.currentTimeMillis()))
                .replace(MOBSTAT_OLDHASH, oldHash).replace(APP_VERSION, versionCode)
                .replace(DEVICE_MODEL, model).replace(OS_VERSION, osVersion);
    }

    /**
     * Work task implementation for {@link Tracker}. It works through queue and sends data to WEB.
     * <ul>
     * <li>It waits (sleeps) between queue runs to keep it alive a little longer, to have time for
     * new events.</li>
     * <li>In case of an IO error it stops sending the batch and adds the unsent url to the queue
     * again.</li>
     * <li>It waits when the network state isn't 'connected' or when roaming.</li>
     * </ul>
     */
    static class WorkerRunnable implements Runnable {
        final static long SLEEP_BETWEEN_BATCHSEND = TimeUnit.MILLISECONDS
                .convert(2 * 60, TimeUnit.SECONDS); // 2 min
        final static long SLEEP_ON_ROAMING = TimeUnit.MILLISECONDS.convert(30 * 60,
                TimeUnit.SECONDS); // 30
        // min
        final static long SLEEP_ON_NO_CONNECTION = TimeUnit.MILLISECONDS.convert(10 * 60,
                TimeUnit.SECONDS); // 10
        // min
        final static long NETWORKOK_NOSLEEP = 0;

        private final ConnectivityManager connectivityManager;
        final BlockingQueue<URI> workQueue;

        private final long sleepOnRoaming;
        private final long sleepOnNoConnection;
        private final long sleepBetweenBatchSend;

        public WorkerRunnable(ConnectivityManager connectivityManager, BlockingQueue<URI> workQueue) {
            this(connectivityManager, workQueue, SLEEP_ON_ROAMING, SLEEP_ON_NO_CONNECTION,
                    SLEEP_BETWEEN_BATCHSEND);
        }

        @Override
        public void run() {

            // The worker lives only while hits are queued; once empty it exits.
            while (!finishIfEmpty()) {
                try {

                    long sleepTimeDependingOnNetworkState = calcSleepTimeDependingOnNetworkState();
                    // Sleeps and re-checks rather than sending, so hits wait for a usable network.
                    if (sleepTimeDependingOnNetworkState != NETWORKOK_NOSLEEP) {
                        Thread.sleep(sleepTimeDependingOnNetworkState);
                        continue;
                    }

                    DefaultHttpClient client = createHttpClient();
                    try {
                        sendQueue(client);
                    } finally {
                        // Each batch gets a new client whose connections are closed afterward.
                        client.getConnectionManager().shutdown();
                    }

                    // Pause lets new hits gather before the next batch while the thread stays
                    // alive.
                    Thread.sleep(sleepBetweenBatchSend);
                } catch (InterruptedException ex) {
                    Log.d(TAG, "Interrupted");
                    // Restores the interrupt flag; the next sleep then throws at once, so the loop
                    // spins until the queue empties.
                    Thread.currentThread().interrupt();
                } catch (RuntimeException ex) {
                    Log.w(TAG, "Acme Tracking failed ", ex);
                } catch (OutOfMemoryError ex) {
					/* This might be not catchable. */
                    Log.w(TAG, "Acme Tracking failed - out of memory. Cleaning queue to conserve memory. You should still stop the application asap. ", ex);
                    workQueue.clear();
                }
            }
        }

        private boolean finishIfEmpty() {
            synchronized (Tracker.class) {
                if (!workQueue.isEmpty()) {
                    return false;
                }
                // Cleared so the next call() creates a new worker.
                Tracker.WORKER_THREAD = null;
                return true;
            }
        }

        boolean isDisconnected() {
            NetworkInfo info = null;
            if (connectivityManager != null) {
                info = connectivityManager.getActiveNetworkInfo();
            }
            // Without a connectivity manager or an active network this counts as disconnected.
            return (info == null || !info.isConnectedOrConnecting());
        }

        boolean isRoaming() {
            NetworkInfo info = null;
            if (connectivityManager != null) {
                info = connectivityManager.getActiveNetworkInfo();
            }
            // A missing network also counts as roaming, though disconnection is checked first.
            return (info == null || info.isRoaming());
        }

        long calcSleepTimeDependingOnNetworkState() {
            long sleepTime = NETWORKOK_NOSLEEP;

            if (isDisconnected()) {
                Log.d(TAG, "Not connected");
                sleepTime = sleepOnNoConnection;
            } else if (isRoaming()) {
                Log.d(TAG, "Roaming");
                sleepTime = sleepOnRoaming;
            }
            return sleepTime;
        }

        void sendQueue(HttpClient client) {
            boolean proceed = true;
            do {
                // poll() does not block; null means another consumer or a clear emptied the queue.
                URI current = workQueue.poll();
                if (current != null) {
                    try {
                        HttpGet get = new HttpGet(current);

                        // setting the user agent string
                        String userAgent = System.getProperty("http.agent", "Android");
                        get.setHeader("User-Agent", userAgent);

                        // The handler never throws on an HTTP error status, so such hits are
                        // logged and dropped, not retried.
                        String result = client.execute(get,
                                new NedStatResponseHandler(current));
                        Log.i(TAG, result);
                    } catch (IOException ex) {
                        // stop queue since we had a IO-Error (probably a
                        // connection error).
                        proceed = false;
                        Log.w(TAG, "Acme Tracking failed, could not send url=" + current, ex);
                        // The failed hit goes back at the tail, so order is not preserved on
                        // retry.
                        addToQueue(workQueue, current);

                    } catch (RuntimeException ex) {
                        // Runtime errors drop only this hit and the batch continues.
                        Log.e(TAG, "Acme Tracking failed, skipping url=" + current, ex);
                    } catch (OutOfMemoryError ex) {
                        // clear queue to cleanup ressources-usage
                        workQueue.clear();
                        Log.e(TAG, "Acme Tracking failed, OutOfMemoryError", ex);
                    }
                }
            } while (!workQueue.isEmpty() && proceed);
        }


        DefaultHttpClient createHttpClient() {
            HttpParams httpParameters = new BasicHttpParams();
            // 5-second connect and read timeouts keep one hit from stalling the worker.
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
            HttpConnectionParams.setSoTimeout(httpParameters, 5000);
            return new DefaultHttpClient(httpParameters);
        }

        WorkerRunnable(ConnectivityManager connectivityManager, BlockingQueue<URI> workQueue,
                long sleepOnRoaming, long sleepOnNoConnection, long sleepBetweenBatchSend) {
            this.connectivityManager = connectivityManager;
            this.workQueue = workQueue;
            this.sleepOnRoaming = sleepOnRoaming;
            this.sleepOnNoConnection = sleepOnNoConnection;
            this.sleepBetweenBatchSend = sleepBetweenBatchSend;
        }

    }

    /**
     * Response-handler that returns a string containing all relevant information.
     */
    static final class NedStatResponseHandler implements ResponseHandler<String> {
        private final URI uri;

        NedStatResponseHandler(URI uri) {
            this.uri = uri;
        }

        @Override
        public String handleResponse(HttpResponse response) throws ClientProtocolException,
                IOException {
            StatusLine statusLine = response.getStatusLine();
            String returnMessage;
            // Any status below 400, including redirects, counts as success.
            if (statusLine.getStatusCode() < 400) {
                returnMessage = "SUCCESS|" + uri.toASCIIString() + "|" + statusLine.getStatusCode()
                        + " " + statusLine.getReasonPhrase();

            } else {
                returnMessage = "FAILED|" + uri.toASCIIString() + "|" + statusLine.getStatusCode()
                        + " " + statusLine.getReasonPhrase();

            }
            return returnMessage;
        }
    }
}
