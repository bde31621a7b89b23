/*
 * Collects tracking events into one batch URL that is persisted in private shared preferences, so
 * a batch survives a restart of the process. A batch starts as a base URL filled from a resource
 * template with device, version, push and identity values, plus a base timestamp; each event is
 * then appended as a short query piece whose time is an offset from that base. addEvent closes and
 * restarts the batch when the next event would exceed the length limit, and getCurrentBatchedUrl
 * closes it on demand; both return the finished URL for the caller to send. The two public methods
 * that change the batch are synchronized on the instance.
 */
package com.meltarix.portal.tracking;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.meltarix.portal.helper.AdvertisementHelper;
import com.meltarix.portal.helper.UiPackageInfo;
import com.meltarix.portal.manager.MobsiManager;

import de.alritor.mobile.android.mail.R;

import timber.log.Timber;

public class BatchTrackingHelper {

    private static final String BATCHED_URL_BASETIME = "batchedUrlBaseTime";
    public static final String BATCHED_URL = "batchedUrl";

    /**
     * Maximum batch URL length in characters. The check in addEvent uses the event's toString
     * length, which carries a full timestamp, as the estimate for the shorter offset form that is
     * actually appended.
     */
    private static final int BATCH_URL_LENGTH_LIMIT = 1000;

    public static final String BATCHED_TRACKING = "BatchedURlSettings";

    private final SharedPreferences prefs;
    private final Context context;
    private final String userHash;
    private final String mobstatUUID;
    private final Boolean isPush;
    private final String mobstatUUIDRecognition;
    private final MobsiManager mobsiManager;
    private final FirebaseWrapper firebaseWrapper;
    /**
     * Replaced as a whole when a batch is closed; volatile so the new builder reference is seen by
     * other threads.
     */
    private volatile StringBuilder batchedUrlBuilder;
    /**
     * Start time of the current batch in milliseconds; event offsets are measured from it, and it
     * is persisted alongside the URL.
     */
    private long basetimeStamp;

    public BatchTrackingHelper(Context context, String userHash, String mobstatUUID, Boolean isPush, String mobstatUUIDRecognition,
                               MobsiManager mobsiManager, FirebaseWrapper firebaseWrapper) {
        this.context = context;
        prefs = this.context.getSharedPreferences(BATCHED_TRACKING, Context.MODE_PRIVATE);

        this.userHash = userHash;
        this.mobstatUUID = mobstatUUID;
        this.isPush = isPush;
        this.mobstatUUIDRecognition = mobstatUUIDRecognition;
        this.mobsiManager = mobsiManager;
        this.firebaseWrapper = firebaseWrapper;

        // Runs after all fields are assigned because generating a fresh base URL reads the
        // context, isPush, the managers and the recognition value. A stored empty string counts as
        // no batch.
        if (prefs.contains(BATCHED_URL) && !TextUtils.isEmpty(prefs.getString(BATCHED_URL, ""))) {
            batchedUrlBuilder = new StringBuilder(prefs.getString(BATCHED_URL, ""));
            // If the base time was never stored, the current time is used, so offsets of later
            // events are measured from now.
            basetimeStamp = prefs.getLong(BATCHED_URL_BASETIME, System.currentTimeMillis());
        } else {
            // A fresh batch is only kept in memory here; it reaches preferences on the next save.
            generatedNewBatchUrl();
        }
    }

    /**
     * Add event to the current Url.
     *
     * @param event event to add.
     */
    public synchronized String addEvent(TrackingEvent event) {
        // Closing time marker, appended only when a batch is finished; its length still counts in
        // the size check.
        String nextUrl = "?t=" + System.currentTimeMillis();
        String fullUrlForEvent = null;

        // Example: with 900 characters batched, a 16-character time marker and an event whose
        // toString is 90 characters, 1006 exceeds 1000, so the current batch is closed and
        // returned and this event starts the next one.
        if (batchedUrlBuilder.length() + event.toString().length() + nextUrl.length() > BATCH_URL_LENGTH_LIMIT) {
            batchedUrlBuilder.append(nextUrl);

            fullUrlForEvent = batchedUrlBuilder.toString();
            generatedNewBatchUrl();
        }

        // Runs in both branches, so the event is always kept; after a close it is measured from
        // the new base time.
        batchedUrlBuilder.append(event.generateDerivedEvent(basetimeStamp));

        // Persists every change, so after this call the stored batch matches the one in memory.
        saveUrl();

        // Null unless this event caused the previous batch to be closed.
        return fullUrlForEvent;
    }

    /**
     * Return url if available.
     *
     * @return the batched url, or null if there is no tracking event queued.
     */
    public synchronized String getCurrentBatchedUrl() {
        String nextUrl = "?t=" + System.currentTimeMillis();

        // A null or empty builder, or one whose text ends in pushset= and a single digit, is
        // treated as having nothing to send; then the batch is neither closed nor changed.
        boolean hasAnythingButPushSetOnly = batchedUrlBuilder != null && batchedUrlBuilder.length() > 0
                && !batchedUrlBuilder.toString().matches(".*pushset=\\d$");
        String result = null;

        if (hasAnythingButPushSetOnly) {
            batchedUrlBuilder.append(nextUrl);

            result = batchedUrlBuilder.toString();
            generatedNewBatchUrl();
            // Saves the fresh batch at once so a restart does not resend the returned events.
            saveUrl();
        }

        Timber.v("Found following batched URL: %s", result);

        return result;
    }

