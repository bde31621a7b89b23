/*
 * Assembles a JSON string describing the device, app, network, screen, user tier, account hashes
 * and advertising id for the magazine. The constructor fetches the display metrics, a
 * DeviceTargetingHelper and the application component once, and every call to
 * getDeviceInfosForMagazine builds a new object from them. The pay status and the account list
 * come from that component at call time, so they reflect the current state of each call.
 */
package com.meltarix.portal.magazine;

import android.os.Build;
import android.util.DisplayMetrics;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.account.Account;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.injection.ApplicationComponent;
import com.meltarix.portal.injection.ComponentProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DeviceInfoCreator {
    /**
     * JSON keys and fixed values written into the output; renaming any of them changes the format
     * the receiver sees.
     */
    private static final String PLATFORM_INFO = "d";
    private static final String PLATFORM_VALUE = "android";
    private static final String APILEVEL_INFO = "apilevel";
    private static final String APPVERS_INFO = "appvers";
    private static final String NET_INFO = "net";
    private static final String SCREENSIZEWIDTH_INFO = "screensizewidth";
    private static final String SCREENSIZEHEIGHT_INFO = "screensizeheight";
    private static final String DEVICE_INFO = "hw";
    private static final String ORIENTATION_INFO = "orientation";
    private static final String DEVICE_AD_ID = "device-idfa";
    private static final String USERLEVEL_INFO = "userlevel";
    private static final String USER_LEVEL_INFO_FREE = "free";
    private static final String USER_LEVEL_INFO_PAY = "pay";
    private static final String HASHED_ACCOUNT_IDS = "hids";

    private final DeviceTargetingHelper deviceTargetingHelper;
    private final MailApplication mailApplication;
    private final DisplayMetrics metrics;
    private final ApplicationComponent applicationComponent;

    public DeviceInfoCreator(MailApplication mailApplication, ConnectivityManagerWrapper connectivityManagerWrapper) {
        this.metrics = mailApplication.getResources().getDisplayMetrics();
        this.deviceTargetingHelper = new DeviceTargetingHelper(mailApplication, connectivityManagerWrapper);
        // Read from the static provider at construction, so the component must already exist when
        // this object is created.
        this.applicationComponent = ComponentProvider.getApplicationComponent();
        this.mailApplication = mailApplication;
    }

    public String getDeviceInfosForMagazine() {

        final JSONObject deviceInfos = new JSONObject();
        // Read before the try block, so an exception from the pay manager is not caught here.
        final boolean isPayCustomer = applicationComponent.getPayMailManager().isAdFreeCustomer();

        // A JSONException stops the remaining puts, but the partly filled object is still logged
        // and returned without the later keys.
        try {
            deviceInfos.put(APILEVEL_INFO, Build.VERSION.SDK_INT);
            deviceInfos.put(APPVERS_INFO, "7.8");
            deviceInfos.put(NET_INFO, deviceTargetingHelper.getActiveNetworkName());
            // Width and height are stored as strings, while the API level goes in as a number.
            deviceInfos.put(SCREENSIZEWIDTH_INFO, String.valueOf(metrics.widthPixels));
            deviceInfos.put(SCREENSIZEHEIGHT_INFO, String.valueOf(metrics.heightPixels));
            deviceInfos.put(PLATFORM_INFO, PLATFORM_VALUE);
            // Example: device, model and product values of a, b and c produce "a b c".
            deviceInfos.put(DEVICE_INFO, Build.DEVICE + " " + Build.MODEL + " " + Build.PRODUCT);
            deviceInfos.put(ORIENTATION_INFO, deviceTargetingHelper.getOrientation());
            // Ad-free customers are reported as "pay", everyone else as "free".
            deviceInfos.put(USERLEVEL_INFO, isPayCustomer ? USER_LEVEL_INFO_PAY : USER_LEVEL_INFO_FREE);
            // One entry per stored account in iteration order; with no accounts this writes an
            // empty array.
            deviceInfos.put(HASHED_ACCOUNT_IDS, new JSONArray(getHashedAccountIds()));
            // org.json's put drops the key when the value is null, so a missing advertising id
            // leaves the key out.
            deviceInfos.put(DEVICE_AD_ID, mailApplication.getAdvertisingId());
        } catch (JSONException e) {
            Timber.e(e, "Error creating device info json");
        }

        Timber.v("Generated device infos: %s", deviceInfos.toString());
        return deviceInfos.toString();
    }

    /**
     * Duplicates are kept as they come; the hashing itself is done by each Account.
     */
    private List<String> getHashedAccountIds() {
        final List<String> hids = new ArrayList<>();
        for (Account account : applicationComponent.getPreferences().getAccounts()) {
            hids.add(account.getHashedAccountId());
        }
        return hids;
    }
}
