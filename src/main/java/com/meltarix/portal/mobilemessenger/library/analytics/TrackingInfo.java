/*
 * Keeps sign-up facts for tracking in a private SharedPreferences file of its own: country code,
 * locale string, sign-up time in milliseconds and two contact counts. Every setter writes with
 * apply(), so the getters see the new value at once while the disk write happens later. Anything
 * never set reads back as null or 0. clear() wipes the whole file.
 */
package com.meltarix.portal.mobilemessenger.library.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;
import java.util.Locale;

/**
 * Sign-up facts kept for tracking (country, locale, sign-up date, contact counts), stored in their own preferences.
 */
public class TrackingInfo {

    private static final String PREFS = "messenger_tracking_info";

    private final SharedPreferences preferences;

    public TrackingInfo(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getCountryCode() {
        return preferences.getString("country_code", null);
    }

    public void setCountryCode(String countryCode) {
        preferences.edit().putString("country_code", countryCode).apply();
    }

    public String getLocale() {
        return preferences.getString("locale", null);
    }

    public void setLocale(Locale locale) {
        // Stored as Locale.toString(), for example "de_DE", and read back only as that string.
        preferences.edit().putString("locale", locale.toString()).apply();
    }

    public long getSignUpDate() {
        // 0 means no sign-up time has been recorded.
        return preferences.getLong("sign_up_date", 0);
    }

    public void setSignUpDate(Date date) {
        // Stores milliseconds since the epoch, as Date.getTime() returns them.
        preferences.edit().putLong("sign_up_date", date.getTime()).apply();
    }

    public int getNumberOfContacts() {
        return preferences.getInt("contacts", 0);
    }

    public void setNumberOfContacts(int count) {
        preferences.edit().putInt("contacts", count).apply();
    }

    public int getNumberOfMessengerContacts() {
        return preferences.getInt("messenger_contacts", 0);
    }

    public void setNumberOfMessengerContacts(int count) {
        preferences.edit().putInt("messenger_contacts", count).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
