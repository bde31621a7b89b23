/*
 * Builds page-view and event tracking URLs for two kinds of endpoint (Nedstat and TROP) and sends
 * them as HTTP GETs on a background thread. call() derives user and device hashes from the
 * account, or from random values when there is no account. It fills the URL templates from string
 * resources and puts the resulting URIs on a shared bounded queue. It then starts the daemon
 * worker thread if none is alive. The worker drains the queue in batches, waiting while the
 * network is down or roaming, and exits once the queue is empty. The next call() starts a new
 * worker.
 */
package com.meltarix.portal.k9ui.nedstat;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.crittercism.app.Crittercism;
import com.melletix.k9.Account;
import com.melletix.k9.K9;
import com.melletix.k9.R;
import com.meltarix.portal.k9ui.utils.ConfigHandler;
import com.meltarix.portal.k9ui.utils.MobstatManager;
import com.meltarix.portal.k9ui.utils.UiPackageInfo;
import com.meltarix.portal.k9ui.utils.UiStringUtils;

import de.daltalix.lib.IOLEventType;
import de.daltalix.lib.IOLSession;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Implements Nedstat and TROP tracking. Calls are queued and sent from a background thread.
 */
public class Tracker {

	/**
	 * Query-parameter names emitted by SECTIONS.createParameters as "name=value" pairs.
	 */
	private static final String LABEL_ACCOUNT_COUNT = "mma_accountcount";
	private static final String LABEL_ACCOUNT_MAP = "mma_accountmap";

	/**
	 * Public label names that callers put into the labels string passed to call(); LABEL_SYNC is
	 * the same string as LABEL_CONTACTSYNC.
	 */
	public static final String LABEL_CONTACTSYNC = "mma_contactsync";
    public static final String LABEL_FOLDERNAME = "mma_foldernname";
    public static final String LABEL_SYNC = LABEL_CONTACTSYNC;
	public static final String LABEL_STATUS = "mma_status";
	public static final String LABEL_EVENTTYPE = "mma_eventtype";
    public static final String LABEL_SRC = "mma_src";

	/**
	 * Each constant carries a Nedstat section and, optionally, a TROP path and an event type;
	 * call() sends only the targets whose values are non-null.
	 */
	public static enum SECTIONS {
        index("pi.index") {
            {
                // This instance initializer runs after the enum constructor has applied the false
                // field default, so index ends up as the only constant queued unsampled as well as
                // sampled.
                setSendUnsampled(true);
            }
        },
        /**
         * Its TROP path gets a suffix in call(), chosen from the state named in the labels string.
         */
        app_states("pi.agof.index", "android/mail/event/state"),

		mail_send("pi.sentad.index", "android/mail/pi/sentad", IOLEventType.ViewAppeared),
		dashboard("pi.mobilenavigator.index", "android/mail/pi/mobilenavigator", IOLEventType.ViewAppeared),
		unified_inbox("pi.unifiedinbox.index", "android/mail/pi/unifiedinbox", IOLEventType.ViewAppeared),
		recommendation("pi.recommendation.index", "android/mail/pi/recommendation", IOLEventType.ViewAppeared),
		setupwizard("pi.setupwizard.index", "android/mail/pi/setupwizard", IOLEventType.ViewAppeared),
		folderlist("pi.folderlist.index", "android/mail/pi/folderlist", IOLEventType.ViewAppeared),
		maillist("pi.maillist.index", "android/mail/pi/maillist", IOLEventType.ViewAppeared),
		searchresult("pi.searchresults.index", "android/mail/pi/searchresults", IOLEventType.ViewAppeared),
		compose("pi.composemail.index", "android/mail/pi/composemail", IOLEventType.ViewAppeared),
		accountlist2("pi.accountlist.index", "android/mail/pi/accountlist", IOLEventType.ViewAppeared),
		settings("pi.settings.index", "android/mail/pi/settings", IOLEventType.ViewAppeared),
		feedback("pi.feedback.index", "android/mail/pi/feedback", IOLEventType.ViewAppeared),
		contextmenu("pi.contextmenu.index", "android/mail/pi/contextmenu", IOLEventType.ViewAppeared),
		movetargetfolder("pi.mail.move.index", "android/mail/pi/movemail", IOLEventType.ViewAppeared),
		messageview("pi.maildetail.index", "android/mail/pi/maildetail", IOLEventType.ViewAppeared),
		news("pi.mobilenavigator.clickout.news.index"),
		locked("pi.logout.index", "android/mail/pi/lockscreen", IOLEventType.ViewAppeared),


