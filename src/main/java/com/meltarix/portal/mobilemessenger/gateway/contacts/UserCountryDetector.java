package com.meltarix.portal.mobilemessenger.gateway.contacts;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Finds the user's country (ISO code, upper case) from the SIM card, else from the mobile network;
 * null when neither is known.
 */
public class UserCountryDetector {

    public String getUserCountry(Context context, ContactUtilities contactUtilities) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        String country = telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(country) && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
            country = telephonyManager.getNetworkCountryIso();
        }
        return TextUtils.isEmpty(country) ? null : country.toUpperCase(Locale.US);
    }
}