    /**
     * Generated an new basetimestamp and create the new initially needed parameters.
     */
    private void generatedNewBatchUrl() {
        basetimeStamp = System.currentTimeMillis();
        batchedUrlBuilder = generateBatchBaseUrlStringBuilder();
    }

    public long getBaseTime() {
        return basetimeStamp;
    }

    /**
     * Store relevant information in sharedPrefs: the url as string and the base timestamp.
     */
    private void saveUrl() {
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(BATCHED_URL, batchedUrlBuilder.toString());
        editor.putLong(BATCHED_URL_BASETIME, basetimeStamp);
        // apply writes to disk asynchronously, so a process killed right after may still find the
        // previous batch.
        editor.apply();
    }

    private StringBuilder generateBatchBaseUrlStringBuilder() {
        UiPackageInfo uiPackageInfo = UiPackageInfo.fromContext(context);
        String mobstatVersion = new AdvertisementHelper(null).createVersionCode("6.5.3");
        String version = uiPackageInfo.getVersionName() + "-" + mobstatVersion;
        // A separate clock reading taken just after basetimeStamp is set, so the two can differ by
        // a few milliseconds.
        String baseTime = String.valueOf(System.currentTimeMillis());
        String sent = "-1";

        // -1 marks an unknown push state, 1 push on and 0 push off.
        if (isPush != null) {
            sent = isPush ? "1" : "0";
        }

        String hid = "unknown";
        String iid = "";
        String replaceHost = "";
        String replaceUuid = "";

        int isProfilBlocked = 0;
        // Without a manager the hid stays unknown and the other identity values stay empty; with
        // opt-out value 1 the hid is emptied as well, and only otherwise are the hashed account
        // id, UUID, user hash and instance id put in.
        if (mobsiManager != null) {
            isProfilBlocked = mobsiManager.getOptOut();
            if (isProfilBlocked == 1) {
                // reset hid to empty if opt-out active
                hid = "";
            } else {
                hid = mobsiManager.getHashedAccountId();
                replaceUuid = mobstatUUID;
                replaceHost = userHash;
                iid = firebaseWrapper.getInstanceId();
            }

        }

        // Placeholders are replaced by plain text substitution, so values are inserted as given
        // without URL encoding.
        String generatedUrl = context.getString(R.string.thilo_batch_base_tracking_url)
                .replace("{UASHASH}", replaceUuid)
                .replace("{USERHASH}", replaceHost)
                .replace("{RECOGNITION}", mobstatUUIDRecognition)
                .replace("{UNIXMSTS}", baseTime)
                .replace("{DEVICE}", Build.DEVICE)
                .replace("{VERSION}", version)
                .replace("{OS}", String.valueOf(Build.VERSION.SDK_INT))
                .replace("{PUSH_ACTIVATED}", sent)
                .replace("{IID}", iid)
                .replace("{HID}", hid)
                .replace("{AGOF_ID}", context.getString(R.string.agof_id))
                .replace("{PROFILEBLOCKED}", String.valueOf(isProfilBlocked));

        return new StringBuilder(generatedUrl);
    }

    /**
     * The event to be added to the event queue and send via the feeder.
     */
    public static class TrackingEvent {

        final String section;
        /**
         * Defaults to an empty string so neither URL form ever prints null for the labels.
         */
        String labels = "";
        final long timestamp;

        public TrackingEvent(String section, String labels) {
            this.section = section;

            if (!TextUtils.isEmpty(labels)) {
                // Spaces become plus signs, the query form of a space; null or empty labels keep
                // the default.
                this.labels = labels.replace(" ", "+");
            }

            // Taken when the event is created, not when it is added, so any delay before addEvent
            // is kept in the offset.
            this.timestamp = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            // Used by addEvent only to estimate size; it always includes both separators and the
            // absolute time.
            return "?n=" + section + "&" + labels + "&t=" + timestamp;
        }

        public String generateDerivedEvent(long baseTimeStamp) {
            // Example: base 1000000 and event time 1001500 give p=1500 and, with labels a=b, the
            // text ?n=S&p=1500&a=b for section S.
            long p = timestamp - baseTimeStamp;
            StringBuilder builder = new StringBuilder("?");
            builder.append("n=");
            builder.append(section);
            builder.append("&p=");
            builder.append(p);

            if (!TextUtils.isEmpty(labels)) {
                builder.append("&");
                builder.append(labels);
            }

            return builder.toString();
        }

        public boolean forceSend() {
            // True only when the labels contain this exact status text.
            return labels != null && labels.contains("status=spring.CLOSED");
        }
    }
}