		search_index("event.search.index"),
		mail_move("event.mail.move.index"),
		dashboard_button("event.mobilenavigator.button.index"),
		folder_refresh("event.folder.refresh.index", "android/mail/pi/folderrefresh", IOLEventType.ViewRefreshed),
		maillist_refresh("event.maillist.refresh.index", "android/mail/pi/maillistrefresh", IOLEventType.ViewRefreshed),
		accountlist("event.accountlist.open.index"),
		contactsync("event.welcomeconfig.contactsync.set.index"),
        widget_installed("event.widget.install.index"),
        widget_destalled("event.widget.deinstall.index"),
		fullscreen("event.fullscreen.button.index", "android/mail/event/mailfullscreen", IOLEventType.ViewAppeared),
		renberel_shown("event.renberel.shown.index"),

		attachment_added("event.attachment.added.index", "android/mail/event/attachment_added", IOLEventType.UploadStart),
		uri_attachment_added("event.uriattachment.added.index"),

		// wenn einer auf den Benachrichtigungsbutton löscht
		notification_clicked_delete("event.notification.delete.mail.index"),
        notification_clicked_answer("event.notification.answer.mail.index"),
        notification_dismissed("event.notification.dismissed.index"),
        notification_clicked("event.notification.clicked.mail.index")
        ;


		/** whether to call this section also unsampled */
		private boolean mySendUnsampled = false;

		/**
		 * Null means call() skips that target: Nedstat for a null section value, TROP and the
		 * event log for a null TROP value.
		 */
		private String myNedstatValue = null;
		private String myTropValue = null;
		/**
		 * When non-null, call() also logs this event through IOLSession, but only if
		 * K9.useAGOFTracking() is true.
		 */
		private IOLEventType eventType = null;

		/**
		 * One-argument constants send only to Nedstat, because the TROP value stays null.
		 */
		SECTIONS(String nedstatValue) {
			this.myNedstatValue = nedstatValue;
		}

		SECTIONS(String nedstatValue, String tropValue) {
			this.myNedstatValue = nedstatValue;
			this.myTropValue = tropValue;
		}

        SECTIONS(String nedstatValue, String tropValue, IOLEventType eventType) {
            this.myNedstatValue = nedstatValue;
            this.myTropValue = tropValue;
            this.eventType = eventType;
        }

		/**
		 * @param b the sendUnsampled to set
		 */
		protected void setSendUnsampled(boolean b) {
			mySendUnsampled = b;
		}

		public boolean getSendUnsampled() {
			return mySendUnsampled;
		}

		public String getNedstatSection() {
			return myNedstatValue;
		}

		public String getTROPSection() {
			return myTropValue;
		}

        public IOLEventType getIOLEventType() {
            return eventType;
        }

		/**
		 * Builds the account count and account map parameters.
		 *
		 * @param accounts Accounts
		 * @return parameter string, or null if accounts is null
		 */
		public String createParameters(Account[] accounts) {

			// A null array yields null rather than a count of zero; an empty array yields
			// "mma_accountcount=0&mma_accountmap=".
			if (accounts == null) return null;

			final StringBuilder retr = new StringBuilder(LABEL_ACCOUNT_COUNT);
			retr.append('=');
			retr.append(Integer.toString(accounts.length));
			retr.append('&');
			retr.append(LABEL_ACCOUNT_MAP);
			retr.append('=');
			// The map holds one type character per account in array order, e.g. two accounts with
			// types x and y give "mma_accountcount=2&mma_accountmap=xy".
			for (final Account account : accounts) {
				char c = account.getNedstatAccountType();
				retr.append(c);
			}
			return retr.toString();
		}
	}

	/**
	 * Twenty minutes in milliseconds, the minimum gap intervalCall keeps between sends.
	 */
	public static final long TRACK_INTERVAL = 1200000;
	/**
	 * Starts at zero, so the first intervalCall always sends; after that, only the sends made by
	 * intervalCall update it.
	 */
	static long lastCall = 0;

	private static final String TAG = "k9ui.NEDSTAT_TRACKER";

	/**
	 * Lazily cached TROP URL format read from resources on the first TROP call.
	 */
	private static String baseUrlFormatTrop;


