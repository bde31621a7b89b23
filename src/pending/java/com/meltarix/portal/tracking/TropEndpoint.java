/*
 * Builds a Trop tracking pixel URL for the default account and queues it for sending. submitPixel
 * asks generateTropUrl for the URL. That method reads the country, hashed id, opt-out flag and,
 * for the app-states section only, the encrypted crx value from a MobsiManager. getBaseUrl then
 * blanks the identifiers for opted-out users and fills the URL template resource. enquePixel sets
 * the global cookie flag and then queues the URI.
 */
package com.meltarix.portal.tracking;

import android.content.Context;
import android.text.TextUtils;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.account.Preferences;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection;
import com.meltarix.portal.android.lib.tracking.TrackerCommon;
import com.meltarix.portal.helper.VersionCodeProvider;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.manager.MobsiManager;

import de.alritor.mobile.android.mail.R;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Random;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implementation of a tracker that builds Trop tracking pixel urls.
 */
public class TropEndpoint implements TrackerEndpoint {

    @Inject
    Preferences preferences;

    @Inject
    MailApplication mailApplication;

    @Inject
    VersionCodeProvider versionCodeProvider;

    /**
     * Injection happens here, so preferences, mailApplication and versionCodeProvider are set
     * before any method reads them.
     */
    public TropEndpoint() {
        ComponentProvider.getApplicationComponent().inject(this);
    }

    @Override
    public void submitPixel(Context context, Account account, HostTrackerSection hostTrackerSection, String pixel) throws Exception {

        // Sections without a Trop pixel id produce no request.
        if (hostTrackerSection.getTropPixelSection() != null) {

            Account defaultAccount = getDefaultAccount();
            String tropUrl = generateTropUrl(context, hostTrackerSection, defaultAccount);

            // A missing default account counts as opted out, so cookies are off in that case as
            // well as when the opt-out flag is 1.
            boolean cookiesEnabled = !isUserOptOut(defaultAccount);
            enquePixel(tropUrl, cookiesEnabled);
        }
    }

    private boolean isUserOptOut(Account account) {
        return account == null || 1 == getMobsiManager(account).getOptOut();
    }

    String generateTropUrl(Context context, HostTrackerSection hostTrackerSection, Account defaultAccount) {
        String countryIso = "";
        String mobsiId = "";
        // Starts at 1, so with no default account getBaseUrl treats the user as opted out and
        // sends no identifiers.
        int mobsiOptOut = 1;
        String tropPixelSectionId = hostTrackerSection.getTropPixelSection();
        String crxParameter = "";

        if (defaultAccount != null) {
            MobsiManager mobsiManager = getMobsiManager(defaultAccount);

            countryIso = mobsiManager.getAddressCountryIso();
            if ("_".equalsIgnoreCase(countryIso)) {
                // do not send the default hardcoded country value
                countryIso = "";
            }
            mobsiId = mobsiManager.getHashedAccountId();
            mobsiOptOut = mobsiManager.getOptOut();

            // The crx parameter is computed only for the app-states section; a failure inside the
            // provider yields an empty string rather than an exception.
            if (TextUtils.equals(TrackerSection.APP_STATES.getTropPixelSection(), tropPixelSectionId)) {
                crxParameter = new TropSoziodemProvider(mobsiManager, new Random()).getCRXParameter();
            }
        }

        String url = getBaseUrl(context, tropPixelSectionId, countryIso, mobsiId, crxParameter, mobsiOptOut);
        url = url + "&d=" + new Random().nextInt(10000);
        return url;
    }

    private String getBaseUrl(Context context, String tropTrackSection, String countryIso, String mobsiId, String crxParameter, int mobsiOptOut) {
        countryIso = countryIso.toLowerCase();

        MailApplication application = ComponentProvider.getApplicationComponent().getMailApplication();
        String portalParameter = PortalParameter.getPortalParameter(BrandHelper.detectBrand(application), countryIso);

        String clientVersion = String.valueOf(versionCodeProvider.provideVersionCode());
        String advertisingId = mailApplication.getAdvertisingId();

        // An opt-out value of 1, including the default when there is no account, clears all three
        // identifying values; a flag of 0, for example, keeps them.
        if (mobsiOptOut == 1) {
            advertisingId = "";
            mobsiId = "";
            crxParameter = "";
        }

        // The advertising id can carry this marker string, which is sent as empty.
        if (advertisingId.equals("USER_OPTED_OUT")) {
            advertisingId = "";
        }
        // The argument order must match the placeholders in the tracking URL string resource.
        return String.format(context.getString(R.string.einsundeins_tracking_url_trop),
                portalParameter, tropTrackSection, mobsiId, clientVersion, advertisingId, countryIso, crxParameter, mobsiOptOut);
    }

    protected Account getDefaultAccount() {
        return preferences.getDefaultAccount();
    }

    MobsiManager getMobsiManager(Account account) {
        return new MobsiManager(account);
    }

    /**
     * Cookie use is a static TrackerCommon setting, so it is set just before this URI is queued;
     * new URI throws URISyntaxException for a malformed URL.
     */
    void enquePixel(String url, boolean cookiesEnabled) throws URISyntaxException {
        URI logEntry = new URI(url);
        Timber.d("TROP Tracking: %s", logEntry);

        TrackerCommon.setUseCookies(cookiesEnabled);
        TrackerCommon.addToWorkQueue(logEntry);
    }
}
