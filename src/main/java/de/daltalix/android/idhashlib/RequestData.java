package de.daltalix.android.idhashlib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Client UUIDs getter, e.g. device identifiers.
 * The advertising id is used whenever possible.
 * Device id's are only added if system has no working
 * google play services installed.
 */
public final class RequestData {

    private static final String TAG = RequestData.class.toString();

    /**
     * UUIDs generated on the client for the request.
     */
    public final Map<String, String> clientUUIDs;

    /**
     * Creates new request data object.
     * 
     * @param context
     *            the current contexts. The constructor does not hold a
     *            persistent reference to the context. However, to avoid leaks,
     *            a new RequestData should be instantiated for each event.
     */
    public RequestData(Context context) {
        PackageManager pm = context.getPackageManager();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        Map<String, String> uuidMap = new HashMap<String, String>();
        String installationId = InstallationId.getInstallationId(context);
        if (installationId != null) {
            // Only the MD5 hash of the id is stored, never the raw value.
            uuidMap.put("installationId", MD5Hash.md5Hash(installationId, "MD5"));
        }

        // determine classpath to find out whether advertising id library is in classpath or not.
        // if the lib is installed, advertising id will be used, otherwise device ids.
        boolean advertisingIdMustBeUsed = false;
        try {
          // Tests at runtime whether the Play Services library is linked, so an app without it
          // still runs instead of failing on the calls below.
          Class.forName("com.google.android.gms.common.GooglePlayServicesUtil");
          advertisingIdMustBeUsed = true;
        } catch (ClassNotFoundException e) {
          advertisingIdMustBeUsed = false;
        }

        // determine if google play services are installed or only need an update
        boolean googlePlayServicesPresent = false;
        if (advertisingIdMustBeUsed) {
            IRLogger.logDebugMessage(TAG, "Google play services libs are linked");
            boolean googlePlayServicesInstalled =
                    GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
            if (googlePlayServicesInstalled) {
                googlePlayServicesPresent = true;
                IRLogger.logDebugMessage(TAG, "Google play services found on device.");
                try {
                    // Errors here are logged and skipped, so the request data is still built
                    // without the advertising id.
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

                    // add identifier only if limit ad tracking is not set
                    if (!adInfo.isLimitAdTrackingEnabled()) {
                        final String advertisingId = adInfo.getId();
                        if (advertisingId != null) {
                            final String hashedAdvertisingId = MD5Hash.md5Hash(advertisingId, "MD5");
                            uuidMap.put("advertisingIdentifier", hashedAdvertisingId);
                            IRLogger.logDebugMessage(TAG, "Advertising ID: " + hashedAdvertisingId);
                        } else {
                            IRLogger.logDebugMessage(TAG, "Advertising ID is unavailable.");
                        }
                    }
                } catch (Exception e) {
                    IRLogger.logErrorMessage(TAG, e + " while retrieving advertising id: " + e.getMessage());
                }
            } else if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context)
                    != ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                IRLogger.logDebugMessage(TAG,
                        "Google play services not found on device. Advertising ID will not be logged.");
            } else {
                // outdated google play services still count as present
                googlePlayServicesPresent = true;
            }
        }

        // Device ids are collected only when the library is linked but the services are missing,
        // or when DeviceIds forces it.
        if ((!googlePlayServicesPresent && advertisingIdMustBeUsed) || DeviceIds.getEnabled()) {
            if (DeviceIds.getEnabled()) {
                IRLogger.logDebugMessage(TAG, "Device id's are enabled and will also be logged.");
            } else {
                IRLogger.logDebugMessage(TAG,
                        "Logging device id's because google play services are not installed on the device.");
            }

            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null) {
                uuidMap.put("androidId", MD5Hash.md5Hash(androidId, "MD5"));
            }

            try {
                // -1 is PackageManager.PERMISSION_DENIED; the id is read only when the permission
                // is granted.
                if (pm.checkPermission("android.permission.READ_PHONE_STATE", context.getPackageName()) != -1) {
                    String IMEI = telephonyManager.getDeviceId();
                    if (IMEI != null) {
                        uuidMap.put("imei", MD5Hash.md5Hash(IMEI, "MD5"));
                    }
                }
            } catch (Exception e) {
                IRLogger.logErrorMessage(TAG, e + " while retrieving device id: " + e.getMessage());
            }

            try {
                if (pm.checkPermission("android.permission.ACCESS_WIFI_STATE", context.getPackageName()) != -1) {
                    WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    // Any exception, such as a missing WifiManager, is caught below and only the
                    // wifiMac entry is skipped.
                    String wlanMacAddress = wm.getConnectionInfo().getMacAddress();
                    if (wlanMacAddress != null) {
                        uuidMap.put("wifiMac", MD5Hash.md5Hash(wlanMacAddress, "MD5"));
                    }
                }
            } catch (Exception e) {
                IRLogger.logErrorMessage(TAG, e + " while retrieving wlan mac: " + e.getMessage());
            }
        }

        // Read-only view, so consumers cannot change clientUUIDs after construction.
        clientUUIDs = Collections.unmodifiableMap(uuidMap);
    }
}
