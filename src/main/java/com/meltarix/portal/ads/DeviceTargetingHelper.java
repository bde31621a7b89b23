package com.meltarix.portal.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import com.meltarix.portal.android.mail.advertising.R;
import com.meltarix.portal.android.mail.operationqueue.helper.ConnectivityManagerWrapper;

/**
 * Helper to gather essential information about the device it is running on
 */
public class DeviceTargetingHelper {

    private static final String ORIENTATION_PORTRAIT_VALUE = "p";
    private static final String ORIENTATION_LANDSCAPE_VALUE = "l";

    private Context context;
    private final DisplayMetrics metrics;

    private ConnectivityManagerWrapper connectivityManagerWrapper;

    public DeviceTargetingHelper(Context context, @NonNull final ConnectivityManagerWrapper connectivityManagerWrapper) {
        // Keeps the application context, so a passed Activity is not held beyond its lifetime.
        this.context = context.getApplicationContext();
        // Metrics are captured once here and not refreshed, so later orientation or size changes
        // are not reflected in getDisplayMetrics().
        this.metrics = context.getResources().getDisplayMetrics();
        this.connectivityManagerWrapper = connectivityManagerWrapper;
    }

    /**
     * Get the name of the simcard carrier.
     *
     * @return simcarrier name, may be an empty String.
     */
    public String getSimOperatorName() {
        TelephonyManager t = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Operator name is only read when the SIM is ready; otherwise the result is empty.
        if (t.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String operatorName = t.getSimOperatorName();

            if (operatorName == null) {
                return "";
            } else {
                // Line breaks are stripped because the value may be placed into a request header.
                return HeaderStringSanitizer.removeLineBreaks(operatorName);
            }

        } else {
            return "";
        }
    }

    /**
     * Determine, if the device is currently roaming.
     *
     * @return <code>true</code> if it is roaming, <code>false</code> otherwise.
     */
    public boolean isRoaming() {
        TelephonyManager t = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Roaming is reported false whenever the SIM is not ready, regardless of network state.
        return t.getSimState() == TelephonyManager.SIM_STATE_READY && t.isNetworkRoaming();
    }

    /**
     * Get the current network type.
     *
     * @return a String, which contains the network type like GPRS, EDGE, 3G, LTE, CDMA
     */
    public String getNetworkType() {

        // The wrapper's active type is matched against TelephonyManager network type constants.
        int activeNetwork = connectivityManagerWrapper.getActiveNetworkType();
        switch (activeNetwork) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "CDMA";
            // 13 is matched as LTE here and in getSmadi2NetworkRat; unlisted types give an empty
            // string.
            case 13:
                return "LTE";
            default:
                return "";
        }
    }

    /**
     * Get the current display orientation of the device
     *
     * @return A string containing "p" if device is in portrait mode, "l"
     * if the device is in landscape mode and otherwise "unknown"
     */
    public String getOrientation() {
        // Reads the current configuration on each call, unlike the cached display metrics.
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                return ORIENTATION_PORTRAIT_VALUE;
            case Configuration.ORIENTATION_LANDSCAPE:
                return ORIENTATION_LANDSCAPE_VALUE;
            default:
                return "unknown";
        }
    }

    /**
     * Gets the active network subtype name.
     *
     * @return the network name.
     */
    public String getActiveNetworkName() {
        return connectivityManagerWrapper.getActiveNetworkSubtypeName();
    }

    /**
     * Get DeviceClass
     *
     * @return "s" if the device class is "phone", "m" otherwise
     */
    public String getDeviceClass() {
        // The resource value may differ between resource qualifiers; only the exact value "phone"
        // maps to "s".
        String deviceClass = context.getString(R.string.deviceclass);
        if ("phone".equals(deviceClass)) {
            return "s";
        } else {
            return "m";
        }
    }

    /**
     * Get the display metrics
     *
     * @return DisplayMetrics
     */
    public DisplayMetrics getDisplayMetrics() {
        return metrics;
    }

    /**
     * Get the Smadi 2 Network Type
     *
     * @return A string containing the Smadi 2 network type.
     */
    public String getSmadi2NetworkType() {
        return connectivityManagerWrapper.getNetworkType();
    }

    /**
     * Get the Smadi 2 network rat.
     *
     * @return A string containing the Smadi network rat.
     */
    public String getSmadi2NetworkRat() {
        // Same type code as getNetworkType but different labels; unmatched codes give "other"
        // rather than empty.
        int activeNetwork = connectivityManagerWrapper.getActiveNetworkType();
        switch (activeNetwork) {
            case 13:
                return "lte";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "edge";
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            default:
                return "other";
        }
    }
}
