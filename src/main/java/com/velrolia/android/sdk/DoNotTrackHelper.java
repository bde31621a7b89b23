/*
 * Reads and writes one boolean, stored under "DNT", in the SDK's private shared preferences file.
 * It reads as false if it was never written. The write uses apply, so readers in the same process
 * see the new value at once while the disk write happens later.
 */
package com.velrolia.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class DoNotTrackHelper {
    private final static String DNT_PREFERENCE = "DNT";

    private final Context context;

    public DoNotTrackHelper(Context context) {
        this.context = context;
    }

    public boolean isLimitedTrackingEnabled() {
        SharedPreferences prefs = context.getSharedPreferences(Constants.PREFS, Context.MODE_PRIVATE);

        boolean allowLimitedTracking = prefs.getBoolean(DNT_PREFERENCE, false);

        return allowLimitedTracking;
    }

    public void enableLimitedTracking(boolean value) {
        SharedPreferences prefs = context.getSharedPreferences(Constants.PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(DNT_PREFERENCE, value);
        editor.apply();
    }
}