	/**
	 * Sends only if more than TRACK_INTERVAL has passed since the last interval send; e.g. with
	 * lastCall at 1,000,000 a call at 2,100,000 is dropped, while one at 2,300,000 is sent.
	 */
	public static void intervalCall(Context ctx, Account a, SECTIONS s, String params) {
		long now = System.currentTimeMillis();
		if (Tracker.lastCall + TRACK_INTERVAL < now) {
			Tracker.call(ctx, a, s, params);
			Tracker.lastCall = now;
		}
	}

    /**
     * Network failures that are expected on mobile (unknown host, SSL, socket timeout) are only
     * logged. Other throwables are reported as handled exceptions only when the package name
     * contains one of two prefixes. Any failure while reporting is logged, not rethrown.
     */
    public static void trackError(Context ctx, Account a, String params, Throwable ex) {
        if (ex instanceof UnknownHostException || ex instanceof SSLException || ex instanceof SocketTimeoutException) {
            Log.d("k9", "not tracking common exception ", ex);
            return;
        }

        try {
            String packageName = ctx.getApplicationInfo().packageName;
            if (packageName.contains("com.mail.") || packageName.contains("de.melvovel.")) {
                Crittercism.logHandledException(ex);
            }
        } catch (Exception err) {
            Log.e("k9", "Cannot trace error", err);
        }
    }

