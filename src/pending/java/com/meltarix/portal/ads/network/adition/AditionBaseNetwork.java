/*
 * Shared base for ad networks that feed targeting data into an AditionView. The constructor
 * captures the activity and its package manager, resolves a brand id and brand name, and creates a
 * DeviceTargetingHelper. Subclasses must assign aditionView before calling setupTargeting or
 * addProfileTargetingFromJson, since both write key-value pairs to it through addProfileTargeting,
 * which logs and drops any pair the view rejects with IllegalArgumentException. Debug mode, set
 * through setDebugMode, only adds a test parameter during setupTargeting.
 */
package com.meltarix.portal.ads.network.adition;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.velrolia.android.sdk.AditionView;
import com.meltarix.portal.ads.AdTargeting;
import com.meltarix.portal.ads.ApplicationHelper;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.android.lib.brand.BrandHelper;
import com.meltarix.portal.android.lib.event.UASJumpEvent;
import com.meltarix.portal.android.lib.util.Gender;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Base class for all adition ad network implementations.
 */
public abstract class AditionBaseNetwork {
    public static final String TARGETING_PLATFORM_KEY = "d";
    public static final String TARGETING_PLATFORM_VALUE = "android";
    public static final String TARGETING_BRAND_KEY = "site";
    public static final String TARGETING_CLOUDAPP_AVAILABLE_KEY = "storage";
    public static final String TARGETING_GENDER_KEY = "pg";
    public static final String TARGETING_AGE_KEY = "pa";
    public static final String TARGETING_COUNTRY_POSTALCODE_KEY = "pp";
    public static final String TARGETING_SECTION_KEY = "section";
    public static final String TARGETING_DEVICECLASS_KEY = "deviceclass";
    public static final String TARGETING_VERSIONCODE_KEY = "appvers";
    public static final String TARGETING_NETWORK_TYPE = "net";
    public static final String TARGETING_ADVERTISING_ID = "adid";
    public static final String TARGETING_HASHED_ACCOUNTID_KEY = "eid";

    protected String brandName = "";

    protected boolean debugMode;

    protected final Activity activity;
    protected final PackageManager packageManager;
    protected final int brand;
    /**
     * Not assigned in this class; it stays null until a subclass sets it, and getAditionView
     * returns it as is.
     */
    protected AditionView aditionView;

    protected DeviceTargetingHelper deviceTargetingHelper;

    /**
     * Constract a new network implementation.
     * @param activity The activity
     */
    public AditionBaseNetwork(Activity activity) {
        this.activity = activity;
        packageManager = activity.getPackageManager();
        // The brand id must be resolved before the brand name, which is derived from it.
        brand = initBrand(activity);
        brandName = initBrandString(brand);
        deviceTargetingHelper = new DeviceTargetingHelper(activity);
    }

    protected int initBrand(Activity activity) {
        int brand = BrandHelper.detectBrand(activity.getApplication());
        // A detection result of -1 falls back to brand 4.
        if (brand == -1) {
            brand = 4;
        }
        return brand;
    }

    protected String initBrandString(int brand) {
        String brandName = "unknown";
        // Only brand ids 0 and 1 get their own names; every other id, including the fallback 4,
        // yields unknown.
        if (0 == brand) {
            brandName = "gmx";

        } else if (1 == brand) {
            brandName = "webde";
        }
        return brandName;
    }

    /**
     * Tests if a given app is installed.
     * @param appLink The app package name, null for a brand without a storage app
     * @return true, if app is installed
     */
    protected boolean isAppInstalled(String appLink) {
        // A brand without a storage app passes null here, which reports false without asking the
        // package manager.
        if (appLink == null) {
            return false;
        }
        boolean isCloudAppInstalled;
        try {
            // Only success matters; the returned info is discarded, and a missing package throws
            // NameNotFoundException.
            packageManager.getPackageInfo(appLink, 0);
            isCloudAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d(e, "Package not found");
            isCloudAppInstalled = false;
        }
        return isCloudAppInstalled;
    }

