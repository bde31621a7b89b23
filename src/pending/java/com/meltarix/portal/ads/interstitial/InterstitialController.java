/*
 * Keeps a counter of shown interstitials and the time of a show in a private SharedPreferences
 * file. The file is reached through the application context from the component provider on each
 * call. All members are static: each getter opens the preferences and reads one key, and each
 * setter writes one key with apply. apply updates the in-memory value at once and saves it to disk
 * in the background. The capping check compares the stored count with the configured frequency.
 */
package com.meltarix.portal.ads.interstitial;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltarix.portal.injection.ComponentProvider;
import com.meltarix.portal.manager.ConfigHandler;

public class InterstitialController {

    /**
     * These are the preferences file name and its two keys. Renaming any of them leaves values
     * already stored on devices unread.
     */
    private static final String INTERSTITIAL_PREF = "InterstitialPref";
    private static final String INTERSTITIAL_SHOWN_COUNT = "interstitial.count";
    private static final String INTERSTITIAL_SHOWN_TIMESTAMP = "interstitial.timestamp";

    /**
     * Private so the class is used only through its static methods.
     */
    private InterstitialController() {
    }

    /**
     * Returns 0 when no count has been stored yet.
     */
    public static int getInterstitialShownCount() {
        Context context = ComponentProvider.getApplicationComponent().getApplicationContext();
        SharedPreferences interstitialPref = context.getSharedPreferences(INTERSTITIAL_PREF, Context.MODE_PRIVATE);
        return interstitialPref.getInt(INTERSTITIAL_SHOWN_COUNT, 0);
    }

    private static void setInterstitialShownCount(int count) {
        Context context = ComponentProvider.getApplicationComponent().getApplicationContext();
        SharedPreferences interstitialPref = context.getSharedPreferences(INTERSTITIAL_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor interstitialPrefEditor = interstitialPref.edit();
        interstitialPrefEditor.putInt(INTERSTITIAL_SHOWN_COUNT, count);
        interstitialPrefEditor.apply();
    }

    /**
     * Returns 0 when no time has been stored, so elapsed time measured from it equals the whole
     * current clock value.
     */
    public static long getInterstitialShownTimestamp() {
        Context context = ComponentProvider.getApplicationComponent().getApplicationContext();
        SharedPreferences interstitialPref = context.getSharedPreferences(INTERSTITIAL_PREF, Context.MODE_PRIVATE);
        return interstitialPref.getLong(INTERSTITIAL_SHOWN_TIMESTAMP, 0);
    }

    public static void setInterstitialShownTimestamp(long timestamp) {
        Context context = ComponentProvider.getApplicationComponent().getApplicationContext();
        SharedPreferences interstitialPref = context.getSharedPreferences(INTERSTITIAL_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor interstitialPrefEditor = interstitialPref.edit();
        interstitialPrefEditor.putLong(INTERSTITIAL_SHOWN_TIMESTAMP, timestamp);
        interstitialPrefEditor.apply();
    }

    /**
     * Reads and then writes, so a stored 2 becomes 3. The next read sees 3 at once, because apply
     * updates memory before disk.
     */
    public static void incrementInterstitialShownCount() {
        int msgViewCount = getInterstitialShownCount();
        setInterstitialShownCount(msgViewCount + 1);
    }

    public static void resetInterstitialShownCount() {
        setInterstitialShownCount(0);
    }

    /**
     * True once the count meets the frequency. With frequency 3, a count of 3 gives true and a
     * count of 2 gives false; a frequency of 0 or below gives true even when nothing has been
     * shown.
     */
    public static boolean isInterstitialMaxCountReached() {
        return getInterstitialShownCount() >= ConfigHandler.getInterstitialFrequency();
    }
}
