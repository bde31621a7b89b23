/*
 * Fetches an interstitial ad for one account and returns its URL and HTML body. doCommand gathers
 * targeting values from a MobsiManager and an AdCommandHelper, then merges any profile-targeting
 * JSON into a string map. It asks the account's MailCommunicator for the interstitial and wraps
 * the response in an InterstitialResult. An unavailable account or a failed request is logged and
 * yields null rather than an exception.
 */
package com.meltarix.portal.commands.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.melletix.k9.Account;
import com.melletix.k9.AccountUnavailableException;
import com.melletix.k9.MailApplication;
import com.meltarix.portal.ads.AdCommandHelper;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.ads.interstitial.InterstitialResult;
import com.meltarix.portal.commands.AsyncCommand;
import com.meltarix.portal.commands.CommandException;
import com.meltarix.portal.helper.AdvertisementHelper;
import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.k9ui.utils.MobsiManager;
import com.meltarix.portal.network.MailCommunicator;
import com.meltarix.portal.network.MailCommunicatorProvider;
import com.meltarix.portal.network.RequestException;

import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;

import timber.log.Timber;

public class CheckInterstitialCommand extends AsyncCommand<InterstitialResult> {

    @Inject DisplayMetrics metrics;
    @Inject Context context;
    @Inject MailCommunicatorProvider mailCommunicatorProvider;

    private final AdCommandHelper adHelper = new AdCommandHelper();

    private final Account account;
    private final String flavor;
    private final String section;
    private DeviceTargetingHelper deviceTargetingHelper;

    public CheckInterstitialCommand(Account account, String flavor, String section) {
        // Injection has to run before the assignments below, because the DeviceTargetingHelper
        // built at the end of the constructor reads the injected context.
        ComponentProvider.getApplicationComponent().inject(this);
        this.account = account;
        this.flavor = flavor;
        this.section = section;
        this.deviceTargetingHelper = new DeviceTargetingHelper(context);

    }

    @Override
    public InterstitialResult doCommand() throws CommandException {
        AdvertisementHelper advertisementHelper = new AdvertisementHelper(account.getUuid());
        String appVersion = advertisementHelper.createVersionCode("5.7.6");
        MobsiManager mobsiManager = new MobsiManager(account);
        String region = mobsiManager.getCountryIso();
        String wi = adHelper.getWI();
        // Joins country code and zip with an underscore, so "DE" and "10115" give "DE_10115"; the
        // country code is read a second time here rather than reusing region.
        String pp = mobsiManager.getCountryIso() + "_" + mobsiManager.getZipCode();
        String pa = String.valueOf(mobsiManager.getAge());
        String pg = adHelper.castGender(mobsiManager.getGender());
        String eid = String.valueOf(mobsiManager.getHashedAccountId());
        String profileTargetingJson = mobsiManager.getProfileTargeting();
        HashMap<String, String> fields = new HashMap<>();
        // A null or empty targeting string skips parsing and leaves fields empty.
        if (!TextUtils.isEmpty(profileTargetingJson)) {
            try {
                JSONObject json = new JSONObject(profileTargetingJson);
                Iterator<String> keysIterator = json.keys();
                while (keysIterator.hasNext()) {
                    String key = keysIterator.next();
                    // If a JSONException is thrown partway through the loop, the keys copied
                    // before it stay in fields and the request still goes out with them.
                    String value = json.getString(key);
                    fields.put(key, value);
                }
            } catch (JSONException e) {
                Timber.e(e, "addProfileTargeting failed");
            }
        }

        InterstitialResult rv = null;
        try {
            String ua = System.getProperty("http.agent");
            String advertisingId = MailApplication.getAdvertisingId();
            // No ad unit is chosen here; null is passed through to the request as it is.
            String adunit = null;

            MailCommunicator communicator = getCommunicator(account.getUuid());
            // Device targeting is rebuilt from the helper on every call, and the profile fields
            // travel as a separate map.
            Response response = communicator.getInterstitial(ua, flavor, region, section, wi, pp, pa, pg, eid, advertisingId, appVersion, adunit, fields, deviceTargetingHelper.createDeviceTargetingMap());
            String url = response.getUrl();
            String html = communicator.responseToString(response);
            rv = new InterstitialResult(url, html);
        } catch (AccountUnavailableException | RequestException e) {
            Timber.e(e,"Interstitial could not be retrieved at the moment");
        }
        // Callers must handle null, which comes back when the communicator cannot be obtained or
        // the request fails; runtime exceptions from the other calls propagate.
        return rv;
    }

    private MailCommunicator getCommunicator(String accountUuid) throws AccountUnavailableException {
        return mailCommunicatorProvider.getMailCommunicator(accountUuid);
    }

}