    /**
     * Gets the version code of the app.
     * @return The version code
     */
    protected int getAppVersionCode() {
        // Stays 0 when the own package cannot be looked up, so the targeting value becomes the
        // string 0.
        int versionCode = 0;
        try {
            ApplicationHelper applicationHelper = new ApplicationHelper();
            // The code is derived from the versionName string by ApplicationHelper, not taken from
            // the platform version code.
            versionCode = applicationHelper.computeVersionCode(packageManager.getPackageInfo(activity.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d(e, "Could not load version code.");
        }
        return versionCode;
    }

    public AditionView getAditionView() {
        return aditionView;
    }

    /**
     * Adds all profile targeting parameters to the adition view.
     * @param adTargeting The targeting data
     */
    protected void setupTargeting(AdTargeting adTargeting) {

        String countryAndPostalCode = adTargeting.getCountryAndPostalCode();
        // Any gender other than FEMALE is sent as m.
        String gender = adTargeting.getGender().equals(Gender.FEMALE) ? "w" : "m";

        if (adTargeting.hasAge()) {
            String age = String.valueOf(adTargeting.getAge());
            addProfileTargeting(TARGETING_AGE_KEY, age);
        }
        // The value must be 1 to 255 letters, digits, underscores, dots, commas or hyphens;
        // DE-10115 passes while DE 10115 is skipped because of the space.
        if (isValidProfileTargetingValue(countryAndPostalCode)) {
            addProfileTargeting(TARGETING_COUNTRY_POSTALCODE_KEY, countryAndPostalCode);
        }

        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();

        // The advertising id is added without a pattern check; a value the view rejects is only
        // logged.
        addProfileTargeting(TARGETING_ADVERTISING_ID, adTargeting.getAdvertisingId());

        addProfileTargeting( TARGETING_GENDER_KEY, gender);
        addProfileTargeting( TARGETING_PLATFORM_KEY, TARGETING_PLATFORM_VALUE);
        addProfileTargeting( TARGETING_BRAND_KEY, brandName);
        addProfileTargeting( TARGETING_SECTION_KEY, adTargeting.getTrackerOrigin());
        // Sends the string true or false depending on whether the brand's storage app is
        // installed.
        addProfileTargeting( TARGETING_CLOUDAPP_AVAILABLE_KEY, "" + isAppInstalled(BrandHelper.getStorageApp(brand)));
        addProfileTargeting( TARGETING_VERSIONCODE_KEY,  ""+ getAppVersionCode());
        addProfileTargeting( TARGETING_DEVICECLASS_KEY, "app");
        addProfileTargeting(TARGETING_NETWORK_TYPE, deviceTargetingHelper.getActiveNetworkName());
        addProfileTargeting("width", String.valueOf(metrics.widthPixels));
        addProfileTargeting("height", String.valueOf(metrics.heightPixels));
        addProfileTargeting("density", String.valueOf(metrics.densityDpi));
        addProfileTargeting("apilevel", String.valueOf(Build.VERSION.SDK_INT));
        addProfileTargeting("deviceBrand", Build.BRAND);
        addProfileTargeting("deviceModel", Build.MODEL);
        addProfileTargeting("carrierName", deviceTargetingHelper.getSimOperatorName());
        addProfileTargeting("roaming", String.valueOf(deviceTargetingHelper.isRoaming()));
        addProfileTargeting("radioAccessTechnology", deviceTargetingHelper.getNetworkType());
        addProfileTargeting("orient", deviceTargetingHelper.getOrientation());

        // The hashed account id is only sent when non-empty.
        if (!TextUtils.isEmpty(adTargeting.getHashedAccountId())) {
            addProfileTargeting(TARGETING_HASHED_ACCOUNTID_KEY, adTargeting.getHashedAccountId());
        }
        if(debugMode){
            Timber.d("Using preview=test parameter!");
            addProfileTargeting("view", "test");
        }

        // The language is set from the country value on the view directly, not as a profile key.
        aditionView.setHumanLanguage(adTargeting.getCountry());
    }

    /**
     * Catches only IllegalArgumentException and logs it, so one rejected pair does not stop the
     * remaining keys in setupTargeting or in the JSON loop.
     */
    private void addProfileTargeting(String key, String value) {
        try {
            aditionView.addProfileTargetingKey(key, value);
        } catch (IllegalArgumentException e){
            Timber.e(e, "Error while adding profile targeting");
        }
    }

    protected boolean isValidProfileTargetingValue(String profileTargetingValue) {
        return profileTargetingValue.matches("^[a-zA-Z0-9_.,-]{1,255}$");
    }

    protected boolean isValidProfileTargetingKey(String profileTargetingKey) {
        // A key must start with a letter followed by at most 60 letters, digits, underscores or
        // hyphens, so pa passes and 1x fails.
        return profileTargetingKey.matches("^[a-zA-Z][a-zA-Z0-9_-]{0,60}$");
    }

    protected void addProfileTargetingFromJson(String profileTargetingMapJson) {
        // Null or empty input adds nothing.
        if (!TextUtils.isEmpty(profileTargetingMapJson)) {
            try {
                JSONObject jsonObject = new JSONObject(profileTargetingMapJson);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getString turns numbers and booleans into their text, so {"n":5} adds key n
                    // with value 5.
                    String value = jsonObject.getString(key);
                    addProfileTargeting(key, value);
                }
            } catch (JSONException e) {
                Timber.e(e, "addProfileTargeting failed");
            }
        }
    }

    protected void startUASJump(Uri uriToTriggerJump, Uri uasUri) {
        // Posts to the default EventBus instead of acting directly, leaving the jump to
        // subscribers of UASJumpEvent.
        EventBus.getDefault().post(new UASJumpEvent(uriToTriggerJump, uasUri));
    }

    /**
     * Sets the debug mode.
     * @param debugMode true, if debug mode should be active
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
