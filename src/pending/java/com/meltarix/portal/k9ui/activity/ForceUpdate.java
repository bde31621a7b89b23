package com.meltarix.portal.k9ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melletix.k9.K9;

import de.alritor.mobile.android.mail.R;

import java.util.List;

public class ForceUpdate extends Activity {

    final public static String EXTRA_FORCEUPDATE = "forceupdate";
    final public static String EXTRA_UPDATETEXT = "updateText";
    final public static String EXTRA_UPDATETITLE = "updateTitle";

    /**
     * Chosen again in every onStart, so a store installed while the screen was hidden is picked up
     * the next time it shows.
     */
    private Intent mMarketIntent = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setTitle(R.string.forceupdate_title);

        Bundle intentInfo = getIntent().getExtras();
        mMarketIntent = getUpdateIntent();

        // Both extras are optional; a missing key leaves the layout's text or the fixed title set
        // above.
        if (intentInfo.containsKey(EXTRA_UPDATETEXT)) {
            String data = intentInfo.getString(EXTRA_UPDATETEXT);
            TextView updateText = (TextView) findViewById(com.melletix.k9.R.id.updateText);
            updateText.setText(data);
        }

        if (intentInfo.containsKey(EXTRA_UPDATETITLE)) {
            String data = intentInfo.getString(EXTRA_UPDATETITLE);
            setTitle(data);
        }

        // Without a resolved intent the update button is disabled, so handleUpdate cannot start a
        // null intent.
        if (mMarketIntent == null) {
            Button butUpdate = (Button) findViewById(com.melletix.k9.R.id.buttonUpdate);
            butUpdate.setEnabled(false);
        }
    }

    /**
     * Both handlers take a View so they fit the signature Android uses for click handlers declared
     * in a layout.
     */
    public void handleCancel(View v) {
        finish();
    }

    /**
     * Launches the chosen store and closes the prompt; the store opens in its own task because of
     * the flag set when the intent was built.
     */
    public void handleUpdate(View v) {
        startActivity(mMarketIntent);
        // finish current activity
        finish();
    }

    /**
     * Returns the first candidate that queryIntentActivities resolves. The web page is the last
     * fallback and is also used when any step throws, so the shown code never yields null.
     */
    public static Intent getUpdateIntent() {

        Intent updateIntent;
        Context aContext = K9.app.getApplicationContext();
        try {
            // try android market first
            updateIntent = getUpdateIntentAndroidMarket(aContext);
            PackageManager packageManager = aContext.getPackageManager();
            List<ResolveInfo> result = packageManager.queryIntentActivities(updateIntent, 0);
            if (result.size() == 0) {
                // try 1&1 market
                Log.i("k9", "No Android market installed. Cannot update via market.");

                updateIntent = getUpdateIntent1und1MarketPrimary();
                // When a builder returns null, result still holds the earlier empty list, so the
                // check below moves on to the next candidate.
                if (updateIntent != null) {
                    result = packageManager.queryIntentActivities(updateIntent, 0);
                }

                if (result.size() == 0) {
                    Log.i("k9", "1&1 market not installed or does not handle appcenter:// -URIs");
                    updateIntent = getUpdateIntent1und1MarketSecondary(aContext);

                    if (updateIntent != null) {
                        result = packageManager.queryIntentActivities(updateIntent, 0);
                    }

                    if (result.size() == 0) {
                        // show android market website
                        Log.i("k9", "No 1&1 market installed. Cannot update via market. Showing website");
                        updateIntent = getShowAndroidMarketWebsite(aContext);
                    }
                }
            }
        } catch (Exception e) {
            // show android market website
            Log.e("k9", "Cannot query if 1&1 market is installed. Cannot update via market. Showing website", e);
            updateIntent = getShowAndroidMarketWebsite(aContext);
        }

        return updateIntent;
    }

    public static Intent getUpdateIntentAndroidMarket(Context aContext) {

        String packageName = K9.app.getPackageName();
        // package name is used to query market
        Intent marketIntent =
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return marketIntent;
    }

    public static Intent getShowAndroidMarketWebsite(Context aContext) {

        String packageName = K9.app.getPackageName();
        // package name is used to query market

        Intent marketIntent = new Intent(Intent.ACTION_VIEW
                , Uri.parse("http://market.android.com/details?id=" + packageName));
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return marketIntent;
    }

    public static Intent getUpdateIntent1und1MarketPrimary() {

        String packageName = K9.app.getPackageName();
        // package name is used to query market

        Uri uri = Uri.parse("appcenter://package/" + packageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return marketIntent;
    }

    /**
     * Null comes back when the package is not installed, and also when the package manager throws;
     * getUpdateIntent treats null as not resolved.
     */
    public static Intent getUpdateIntent1und1MarketSecondary(Context aContext) {

        Intent marketIntent = null;

        try {
            marketIntent = aContext.getPackageManager().getLaunchIntentForPackage("de.einsundeins.store");
        } catch (Exception e) {
            Log.e("k9", "Cannot get intent to start 1&1 market", e);
        }

        return marketIntent;
    }
}
