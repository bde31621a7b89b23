/*
 * Reads the device advertising ID through Google Play services. It returns the USER_OPTED_OUT
 * marker when limit-ad-tracking is on, and the string "0" when the lookup throws.
 */
package com.meltarix.portal.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import timber.log.Timber;

public class AdvertisingIdGetter {
    public static final String USER_OPTED_OUT = "USER_OPTED_OUT";

    public String execute(final Context context) {
        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            return adInfo.isLimitAdTrackingEnabled() ? USER_OPTED_OUT : adInfo.getId();
        } catch (Exception e) {
            Timber.w(e, "Was not able to retrieve the Advertising Id");
            return "0";
        }
    }

}
