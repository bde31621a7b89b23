/*
 * Checks a remote update server for a newer or mandatory app version and, when the installed build
 * qualifies, opens the ForceUpdate activity with the server's texts. Each service start runs a
 * CheckUpdateAsyncTask. In the background it checks the network, fetches JSON from a localized URL
 * with a fallback URL, compares the reply's versions with the installed versionCode, and stores
 * the reply in the forceUpdateSeenVersion preferences. onPostExecute then passes the parsed reply
 * and the forced flag to startUpdateIntent on the main thread. The static isOfflineEnforced reads
 * the stored minimum version and posts a notification when the installed build is at or below it.
 */
package com.meltarix.portal.k9ui.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.melletix.k9.K9;
import com.meltarix.portal.k9ui.activity.ForceUpdate;
import com.meltarix.portal.k9ui.utils.UiStringUtils;

import de.alritor.mobile.android.mail.R;

import java.io.IOException;
import java.io.StringWriter;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started service with no binding; all of its work happens in one AsyncTask per start request.
 */
public class ForceUpdateService extends Service {
    /** Preferences for remembering which version to warn about, if any */
    static final String PREFS_SEENVERSIONOPTIONAL = "seenVersionOptional";
    /**
     * Highest version code the last reply declared as forced; both the background check and
     * getMinimumRequiredVersion read it.
     */
    static final String PREFS_SEENVERSIONMINIMUM = "seenVersionMinimum";
    /**
     * Incident token from the last reply; update replies store an empty string here.
     */
    static final String PREFS_SEENTOKEN = "seenToken";
    /**
     * Name of the private preferences file that holds the three seen values.
     */
    static final String FORCE_UPDATE_SEEN_VERSION = "forceUpdateSeenVersion";
    /**
     * A fixed id means each notify call replaces the earlier notification instead of adding a new
     * one.
     */
    public static final int FORCEUPDATE_NOTIFICATION_ID = 9999;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // intents.
        return null;
    }

    public static int getMinimumRequiredVersion() {
        SharedPreferences settings = K9.app.getSharedPreferences(FORCE_UPDATE_SEEN_VERSION, Context.MODE_PRIVATE);
        // With nothing stored, the default is one below the installed version, so installed <=
        // minimum is false until a server reply stores a value. For example, installed 120 gives a
        // default of 119.
        int seenVersionMinimum = settings.getInt(PREFS_SEENVERSIONMINIMUM, getVersionCode() - 1);
        return seenVersionMinimum;
    }

    /**
     * Runs the check off the main thread; its fields carry the parsed reply and the forced flag
     * over to onPostExecute.
     */
    protected final class CheckUpdateAsyncTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Written only in doInBackground and read in onPostExecute, which runs after the
         * background step finishes.
         */
        private boolean forceUpdate = false;
        private JSONObject jResponse;

        /**
         * Returns false when nothing should be shown, and true when the update screen should open
         * with the reply in jResponse.
         */
        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Log.i(K9.LOG_TAG, "FORCEUPDATE checking for software updates");

                // With no usable non-roaming connection, no HTTP request is made at all.
                if (!isNetworkConnected()) {
                    Log.i(K9.LOG_TAG, "FORCEUPDATE update check cancelled, lacking network connection");
                    return false;
                }

                jResponse = fetchUpdateInfo();

                if (jResponse == null) {
                    Log.i(K9.LOG_TAG, "FORCEUPDATE update check cancelled, no response from server");
                    return false;
                }

                int currentVersion;
                int forcedUpto;
                String token;

                // Two reply types exist: "update" gives the market and forced versions, and
                // "incident" gives only an upper version bound and a token. Missing keys make
                // getString or getInt throw a JSONException, which the catch below logs.
                String type = jResponse.getString("type");
                if (type.equals("update")) {
                    currentVersion = jResponse.getInt("currentVersion");
                    forcedUpto = jResponse.getInt("forcedUpto");
                    token = "";
                } else if (type.equals("incident")) {
                    currentVersion = -1; // Not supplied, nor needed for incident-updates.
                    forcedUpto = jResponse.getInt("uptoVersion");
                    token = jResponse.getString("token");
                } else {
                    Log.e(K9.LOG_TAG,
                            "FORCEUPDATE update check cancelled, update-notification has illegal type \"" + type + "\"");
                    return false;
                }

                int installedVersion = getVersionCode();

                SharedPreferences settings = getSharedPreferences(FORCE_UPDATE_SEEN_VERSION, Context.MODE_PRIVATE);
                // Default of installed minus one, the same as in getMinimumRequiredVersion. These
                // are the previous reply's values and must be read before the editor overwrites
                // them.
                int seenVersionOptional = settings.getInt(PREFS_SEENVERSIONOPTIONAL, installedVersion - 1);
                int seenVersionMinimum = settings.getInt(PREFS_SEENVERSIONMINIMUM, installedVersion - 1);
                String seenToken = settings.getString(PREFS_SEENTOKEN, "");

                // Remember we have seen this version -- so we won't annoy the user.
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt(PREFS_SEENVERSIONOPTIONAL, currentVersion); // These are
                editor.putInt(PREFS_SEENVERSIONMINIMUM, forcedUpto); // remembered even if
                editor.putString(PREFS_SEENTOKEN, token); // update is cancelled !!
                // commit writes synchronously, which does not block the UI because this code runs
                // on the background thread.
                editor.commit();


                // An incident reply whose uptoVersion covers the installed build skips the market
                // comparisons and goes straight to the seen check. Example: installed 120,
                // uptoVersion 125, currentVersion -1.
                if (installedVersion <= forcedUpto && currentVersion == -1) {
                    Log.i(K9.LOG_TAG, "FORCEUPDATE I (" + installedVersion + ") am older then the minimum version of (" + forcedUpto + ")" +
                            "  for an incident-update. Not checking if I am newer then the marketVersion. " +
                            "(Not supplied for incident-updates)");
                } else {
                    // The currentVersion > 0 test keeps an incident's -1 from counting as an older
                    // market version. For example, installed 120 against market 118 ends the
                    // check, while installed 120 against -1 is left to the incident check below.
                    if (installedVersion > currentVersion && currentVersion > 0) {
                        Log.i(K9.LOG_TAG, "FORCEUPDATE I'm newer (" + installedVersion + ") then the version in the market (" + currentVersion + ")" +
                                " Not showing update-notification.");
                        return false;
                    }
                    // Example: installed 118 with market 118 ends here; installed 117 with market
                    // 118 falls through to the checks below.
                    if (installedVersion == currentVersion) {
                        Log.d(K9.LOG_TAG, "FORCEUPDATE No update available.");
                        return false;
                    }
                    // Only an incident reply with an uptoVersion below the installed version
                    // reaches this line, for example installed 120 with uptoVersion 110.
                    if (currentVersion == -1) {
                        Log.i(K9.LOG_TAG, "FORCEUPDATE I (" + installedVersion + ") am newer than the incident-update's uptoVersion (" + forcedUpto + ")" +
                                " Not showing update-notification.");
                        return false;
                    }
                }

                // A reply identical to the previously stored one counts as already dismissed.
                // Update replies carry an empty token, so only their two version numbers are
                // compared.
                if (seenVersionOptional == currentVersion &&
                        seenVersionMinimum == forcedUpto &&
                        ("".equals(token) || seenToken.equals(token))
                        ) {
                    Log.d(K9.LOG_TAG, "FORCEUPDATE User has already seen and declined this info.");
                    return false;
                }


                // The bound is inclusive, so installed 118 with forcedUpto 118 forces the update.
                if (installedVersion <= forcedUpto) {
                    forceUpdate = true;
                    Log.i(K9.LOG_TAG, "FORCEUPDATE installedVersion(" + installedVersion + ") < minimumVersion(" + forcedUpto + ") => update forced");
                } else {
                    Log.i(K9.LOG_TAG, "FORCEUPDATE installedVersion(" + installedVersion + ") >= minimumVersion(" + forcedUpto + ")");
                }

                // When present, canUseApp overrides the version-based decision both ways: false
                // forces the update, and true clears the flag even when the installed version is
                // at or below forcedUpto.
                if (jResponse.has("canUseApp")) {
                    forceUpdate = !jResponse.getBoolean("canUseApp");
                    Log.i(K9.LOG_TAG, "canUseApp=" + forceUpdate);

                }

                if (forceUpdate) {
                    Log.i(K9.LOG_TAG, "FORCEUPDATE ForceUpdate detected, accounts should be disabled.");
                }

                return true;
            } catch (JSONException e) {
                Log.e(K9.LOG_TAG, "FORCEUPDATE JSONException when parsing responses. ", e);
            } catch (ClassCastException e) {
                Log.e(K9.LOG_TAG, "FORCEUPDATE Cast error ", e);
            } catch (IllegalArgumentException e) {
                Log.e(K9.LOG_TAG, "FORCEUPDATE URL invalid or no update file ", e);
            } catch (Exception e) {
                Log.e(K9.LOG_TAG, "FORCEUPDATE unexpected exception that would otherwise not be logged and crash our app ", e);
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread, where the activity is started.
            if (result) {
                try {
                    startUpdateIntent(forceUpdate, jResponse);
                } catch (Exception e) {
                    Log.e(K9.LOG_TAG, "FORCEUPDATE unexpected exception that would otherwise not be logged and crash our app ", e);
                }
            }

        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Each onStart creates a fresh task, because an AsyncTask instance can be executed only
        // once.
        AsyncTask<Void, Void, Boolean> async = createAsyncTask();
        async.execute((Void) null);
    }

    /**
     * Overridable factory, so a subclass can supply a different task.
     */
    protected CheckUpdateAsyncTask createAsyncTask() {
        return new CheckUpdateAsyncTask();
    }

    /**
     * The "text" key wins over the type-specific texts. Without it, the forced path prefers
     * "forcedUpdateText" and falls back to "forceUpdateText", and the optional path reads
     * "optionalUpdateText". A missing key makes getString throw a JSONException to the caller.
     */
    void startUpdateIntent(boolean forceUpdate, JSONObject jResponse) throws JSONException {
        Intent updateIntent = new Intent(getApplicationContext(), ForceUpdate.class);
        // NEW_TASK is required because the activity is started from a service context rather than
        // from an activity.
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updateIntent.putExtra("forceupdate", forceUpdate);
        if (jResponse.has("title")) {
            updateIntent.putExtra("updateTitle", jResponse.getString("title"));
        }
        if (jResponse.has("text")) {
            updateIntent.putExtra("updateText", jResponse.getString("text"));
        } else {
            if (forceUpdate) {
                updateIntent.putExtra(
                        "updateText",
                        jResponse.has("forcedUpdateText") ? jResponse.getString("forcedUpdateText") : jResponse
                                .getString("forceUpdateText"));

            } else {
                updateIntent.putExtra("updateText", jResponse.getString("optionalUpdateText"));
            }
        }

        startActivity(updateIntent);
    }

    /**
     * Tries the language-specific URL first and falls back to the default URL only when the first
     * gives no parsable JSON; returns null when both fail.
     */
    JSONObject fetchUpdateInfo() {
        String updateUrl = getString(R.string.update_url);
        String update_defaulturl = getString(R.string.update_defaulturl);

        HttpGet request = new HttpGet(updateUrl);
        JSONObject jResponse = getJSONResponse(request);

        if (jResponse == null) {
            Log.i(K9.LOG_TAG, "FORCEUPDATE update check, got no response from server on language specific url " + updateUrl + " , trying default-url instead " + update_defaulturl);
            request = new HttpGet(update_defaulturl);
            jResponse = getJSONResponse(request);
        }

        return jResponse;
    }

    /**
     * A network counts only when it exists, is not roaming, and is connected or connecting, so
     * roaming suppresses the update check.
     */
    boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getConnectivityManager();

        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        boolean connected =
                (netInfo != null) && (!netInfo.isRoaming()) && netInfo.isConnectedOrConnecting();

        return connected;
    }

    /**
     * Separate, overridable lookup; isNetworkConnected casts the returned object.
     */
    Object getConnectivityManager() {
        return K9.app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Asks the package manager for this app's versionCode on every call.
     */
    protected static int getVersionCode() {
        // TODO: remember values instead of looking them up over and over again
        int installedVersionCode;
        try {
            installedVersionCode = K9.app.getPackageManager().getPackageInfo(K9.app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(K9.LOG_TAG, "FORCEUPDATE could not find versionCode", e);
            // 0 lets forced or optional updates show up
            installedVersionCode = 0;
        }
        return installedVersionCode;
    }

    /**
     * Returns the package name recorded in the package info for this app's own package.
     */
    protected static String getPackageNameForUpdate() throws PackageManager.NameNotFoundException {
        // TODO: remember values instead of looking them up over and over again
        return K9.app.getPackageManager().getPackageInfo(K9.app.getPackageName(), 0).packageName;
    }

    /**
     * Shows an update notification if the installed version is not above the minimum required version.
     *
     * @return true if offline has been enforced, false otherwise.
     */
    public static boolean isOfflineEnforced() {
        // Same inclusive comparison as the background check: installed 118 with a stored minimum
        // of 118 enforces offline mode.
        boolean offlineEnforced = getVersionCode() <= getMinimumRequiredVersion();

        if (offlineEnforced) {

            NotificationManager nm;
            nm = (NotificationManager) K9.app.getSystemService(Context.NOTIFICATION_SERVICE);

            Log.i(K9.LOG_TAG, "FORCEUPDATE ForceUpdateService getVersionCode()=" + getVersionCode() + " <= getMinimumRequiredVersion()=" + getMinimumRequiredVersion());


            // Prefers the update intent from ForceUpdate and otherwise falls back to the market
            // website intent.
            Intent notifyIntent = ForceUpdate.getUpdateIntent();
            if (notifyIntent == null) {
                notifyIntent = ForceUpdate.getShowAndroidMarketWebsite(K9.app.getApplicationContext());
            }
            // setFlags replaces any flags already on the intent, leaving NEW_TASK as the only one.
            notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Context context = K9.app.getApplicationContext();
            int icon = R.drawable.icon;
            CharSequence tickerText = "Update";
            long when = System.currentTimeMillis();

            Notification notification = new Notification(icon, tickerText, when);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notifyIntent, 0);

            CharSequence contentTitle = "Bitte updaten";
            CharSequence contentText = "die Applikation funktioniert sonst nur offline";

            notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);

            // Uses the same fixed id on each call, so repeated calls keep a single notification.
            nm.notify(FORCEUPDATE_NOTIFICATION_ID, notification);
        }


        return offlineEnforced;
    }


    /////////////////////////////////////////////////////////
    // internal string handling
    /////////////////////////////////////////////////////////

    private String getStringResponse(HttpGet request) {
        // Collects the response body as text.
        StringWriter b = new StringWriter();

        HttpClient client = null;
        try {
            client = new DefaultHttpClient();
            HttpResponse response = client.execute(request);
            // Only status 200 returns a body; any other status is logged and yields null, the same
            // as the caught network errors.
            if (response.getStatusLine().getStatusCode() == 200) {

                Log.i(K9.LOG_TAG, "FORCEUPDATE: ContentEncoding = " +
                        ((response.getEntity().getContentEncoding() == null) ?
                                "null" : response.getEntity().getContentEncoding().getValue()));
                Log.i(K9.LOG_TAG, "FORCEUPDATE: ContentType = " +
                        ((response.getEntity().getContentType() == null) ?
                                "null" : response.getEntity().getContentType().getValue()));

                // Decodes the body as ISO8859-15 whatever charset the Content-Type header logged
                // above names.
                IOUtils.copy(response.getEntity().getContent(), b, "ISO8859-15");

                return b.toString();
            }

            /*
             * TODO: we should here read the message and close the stream that the client is freed up.
             */
            Log.i(K9.LOG_TAG, "FORCEUPDATE: response = " + UiStringUtils.toString(response.getStatusLine()));

        } catch (ClientProtocolException e) {
            Log.e(K9.LOG_TAG, "FORCEUPDATE ClientProtocolException when contacting update server. ", e);
        } catch (IOException e) {
            Log.e(K9.LOG_TAG, "FORCEUPDATE IOException when contacting update server. ", e);
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError while reading a large body is also caught, so the caller gets
            // null instead of an error thrown out of this method.
            Log.e(K9.LOG_TAG, "FORCEUPDATE OutOfMemoryError when contacting update server. ", e);
        }
        return null;
    }

    private JSONObject getJSONResponse(HttpGet request) {
        // Holds the raw text so that the JSONException log below can print what failed to parse.
        String response = "uninitialized";
        try {
            response = getStringResponse(request);
            if (null != response) {
                // Throws a JSONException when the body is not a JSON object; the catch turns that
                // into null, which fetchUpdateInfo treats as no reply.
                JSONObject jResponse = new JSONObject(response);
                return jResponse;
            }
        } catch (JSONException e) {
            Log.e(K9.LOG_TAG, "FORCEUPDATE JSONException when parsing JSON. response was:\n" + response, e);
        }
        return null;
    }

}
