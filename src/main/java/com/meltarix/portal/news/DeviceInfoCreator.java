/*
 * Collects device, app and account details into a JSON object and returns it as a string for the
 * news tab. The constructor captures display metrics, a DeviceTargetingHelper built from the
 * application and the connectivity wrapper, and the application component.
 * getDeviceInfosForNewsTab then queries these on each call, so the network name, orientation, paid
 * status and advertising id are read at call time.
 */
package com.meltarix.portal.news;

import android.os.Build;
import android.util.DisplayMetrics;

import com.meltarix.portal.MailApplication;
import com.meltarix.portal.ads.DeviceTargetingHelper;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;
import com.meltarix.portal.injection.ApplicationComponent;
import com.meltarix.portal.injection.ComponentProvider;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DeviceInfoCreator {

    /**
     * These strings are the literal JSON keys and values sent; changing one changes the payload
     * format.
     */
    private static final String PLATFORM_INFO = "d";
    private static final String PLATFORM_VALUE = "android";
    private static final String DEVICE_INFO = "hw";
    private static final String SCREENSIZEWIDTH_INFO = "screensizewidth";
    private static final String SCREENSIZEHEIGHT_INFO = "screensizeheight";
    private static final String APILEVEL_INFO = "apilevel";
    private static final String NET_INFO = "net";
    private static final String APPVERS_INFO = "appvers";
    private static final String ORIENTATION_INFO = "orientation";
    private static final String USERLEVEL_INFO = "userlevel";
    private static final String USER_LEVEL_INFO_PAY = "pay";
    private static final String USER_LEVEL_INFO_FREE = "free";
    private static final String DEVICE_AD_ID = "device-idfa";

    private final DeviceTargetingHelper deviceTargetingHelper;
    private final DisplayMetrics metrics;
    private final ApplicationComponent applicationComponent;
    private final MailApplication mailApplication;

    public DeviceInfoCreator(MailApplication application, ConnectivityManagerWrapper connectivityManagerWrapper) {
        metrics = application.getResources().getDisplayMetrics();
        this.deviceTargetingHelper = new DeviceTargetingHelper(application, connectivityManagerWrapper);
        // Fetched once here and used for the paid-status check on every call.
        this.applicationComponent = ComponentProvider.getApplicationComponent();
        this.mailApplication = application;
    }

    public String getDeviceInfosForNewsTab() {
        JSONObject obj = new JSONObject();

        // Evaluated before the try block, so a failure here is not caught by the JSONException
        // handler and propagates to the caller.
        final boolean isAdFreeCustomer = applicationComponent.getPayMailManager().isAdFreeCustomer();

        try {
            obj.put(APILEVEL_INFO, Build.VERSION.SDK_INT);
            obj.put(APPVERS_INFO, "9.21.1");
            obj.put(NET_INFO, deviceTargetingHelper.getActiveNetworkName());
            // Width and height are written as strings while apilevel is written as a number, so
            // the JSON types differ between these keys.
            obj.put(SCREENSIZEWIDTH_INFO, String.valueOf(metrics.widthPixels));
            obj.put(SCREENSIZEHEIGHT_INFO, String.valueOf(metrics.heightPixels));
            obj.put(PLATFORM_INFO, PLATFORM_VALUE);
            obj.put(DEVICE_INFO, Build.DEVICE + " " + Build.MODEL + " " + Build.PRODUCT);
            obj.put(ORIENTATION_INFO, deviceTargetingHelper.getOrientation());
            obj.put(USERLEVEL_INFO, isAdFreeCustomer ? USER_LEVEL_INFO_PAY : USER_LEVEL_INFO_FREE);
            obj.put(DEVICE_AD_ID, mailApplication.getAdvertisingId());
        } catch (JSONException e) {
            Timber.e(e, "Error creating device info json");
        }

        Timber.v("Generated device infos: %s", obj.toString());

        return obj.toString();
    }

}