    /**
     * call the webserver asynchronously (?= in a separate thread).
     *
     * @param ctx Context
     * @param acc Account
     * @param what SECTION
     * @param labels parameters
     */
    public static void call(Context ctx, Account acc, SECTIONS what, String labels) {

        // The whole preparation runs inside one catch-all, so a failure here is only logged and
        // never reaches the caller.
        try {
            if (what.getNedstatSection() != null) {
                // Without an account, both hashes are random per call and recognition is "r". This
                // makes consecutive anonymous calls unrelated.
                String userHash = "undef." + System.currentTimeMillis() + "." + (int) (Integer.MAX_VALUE * Math.random());
                String uasHash = UiStringUtils.sha1(Double.toHexString(Math.random())).toLowerCase();
                String recognition = "r";
                Boolean pushmode = null;

                if (acc != null) {
                    String email = acc.getEmail();

                    // With an account, the stored UUID is preferred (recognition "u"). The
                    // lowercase SHA-1 of the email is the fallback (recognition "e"), and the user
                    // hash becomes "def." plus the email's MD5.
                    uasHash = MobstatManager.getMobstatUUID(acc.getUuid());
                    recognition = "u";
                    if (uasHash == null) {
                        uasHash = UiStringUtils.sha1(email).toLowerCase();
                        recognition = "e";
                    }

                    userHash = "def." + UiStringUtils.md5(email);
                    // Stays null without an account, which the URL builders render as "-1".
                    pushmode = acc.getFolderPushMode() != Account.FolderMode.NONE;
                }
                String nedstatUrlBase = getNedstatBaseURL(ctx, userHash, uasHash, what.getNedstatSection(), pushmode);
                String nedstatUrl;
                // The labels string is appended raw after "&", so callers must pass
                // already-encoded "key=value" pairs; new URI throws on illegal characters, and the
                // catch below then drops the whole call.
                if ((labels == null) || (labels.length() <= 0)) {
                    nedstatUrl = nedstatUrlBase;
                } else {
                    nedstatUrl = nedstatUrlBase + "&" + labels;
                }
                final URI uri = new URI(nedstatUrl);
                // Only sections flagged unsampled (index) go to the base URL, and only while the
                // config flag, default true, allows it.
                if (what.getSendUnsampled() &&
                        ConfigHandler.getBoolean("tracking.nedstat.enable_unsampled", true)) {
                    addToQueue(WORK_QUEUE, uri);
                }

                // do the sampling
                if ((uasHash != null) && (uasHash.compareTo("1999999999999999999999999999999999999999") < 0)) {
                    String nedstatSamplingUrlBase = getNedstatSamplingURL(ctx, userHash, uasHash, recognition,
                            what.getNedstatSection(), pushmode);

                    final String nedstatSamplingUrl;
                    if ((labels == null) || (labels.length() <= 0)) {
                        nedstatSamplingUrl = nedstatSamplingUrlBase;
                    } else {
                        nedstatSamplingUrl = nedstatSamplingUrlBase + "&" + labels;
                    }
                    final URI uriSampling = new URI(nedstatSamplingUrl);
                    addToQueue(WORK_QUEUE, uriSampling);
                }
            }

            if (what.getTROPSection() != null) {
                String tropSection = what.getTROPSection();
                // Identified by comparing TROP paths, so any section sharing app_states' path gets
                // the suffix. A labels string containing "spring.STARTED", for example, turns the
                // path into ".../statestart"; with none of the four markers the path is used
                // unchanged.
                if (tropSection.equals(SECTIONS.app_states.getTROPSection())) {
                    if (labels.contains("spring.STARTED")) {
                        tropSection = what.getTROPSection() + "start";
                    } else if (labels.contains("spring.CLOSED")) {
                        tropSection = what.getTROPSection() + "close";
                    } else if (labels.contains("spring.BACKGROUND")) {
                        tropSection = what.getTROPSection() + "background";
                    } else if (labels.contains("spring.FOREGROUND")) {
                        tropSection = what.getTROPSection() + "foreground";
                    }
                }

                if (null != what.getIOLEventType() && K9.useAGOFTracking()) {
                    IOLSession.logEvent(what.getIOLEventType(), "97", "97");
                }

                String tropUrlBase = getTROPBaseURL(ctx, tropSection);
                // A random number from 0 up to 10000 is appended as d, so each request URL
                // differs, e.g. "&d=4821.37…".
                String tropUrl = tropUrlBase + "&d=" + 10000.0 * Math.random();
                final URI tropUri = new URI(tropUrl);
                addToQueue(WORK_QUEUE, tropUri);

            }

            // Same monitor as the static synchronized addToQueue. This keeps two callers from both
            // seeing no live worker and each starting one.
            synchronized (Tracker.class) {
                if ((WORKER_THREAD == null) || (!WORKER_THREAD.isAlive())) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) K9.app.getSystemService(Context.CONNECTIVITY_SERVICE);
                    WORKER_THREAD = new Thread(new WorkerRunnable(connectivityManager, WORK_QUEUE), "tracker-thread");

                    // Keep the prio low to not disturb others.
                    WORKER_THREAD.setPriority(Thread.MIN_PRIORITY);
                    // A daemon thread does not keep the process alive, and queued URIs are lost if
                    // the process ends.
                    WORKER_THREAD.setDaemon(true);
                    WORKER_THREAD.start();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "1&1 Tracking-preparations failed ", e);
        }
    }

    /**
     * Shared by all callers and the single worker; it holds at most 256 URIs.
     */
    private static final BlockingQueue<URI> WORK_QUEUE = new ArrayBlockingQueue<URI>(256);
    /**
     * Replaced under the Tracker.class lock in call(); the worker sets it to null itself when it
     * runs out of work.
     */
    private static Thread WORKER_THREAD = null;

    /**
     * Adds a URI to the queue. If the queue doesn't have remaining capacity, an element will be thrown out
     */
    private synchronized static void addToQueue(final BlockingQueue<URI> workQueue, final URI uri) {
        // When full, the head (the oldest URI) is dropped so the newest is always accepted. This
        // is also how a failed URI re-added by the worker can push out the oldest pending entry.
        if (workQueue.remainingCapacity() < 1) {
            Log.w(TAG, "1&1 Tracking: queue full, removing oldest element");
            workQueue.poll();
        }
        workQueue.add(uri);
    }

    /**
     * Handles the sending. Responsible for lifecycle of HttpClientConnection, as well as switching off if no connection.
     */
    static class WorkerRunnable implements Runnable {

        /**
         * Zero doubles as the "network usable" signal from calcSleepTimeDependingOnNetworkState.
         * The others are 120 s, 600 s and 1800 s in milliseconds.
         */
        static final long NETWORKOK_NOSLEEP = 0,
                SLEEP_BETWEEN_BATCHSEND = TimeUnit.MILLISECONDS.convert(120, TimeUnit.SECONDS),
                SLEEP_ON_NO_CONNECTION = TimeUnit.MILLISECONDS.convert(600, TimeUnit.SECONDS),
                SLEEP_ON_ROAMING = TimeUnit.MILLISECONDS.convert(1800, TimeUnit.SECONDS);

        private final ConnectivityManager connectivityManager;
        final BlockingQueue<URI> workQueue;
        private final long sleepOnRoaming, sleepOnNoConnection, sleepBetweenBatchSend;

        public WorkerRunnable(ConnectivityManager connectivityManager,
                              BlockingQueue<URI> workQueue) {
            this(connectivityManager, workQueue, SLEEP_ON_ROAMING, SLEEP_ON_NO_CONNECTION, SLEEP_BETWEEN_BATCHSEND);
        }

        /**
         * Package-private constructor that takes explicit sleep durations in place of the
         * defaults.
         */
        WorkerRunnable(ConnectivityManager connectivityManager,
                       BlockingQueue<URI> workQueue, long sleepOnRoaming, long sleepOnNoConnection, long sleepBetweenBatchSend) {
            this.connectivityManager = connectivityManager;
            this.workQueue = workQueue;
            this.sleepOnRoaming = sleepOnRoaming;
            this.sleepOnNoConnection = sleepOnNoConnection;
            this.sleepBetweenBatchSend = sleepBetweenBatchSend;
        }

        @Override
        public void run() {
            // The thread lives only while work is queued. Each pass either sleeps and rechecks the
            // network, or sends one batch and then pauses before the next.
            while (!workQueue.isEmpty()) {
                try {
                    final long sleepMs = calcSleepTimeDependingOnNetworkState();
                    if (sleepMs != NETWORKOK_NOSLEEP) {
                        Thread.sleep(sleepMs);
                        continue;
                    }
                    // network ok, send queue
                    final DefaultHttpClient client = createHttpClient();
                    // Each batch gets a fresh client with a PersistentCookieStore on the
                    // application context. The connection manager is shut down in finally so
                    // sockets are released even if sendQueue throws.
                    final CookieStore persistentCookieStore = new PersistentCookieStore(K9.app);
                    client.setCookieStore(persistentCookieStore);
                    try {
                        sendQueue(client);
                    } finally {
                        client.getConnectionManager().shutdown();
                    }
                    Thread.sleep(sleepBetweenBatchSend);
                } catch (final InterruptedException e) {
                    Log.d(TAG, "Interrupted");
                    // Restores the interrupt flag that catching InterruptedException cleared.
                    Thread.currentThread().interrupt();
                } catch (final RuntimeException e) {
                    Log.w(TAG, "1&1 Tracking failed ", e);
                } catch (final OutOfMemoryError err) {
                    Log.w(TAG, "1&1 Tracking failed - out of memory. Cleaning queue to conserve memory. You should still stop the application asap. ", err);
                    // On out-of-memory the queue is emptied, which also ends the loop.
                    workQueue.clear();
                }
            }
            WORKER_THREAD = null;
        }

        boolean isDisconnected() {
            final NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // No active network counts as disconnected, and so does a network that is neither
            // connected nor connecting.
            return netInfo == null || !netInfo.isConnectedOrConnecting();
        }

        boolean isRoaming() {
            final NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // Only reached when a network was reported connected. A null from this second lookup
            // is treated like roaming, so the worker backs off.
            return netInfo == null // be parno
                    || netInfo.isRoaming();
        }

        /**
         * @return NETWORKOK_NOSLEEP, or the configured sleep time for roaming or no connection
         */
        long calcSleepTimeDependingOnNetworkState() {
            final long sleepMs;
            // Disconnection is checked first, so a disconnected roaming network waits the
            // no-connection time, not the roaming time.
            if (isDisconnected()) {
                Log.d(TAG, "Not connected");
                sleepMs = this.sleepOnNoConnection;
            } else if (isRoaming()) {
                Log.d(TAG, "Roaming");
                sleepMs = this.sleepOnRoaming;
            } else {
                sleepMs = NETWORKOK_NOSLEEP;
            }
            return sleepMs;
        }

        void sendQueue(HttpClient client) {
            boolean exceptionOnSendEncountered = false;
            // do-while so at least one poll happens. The continue on a null poll jumps to the loop
            // condition, which ends the batch if the queue is empty.
            do {
                URI uri = workQueue.poll();
                // normally shouldn't happen, but just to be sure. still better than @SuppressWarnings("null")
                if (uri == null) {
                    continue;
                }
                try {
                    HttpGet h = new HttpGet(uri);
                    // Sends the platform's http.agent string, or "Android" when that property is
                    // unset.
                    final String agentString = System.getProperty("http.agent", "Android");
                    h.setHeader("User-Agent", agentString);
                    client.execute(h, new NedStatResponseHandler(uri));
                } catch (final IOException ioex) {
                    Log.w(TAG, "1&1 Tracking failed, could not send url=" + uri + " - " + ioex.getMessage());
                    // An I/O failure puts the URI back at the tail for a later batch and ends this
                    // batch, since the remaining URIs would likely fail the same way.
                    addToQueue(workQueue, uri);
                    // stop the loop here, do not send every request with the same problem
                    exceptionOnSendEncountered = true;
                } catch (final RuntimeException e) {
                    // Runtime failures such as a malformed request drop only this URI, and the
                    // batch continues.
                    Log.e(TAG, "1&1 Tracking failed, skipping url=" + uri + " - " + e.getMessage());
                    // skip this uri
                } catch (final OutOfMemoryError err) {
                    workQueue.clear();
                    Log.e(TAG, "1&1 Tracking failed, OutOfMemoryError", err.getCause());
                }
            } while (!workQueue.isEmpty() && !exceptionOnSendEncountered);
        }

        DefaultHttpClient createHttpClient() {
            HttpParams httpParameters = new BasicHttpParams();
            // Set the timeout in milliseconds until a connection is established.
            int timeoutConnection = 5000;
            HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
            // Set the default socket timeout (SO_TIMEOUT)
            // in milliseconds which is the timeout for waiting for data.
            int timeoutSocket = 5000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            final DefaultHttpClient client = new DefaultHttpClient(httpParameters);
            return client;
        }
    } // WorkerRunnable

    static final class NedStatResponseHandler implements ResponseHandler<String> {

        private final URI uri;

        NedStatResponseHandler(URI uri) {
            this.uri = uri;
        }

        @Override
        public String handleResponse(HttpResponse response)
                throws ClientProtocolException, IOException {
            StatusLine statusLine = response.getStatusLine();
            // Any status below 400, redirects included, counts as success, e.g. 302 gives
            // "SUCCESS|<uri>|<status line>".
            String result = statusLine.getStatusCode() < 400 ? "SUCCESS" : "FAILED";
            return result + "|" + uri.toASCIIString()
                    + "|" + UiStringUtils.toString(statusLine);

        }
    }


    private static String getNedstatBaseURL(final Context ctx, final String userHash, final String uasHash, final String sectionString, final Boolean pushMode) {

        final UiPackageInfo pi = UiPackageInfo.fromContext(ctx);
        final String version = pi.getVersionName() + "-" + pi.getVersionCode();
        final String timestamp = String.valueOf(System.currentTimeMillis());
        // Three-state flag: null (no account) becomes "-1", true "1", false "0".
        final String pushModeText = (pushMode == null) ? "-1" : pushMode.booleanValue() ? "1" : "0";

        // The template from resources has its placeholders replaced with plain text;
        // String.replace swaps every occurrence and leaves any placeholder the template lacks
        // untouched.
        String url = ctx.getString(R.string.einsundeins_tracking_url);
        url = url.replace("{USERHASH}", userHash);
        url = url.replace("{DEVICE}", Build.DEVICE);
        url = url.replace("{OS}", String.valueOf(Build.VERSION.SDK_INT));
        url = url.replace("{VERSION}", version);
        url = url.replace("{SECTION}", sectionString);
        url = url.replace("{UNIXMSTS}", timestamp);
        url = url.replace("{PUSH_ACTIVATED}", pushModeText);
        url = url.replace("{UASHASH}", uasHash);

        return url;
    }


    /**
     * Like the base URL, but it also carries the recognition code ("r", "u" or "e") and uses a
     * separate template.
     */
    private static String getNedstatSamplingURL(final Context ctx, final String userHash, final String uasHash, final String recognition, final String sectionString, final Boolean pushMode) {

        final UiPackageInfo pi = UiPackageInfo.fromContext(ctx);
        final String version = pi.getVersionName() + "-" + pi.getVersionCode();
        final String timestamp = String.valueOf(System.currentTimeMillis());
        final String pushModeText = (pushMode == null) ? "-1" : pushMode.booleanValue() ? "1" : "0";

        String url = ctx.getString(R.string.einsundeins_tracking_sampling_url);
        url = url.replace("{SECTION}", sectionString);
        url = url.replace("{UASHASH}", uasHash);
        url = url.replace("{RECOGNITION}", recognition);
        url = url.replace("{UNIXMSTS}", timestamp);
        url = url.replace("{VERSION}", version);
        url = url.replace("{DEVICE}", Build.DEVICE);
        url = url.replace("{OS}", String.valueOf(Build.VERSION.SDK_INT));
        url = url.replace("{PUSH_ACTIVATED}", pushModeText);

        return url;
    }

    private static String getTROPBaseURL(final Context ctx, final String sectionString) {
        String callUrlStr;

        if (null == baseUrlFormatTrop) {
            baseUrlFormatTrop = ctx.getString(R.string.einsundeins_tracking_url_trop);
        }
        // The section is inserted through String.format, so the cached template must contain
        // exactly one format specifier for it.
        callUrlStr = String.format(baseUrlFormatTrop, sectionString);

        return callUrlStr;
    }
}
