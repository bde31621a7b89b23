/*
 * Sends tracking pixels for sections: each call derives an anonymous or account-based identity,
 * fires an immediate single pixel for the index section, and adds every event to a batch whose
 * finished URLs go onto TrackerCommon's work queue. The batch lives in one static
 * BatchTrackingHelper shared by all instances and created on first use, by sendPixel from the
 * caller's account or by forceSend from the first stored account. Because it is created once, the
 * identity in the batch base URL is the one seen at that moment. forceSend closes the batch early
 * and also starts the worker thread.
 */
package com.meltarix.portal.tracking;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection;
import com.meltarix.portal.android.lib.string.StringHashUtils;
import com.meltarix.portal.android.lib.tracking.TrackerCommon;
import com.meltarix.portal.helper.UiPackageInfo;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.manager.MobsiManager;
import com.meltarix.portal.manager.MobstatManager;

import de.alritor.mobile.android.mail.R;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Random;

import timber.log.Timber;

public class BrainEndpoint implements TrackerEndpoint {

    /**
     * Null until the first pixel or forced send; shared by all instances and set only through
     * setBatchTrackingHelper.
     */
    private static volatile BatchTrackingHelper batchTrackingHelper;

    /**
     * Fires a tracking pixel for the given page/section.
     *
     * @param context current app context
     * @param account current user account
     * @param section section name of the page we're tracking
     * @param labels  GET parameter labels, eg "foo=bar"
     * @throws Exception Exception that can happen during tracking.
     */
    @Override
    public void submitPixel(Context context,
                            Account account,
                            HostTrackerSection section,
                            String labels) throws Exception {

        // From here on only the section's brain pixel name travels, not the section object.
        sendPixel(context, account, section.getBrainPixelSection(), labels);
    }

    /**
     * Sends a pixel.
     *
     * @param context app context
     * @param account account used for tracking
     * @param section section identifier
     * @param labels  additional GET parameter labels
     */
    private void sendPixel(Context context, Account account, String section, String labels)
            throws URISyntaxException {
        Random random = new Random();
        // Anonymous identity used when there is no account: current time plus a random number, a
        // random hash in place of the mobstat UUID, and recognition r.
        String user = "undef." + System.currentTimeMillis() + "." + random.nextInt(Integer.MAX_VALUE);
        String mobstatUUID = StringHashUtils.sha1(Double.toHexString(random.nextDouble())).toLowerCase();
        Boolean isPush = null;
        String recognition = "r";
        if (account != null) {
            String emailAddress = account.getEmail();
            // A stored mobstat UUID gives recognition u; without one, the SHA-1 of the email
            // address is used with recognition e.
            mobstatUUID = MobstatManager.getMobstatUUID(account.getUuid());
            recognition = "u"; // use valid uuid per default

            if (mobstatUUID == null) {
                mobstatUUID = StringHashUtils.sha1(emailAddress).toLowerCase();
                recognition = "e"; // use sha1 instead of uuid
            }
            // Push counts as active for any folder push mode except NONE; with no account it stays
            // null, which the URLs show as -1.
            isPush = account.getFolderPushMode() != Account.FolderMode.NONE;
            user = "def." + StringHashUtils.md5(emailAddress);
        }

        // Only the index section also fires an immediate unbatched pixel; it is queued, but no
        // worker thread is started here.
        if (section.equals(TrackerSection.INDEX.getBrainPixelSection())) {
            TrackerCommon.addToWorkQueue(addLabels(getNedstatBaseURL(context, user, mobstatUUID, section, isPush), labels));
        }

        // The helper is built once, so later calls with another account keep the first identity;
        // the account UUID also selects the MobsiManager, which is absent for anonymous use.
        if (batchTrackingHelper == null) {
            String accountUuid = account != null ? account.getUuid() : null;
            MobsiManager mobsiManager = accountUuid != null ? new MobsiManager(accountUuid) : null;
            setBatchTrackingHelper(new BatchTrackingHelper(context.getApplicationContext(), user, mobstatUUID, isPush,
                                                           recognition, mobsiManager, new FirebaseWrapper()));
        }

        BatchTrackingHelper.TrackingEvent trackingEvent = new BatchTrackingHelper.TrackingEvent(section, labels);

        Timber.v("Event: %s", trackingEvent);

        // Returns a URL only when this event overflowed and closed the previous batch.
        String someUrl = batchTrackingHelper.addEvent(trackingEvent);

        if (!TextUtils.isEmpty(someUrl)) {
            Timber.v("Batched url: %s", someUrl);
            TrackerCommon.addToWorkQueue(new URI(someUrl));
        }
    }

