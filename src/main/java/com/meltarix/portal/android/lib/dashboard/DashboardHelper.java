package com.meltarix.portal.android.lib.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.util.List;

/**
 * Provides intents to update an application via one of the known markets.
 */
public abstract class DashboardHelper {

    /**
     * Logging tag.
     */
    private static final String LOG_TAG = "SharedLibDashboard";

    /**
     * Get the intent to update an application.
     * <p/>
     * It will check if one of the known markets is installed on the device.
     * In case a known market is installed an intent to update the app with this
     * particular market is returned.
     * Otherwise (e.g. if all markets are uninstalled during runtime)
     * an intent to display the Android Market website is returned.
     * &nbsp;
     * Market priorities are:
     * <p/>
     * 1.) Android market
     * 2.) 1&1 market primary method
     * 3.) 1&1 market secondary method
     * 4.) Browser to Android market
     *
     * @param aContext     Application context.
     * @param aPackageName Package name of the application to update.
     * @return Intent to update an application.
     */
    public static Intent getUpdateIntent(Context aContext, String aPackageName) {

        Intent intentAndroidMarket;

        try {

            intentAndroidMarket = getUpdateIntentAndroidMarket(aContext, aPackageName);

            PackageManager packageManager = aContext.getPackageManager();

            List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intentAndroidMarket, 0);

            // Each fallback is tried only when no activity resolves the previous intent; the order
            // is Play store scheme, appcenter URI, store launch intent, then website.
            if (resolveInfo.size() == 0) {

                Log.i(LOG_TAG, "No Android market installed. Cannot update via market.");

                intentAndroidMarket = DashboardHelper.getUpdateIntent1und1MarketPrimary(aPackageName);

                // The primary intent is never null, but the check keeps resolveInfo unchanged if
                // it were.
                if (intentAndroidMarket != null) {
                    resolveInfo = packageManager.queryIntentActivities(intentAndroidMarket, 0);
                }

                if (resolveInfo.size() == 0) {

                    Log.i(LOG_TAG, "1&1 market not installed or does not handle appcenter:// -URIs");

                    intentAndroidMarket = DashboardHelper.getUpdateIntent1und1MarketSecondary(aContext, aPackageName);

                    // getLaunchIntentForPackage yields null when the store is not installed;
                    // resolveInfo then keeps its empty result, so the website fallback follows.
                    if (intentAndroidMarket != null) {
                        resolveInfo = packageManager.queryIntentActivities(intentAndroidMarket, 0);
                    }

                    if (resolveInfo.size() == 0) {
                        Log.i(LOG_TAG, "No 1&1 market installed. Cannot update via market. Showing website");
                        // The website intent is returned without a resolve check, so a browser is
                        // assumed to exist.
                        intentAndroidMarket = getShowAndroidMarketWebsite(aContext, aPackageName);
                    }

                }
            }

        } catch (Exception e) {
            Log.e(LOG_TAG, "Cannot query if 1&1 market is installed. Cannot update via market. Showing website", e);
            // Any exception in the chain, such as a package manager failure, also ends in the
            // website intent rather than propagating to the caller.
            intentAndroidMarket = getShowAndroidMarketWebsite(aContext, aPackageName);
        }

        return intentAndroidMarket;
    }

    public static Intent getUpdateIntentAndroidMarket(Context aContext, String aPackageName) {

        // The market scheme only resolves when a store app handles it, which the caller checks.
        Intent intentAndroidMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + aPackageName));
        // NEW_TASK lets callers start these intents from a non-Activity context, such as the
        // application context.
        intentAndroidMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intentAndroidMarket;
    }

    public static Intent getShowAndroidMarketWebsite(Context aContext, String aPackageName) {

        Intent intentAndroidMarketWebsite = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + aPackageName));
        intentAndroidMarketWebsite.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intentAndroidMarketWebsite;
    }

    public static Intent getUpdateIntent1und1MarketPrimary(String aPackageName) {

        // The package name is appended unencoded, so it must already be valid in a URI path.
        Uri uri = Uri.parse("appcenter://package/" + aPackageName);
        Intent intent1und1Market = new Intent(Intent.ACTION_VIEW, uri);
        intent1und1Market.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent1und1Market;
    }

    private static Intent getUpdateIntent1und1MarketSecondary(Context aContext, String aPackageName) {

        Intent intent1und1Market = null;

        try {
            PackageManager packageManager = aContext.getPackageManager();
            // This only opens the store's launcher activity; the package to update is not passed
            // on and appears only in the error log.
            intent1und1Market = packageManager.getLaunchIntentForPackage("de.einsundeins.store");
        } catch (Exception e) {
            Log.e(LOG_TAG, "Cannot get intent to start 1&1 market for package " + aPackageName, e);
        }

        return intent1und1Market;
    }

}
