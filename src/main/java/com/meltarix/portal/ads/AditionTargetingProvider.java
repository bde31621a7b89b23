/*
 * Turns an AdTargeting plus live device and network state into a flat map of targeting key/value
 * strings. provideAditionTargetingMap() first seeds the section and category type and works out
 * the gender code and the uppercased country/postal code. It then calls the device, network and
 * personal helpers in that order to fill one shared HashMap, and finally adds the platform, app
 * version, brand and test group entries. The two injected helpers supply display metrics,
 * orientation, device class, network data and the version code.
 */
package com.meltarix.portal.ads;

import android.os.Build;
import android.util.DisplayMetrics;

import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.android.mail.advertising.domain.model.targeting.AdTargeting;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AditionTargetingProvider {



    /**
     * Keys and fixed values written into the map; each key is put at most once, so no step
     * overwrites another step's entry.
     */
    public static final String TARGETING_PLATFORM_KEY = "sys";

    public static final String TARGETING_PLATFORM_VALUE = "and";

    public static final String TARGETING_DEVICE_CLIENT = "deviceclient";

    public static final String TARGETING_DEVICE_CLIENT_VALUE = "app";

    public static final String TARGETING_DEVICE_WIDTH = "vpw";

    public static final String TARGETING_DEVICE_HEIGHT = "vph";

    public static final String TARGETING_DEVICE_DENSITY = "density";

    public static final String TARGETING_DEVICE_API_LEVEL = "sysv";

    public static final String TARGETING_DEVICE_BRAND = "device-manufacturer";

    public static final String TARGETING_DEVICE_MODEL = "device-model";

    public static final String TARGETING_DEVICE_ORIENTATION = "device-orientation";

    /**
     * Only this exact string from getOrientation() counts as landscape.
     */
    public static final String ORIENTATION_LANDSCAPE_VALUE = "l";

    public static final String TARGETING_DEVICE_CLASS = "deviceclass";

    public static final String TARGETING_LAYOUT_CLASS = "layoutclass";

    public static final String TARGETING_CATEGORY = "category";

    public static final String TARGETING_TAG_ID = "tagid";

    public static final String TARGETING_DEVICE_AD_ID = "device-idfa";

    public static final String TARGETING_PLATFORM_OS_INT = "os";

    /**
     * Sent as a fixed literal under the os key, alongside the sys platform entry.
     */
    public static final String TARGETING_PLATFORM_OS_VALUE = "12";


    public static final String TARGETING_NETWORK_TYPE = "network-type";

    public static final String TARGETING_NETWORK_OPERATOR = "network-carrier";

    public static final String TARGETING_NETWORK_RAT = "network-rat";

    public static final String TARGETING_NETWORK_ROAMING = "network-roaming";



    public static final String TARGETING_APP_VERSION_CODE = "app-version";

    public static final String TARGETING_BRAND_KEY = "portal";

    public static final String TARGETING_SECTION_KEY = "section";

    public static final String TARGETING_CATEGORY_TYPE = "categorytype";

    public static final String TARGETING_OPTOUT = "optout";

    public static final String TARGETING_PERSONAL_GENDER_KEY = "pg";

    public static final String TARGETING_PERSONAL_IS_UID_STABLE = "uids";

    public static final String TARGETING_PERSONAL_HID_KEY = "hid";

    public static final String TARGETING_PERSONAL_EXTERNAL_UID_KEY = "external_uid";

    public static final String TARGETING_PERSONAL_AGE_KEY = "pa";

    public static final String TARGETING_PERSONAL_COUNTRY_POSTAL_CODE_KEY = "pp";

    public static final String TARGETING_ACCOUNT_BRAND = "account_brand";

    public static final String TARGETING_GOOGLE_AC = "google_ac";

    public static final String TARGETING_GOOGLE_SDK = "sdk_google";

    public static final String TARGETING_TEST_GROUP = "smartinbox_testgroup";

    /**
     * Source of the display metrics, orientation, device class and all network values.
     */
    private final DeviceTargetingHelper deviceTargetingHelper;

    /**
     * Used only to turn the version literal into the app-version value.
     */
    private final ApplicationHelper applicationHelper;

    public AditionTargetingProvider(
            DeviceTargetingHelper deviceTargetingHelper,
            ApplicationHelper applicationHelper) {
        this.deviceTargetingHelper = deviceTargetingHelper;
        this.applicationHelper = applicationHelper;
    }

    public Map<String, String> provideAditionTargetingMap(AdTargeting adTargeting) {

        // HashMap allows null values, so any getter or helper that returns null leaves its key
        // mapped to null rather than missing.
        Map<String, String> result = new HashMap<>();

        result.put(TARGETING_SECTION_KEY, adTargeting.getSection());
        result.put(TARGETING_CATEGORY_TYPE, adTargeting.getCategoryType());

        // Stays empty unless a postal code exists; the check looks at the postal code alone, while
        // the stored value is the combined country and postal code, uppercased with the default
        // locale.
        String countryPostalCode = "";
        if (!StringUtils.isEmpty(adTargeting.getPostalCode())) {
            countryPostalCode = adTargeting.getCountryAndPostalCode()
                                           .toUpperCase(Locale.getDefault());
        }
        String gender = extractGender(adTargeting);

        addDeviceTargeting(adTargeting, result);
        addNetworkTargeting(result);
        // Gender and postal code are computed above and passed in, so the personal step reads only
        // the age and opt-out from adTargeting.
        addPersonalTargeting(adTargeting, result, countryPostalCode, gender);

        result.put(TARGETING_PLATFORM_KEY, TARGETING_PLATFORM_VALUE);
        result.put(TARGETING_APP_VERSION_CODE, getVersionCode());
        result.put(TARGETING_BRAND_KEY, "gmx");
        result.put(TARGETING_ACCOUNT_BRAND, adTargeting.getAccountBrand());
        // The boolean flag becomes 1 or 0.
        result.put(TARGETING_GOOGLE_SDK, adTargeting.isGoogleSdkEnabled() ? "1" : "0");
        result.put(TARGETING_TEST_GROUP, adTargeting.getAccountTestGroup());

        return result;
    }

    private void addDeviceTargeting(AdTargeting adTargeting, Map<String, String> result) {
        result.put(TARGETING_DEVICE_AD_ID, adTargeting.getAdvertisingId());
        result.put(TARGETING_DEVICE_CLIENT, TARGETING_DEVICE_CLIENT_VALUE);

        DisplayMetrics displayMetrics =  deviceTargetingHelper.getDisplayMetrics();
        result.put(TARGETING_DEVICE_WIDTH, String.valueOf(displayMetrics.widthPixels));
        result.put(TARGETING_DEVICE_HEIGHT, String.valueOf(displayMetrics.heightPixels));
        result.put(TARGETING_DEVICE_DENSITY, String.valueOf(displayMetrics.densityDpi));
        result.put(TARGETING_DEVICE_API_LEVEL, String.valueOf(Build.VERSION.SDK_INT));
        // A null BRAND or MODEL stays null; otherwise the value passes through
        // HeaderStringSanitizer.removeLineBreaks before it is stored.
        String brand = Build.BRAND == null ? null : HeaderStringSanitizer.removeLineBreaks(Build.BRAND);
        String model = Build.MODEL == null ? null : HeaderStringSanitizer.removeLineBreaks(Build.MODEL);
        result.put(TARGETING_DEVICE_BRAND, brand);
        result.put(TARGETING_DEVICE_MODEL, model);

        String orientation = deviceTargetingHelper.getOrientation();
        String landscape;
        // Comparing from the constant side means a null orientation falls to portrait instead of
        // throwing; for example, l gives landscape, while p or null gives portrait.
        if (ORIENTATION_LANDSCAPE_VALUE.equals(orientation)) {
            landscape = "landscape";
        } else {
            landscape = "portrait";
        }
        result.put(TARGETING_DEVICE_ORIENTATION, landscape);

        String deviceClass = deviceTargetingHelper.getDeviceClass();
        // The same device class value is written under both the device class and layout class
        // keys.
        result.put(TARGETING_DEVICE_CLASS, deviceClass);
        result.put(TARGETING_LAYOUT_CLASS, deviceClass);
        result.put(TARGETING_PLATFORM_OS_INT, TARGETING_PLATFORM_OS_VALUE);
        result.put(TARGETING_CATEGORY, "mail");
        result.put(TARGETING_TAG_ID, adTargeting.getTagId());
    }

    private void addPersonalTargeting(AdTargeting adTargeting, Map<String, String> result, String countryPostalCode, String gender) {
        result.put(TARGETING_PERSONAL_GENDER_KEY, gender);
        result.put(TARGETING_PERSONAL_COUNTRY_POSTAL_CODE_KEY, countryPostalCode);
        // The age key is left out entirely when no age is known, rather than set to an empty
        // value.
        if (adTargeting.hasAge()) {
            result.put(TARGETING_PERSONAL_AGE_KEY, String.valueOf(adTargeting.getAge()));
        }
        result.put(TARGETING_OPTOUT, String.valueOf(adTargeting.getOptOut()));
        // The uid-stable flag is always sent as 0.
        result.put(TARGETING_PERSONAL_IS_UID_STABLE, "0");
    }

    private void addNetworkTargeting(Map<String, String> result) {
        String currentNetworkType = deviceTargetingHelper.getActiveNetworkName();
        // A missing network name becomes NONE in upper case, while real names are lowercased with
        // Locale.US; for example, WIFI becomes wifi.
        if (currentNetworkType == null) {
            currentNetworkType = "NONE";
        } else {
            currentNetworkType = currentNetworkType.toLowerCase(Locale.US);
        }
        result.put(TARGETING_NETWORK_TYPE, currentNetworkType );

        String simOperator = deviceTargetingHelper.getSimOperatorName();
        result.put(TARGETING_NETWORK_OPERATOR, simOperator);

        boolean roaming = deviceTargetingHelper.isRoaming();
        // Roaming is encoded as 1 or 0.
        result.put(TARGETING_NETWORK_ROAMING, String.valueOf(roaming ? 1 : 0));

        String networkRat = deviceTargetingHelper.getNetworkType();
        // Lowercased with Locale.ROOT and called without a null check, so getNetworkType() must
        // not return null or this throws NullPointerException.
        networkRat = networkRat.toLowerCase(Locale.ROOT);
        result.put(TARGETING_NETWORK_RAT, networkRat);
    }

    private String extractGender(AdTargeting adTargeting) {
        String gender;
        // MALE maps to m, FEMALE to w, and every other gender value to an empty string.
        switch (adTargeting.getGender()) {
            case MALE:
                gender = "m";
                break;

            case FEMALE:
                gender = "w";
                break;

            default:
                gender = "";
                break;
        }
        return gender;
    }

    private String getVersionCode() {
        // The app-version value is whatever generateVersionCodeInt returns for this fixed version
        // string, turned into text.
        return String.valueOf(applicationHelper.generateVersionCodeInt("9.21.1"));
    }
}