    protected URI addLabels(String nedstatBase, String labels) throws URISyntaxException {
        String nedstatUriString = nedstatBase;
        if (labels != null && labels.length() > 0) {
            // Example: base ending in x=1 with labels a=b becomes one ending in x=1&a=b; null or
            // empty labels add nothing.
            nedstatUriString += "&" + labels;
        }
        return new URI(nedstatUriString);
    }

    protected String getNedstatBaseURL(Context context,
                                       String user,
                                       String mobstatUUID,
                                       String section,
                                       Boolean isPush) {
        // Each call stamps the current time into the URL.
        String baseTime = String.valueOf(System.currentTimeMillis());
        String sent = "-1";

        if (isPush != null) {
            sent = isPush ? "1" : "0";
        }

        // Fills the placeholders of the nedstat resource template; values go in as given, without
        // encoding.
        return context.getString(R.string.nedstat_tracking_url).replace("{USERHASH}", user)
                .replace("{DEVICE}", Build.DEVICE)
                .replace("{OS}", String.valueOf(Build.VERSION.SDK_INT))
                .replace("{VERSION}", getVersionCode(context))
                .replace("{SECTION}", section)
                .replace("{UNIXMSTS}", baseTime)
                .replace("{PUSH_ACTIVATED}", sent)
                .replace("{UASHASH}", mobstatUUID);
    }

    protected String getVersionCode(Context context) {
        UiPackageInfo packageInfo = UiPackageInfo.fromContext(context);
        // Version name and version code joined by a hyphen.
        return packageInfo.getVersionName() + "-" + packageInfo.getVersionCode();
    }

    /**
     * Repeats sendPixel's identity rules for a helper created outside a pixel call.
     */
    private BatchTrackingHelper initBatchTrackingHelper(Context context, Account account) {
        Random random = new Random();
        String user = "undef." + System.currentTimeMillis() + "." + random.nextInt(Integer.MAX_VALUE);
        String mobstatUUID = StringHashUtils.sha1(Double.toHexString(random.nextDouble())).toLowerCase();
        Boolean isPush = null;
        String recognition = "r";
        if (account != null) {
            String emailAddress = account.getEmail();
            mobstatUUID = MobstatManager.getMobstatUUID(account.getUuid());
            recognition = "u"; // use valid uuid per default

            if (mobstatUUID == null) {
                mobstatUUID = StringHashUtils.sha1(emailAddress).toLowerCase();
                recognition = "e"; // use sha1 instead of uuid
            }
            isPush = account.getFolderPushMode() != Account.FolderMode.NONE;
            user = "def." + StringHashUtils.md5(emailAddress);
        }

        String accountUuid = account != null ? account.getUuid() : null;
        MobsiManager mobsiManager = accountUuid != null ? new MobsiManager(accountUuid) : null;
        return new BatchTrackingHelper(context.getApplicationContext(), user, mobstatUUID, isPush,
                                       recognition, mobsiManager, new FirebaseWrapper());
    }

    public void forceSend(Context context) {
        Timber.v("Forced to send batched events if any available.");

        // The worker is started with the application context from the component, while the passed
        // context is used only to build a missing helper.
        Context appContext = ComponentProvider.getApplicationComponent().getApplicationContext();

        if (batchTrackingHelper == null) {
            Preferences preferences = ComponentProvider.getApplicationComponent().getPreferences();

            // With no stored accounts the helper is built with the anonymous identity.
            Account account = preferences.getAccounts().length > 0 ?
                              preferences.getAccounts()[0] : null;
            setBatchTrackingHelper(initBatchTrackingHelper(context, account));
        }

        String someUrl = batchTrackingHelper.getCurrentBatchedUrl();

        // Skips sending when nothing was batched or the URL holds no event, since events are
        // appended as pieces starting with ?n.
        if (TextUtils.isEmpty(someUrl) || !someUrl.contains("?n")) {
            return;
        }

        Timber.d("Batched url: %s", someUrl);

        // By now the helper has already started a new batch, so if building the URI or queueing
        // fails the events are only logged, not retried.
        try {
            TrackerCommon.addToWorkQueue(new URI(someUrl));

            TrackerCommon.spawnWorkerThead(appContext);
        } catch (Exception uriSyntaxException) {
            Timber.e(uriSyntaxException, "Tracking-preparations failed");
        }
    }

    /**
     * Single setter used by both creation paths for the shared helper.
     */
    private static void setBatchTrackingHelper(BatchTrackingHelper batchTrackingHelper) {
        BrainEndpoint.batchTrackingHelper = batchTrackingHelper;
    }

}
