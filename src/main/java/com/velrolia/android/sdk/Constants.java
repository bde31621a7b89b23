/*
 * Holds SDK-wide fixed values: logging tags, the ad server's scheme and host name, event name
 * strings, the preferences file name and version numbers. It also holds a package-private
 * error-reporting endpoint, one shared lock object and a list of Android permission names.
 */
package com.velrolia.android.sdk;

public class Constants {
    public static final String LOG_TAG = "AdSDK";
    public static final String LOG_TAG_CONSOLE = "AdSDKConsoleLog";
    public static final String LOG_TAG_ADSLOGGING = "AdsLogging";
    public static final String ADSERVER_SCHEME = "https";
    public static final String ADSERVER_HOSTNAME = "adsdk.adserver.example";

    public static final String EVENT_BANNER_RECEIVED = "banner_received";

    public static final String EVENT_AD_SHOW = "ad_show";
    public static final String EVENT_AD_EXPAND = "ad_expand";
    public static final String EVENT_AD_RESIZE = "ad_resize";
    public static final String EVENT_AD_CLOSE = "ad_close";

    /**
     * Shared preferences name
     **/
    public static final String PREFS = "adition.sdk.prefs";

    public static final int VERSION_NUMBER = 64;
    public static final int ADSDK_API = 6;

    /**
     * Crash Reporting endpoint/service
     **/
    static final String ERROR_REPORTING_URL = "https://diag.adserver.example";
    /**
     * A single shared monitor. Any code that synchronizes on it runs one block at a time with
     * every other block locked on the same object.
     */
    static final Object HTTP_LOCK = new Object();

    /**
     * Full Android permission strings, visible only inside this package.
     */
    static final String[] POSSIBLE_PERMISSIONS = new String[]{
            "android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.CALL_PHONE",
            "android.permission.CAMERA",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.SEND_SMS",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
}
