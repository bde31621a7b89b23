package com.meltarix.portal.android.lib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.meltarix.portal.android.lib.activity.ForceUpdateLib;
import com.meltarix.portal.android.lib.util.UiStringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks the update information at the given URL and, if there is a newer version, shows the
 * update screen. If this app is not newer than the minimum version, the update is forced.
 */
public class ForceUpdateLibService extends Service {

    /** tag for preferences */
    final static String FORCE_UPDATE_SEEN_VERSION = "forceUpdateSeenVersion";

    /** tag for preferences */
    static final String PREFS_SEENVERSIONOPTIONAL = "seenVersionOptional";
    /** tag for preferences */
    static final String PREFS_SEENVERSIONMINIMUM = "seenVersionMinimum";
    /** tag for preferences */
    static final String PREFS_SEENTOKEN = "seenToken";
    
    /** ID of the force update notification */
    public static final int FORCEUPDATE_NOTIFICATION_ID = 9999;

    /** extra fields for the start-intent */
    public static final String EXTRA_UPDATE_URL = "update_url";

    public static final String EXTRA_UPDATE_DEFAULT_URL = "update_default_url";

    /**
     * Static, so each start command overwrites the URLs for the whole process, and getVersionCode
     * reads whatever the last start set.
     */
    private static String UPDATE_URL = "";
    private static String UPDATE_DEFAULT_URL = "";

    /** every service has a context, we need one */
    private Context mContext = null;

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Assigned before the task starts, because isNetworkConnected and the version lookup both
        // need it.
        mContext = getApplicationContext();
        // A null intent, which the system may pass on a restart, would throw a
        // NullPointerException here.
        final Bundle extras = intent.getExtras();

        UPDATE_URL = extras.getString(EXTRA_UPDATE_URL);
        if (UPDATE_URL == null) {
            // Both URLs are required; a missing extra stops the start command before any network
            // work begins.
            throw new IllegalStateException("null '" + EXTRA_UPDATE_URL + "' in intent");
        }

        UPDATE_DEFAULT_URL = extras.getString(EXTRA_UPDATE_DEFAULT_URL);
        if (UPDATE_DEFAULT_URL == null) {
            throw new IllegalStateException("null '" + EXTRA_UPDATE_DEFAULT_URL + "' in intent");
        }

        CheckUpdateAsyncTask createAsyncTask = createAsyncTask();
        createAsyncTask.execute((Void) null);

        // The check is not repeated if the process is killed; it runs again only on the next
        // explicit start.
        return Service.START_NOT_STICKY;
    }

    /**
     * @return an AsyncTask instance to be executed for checking the update
     */
    protected CheckUpdateAsyncTask createAsyncTask() {
        // Overridable so subclasses can supply a different task.
        return new CheckUpdateAsyncTask();
    }

    @Override
    public void onCreate() {
        Log.d("Library Service", "ForceUpdateService started");
    }

    /**
     * Called when the Service determines that the user should be nudged to download a newer
     * software-version.
     * 
     * @param aIsForced
     *            sets how the user should react or be hindered to the nudge
     * @param jResponse
     *            of remote server containing the parameters for the nudge
     * @throws JSONException
     *             in case of parsing-error
     */
    void startUpdateIntent(final boolean aIsForced, final JSONObject jResponse)
            throws JSONException {
        // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // an activity from it.
        final Intent showUpdateIntent = new Intent(getApplicationContext(), ForceUpdateLib.class);
        showUpdateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        showUpdateIntent.putExtra("forceupdate", aIsForced);
        // there are two possible kinds of text, a common optional or a special
        // mandatory text
        if (jResponse.has("title")) {
            showUpdateIntent.putExtra("updateTitle", jResponse.getString("title"));
        }
        // A general "text" takes priority; otherwise the forced or optional text is required, and
        // its absence throws JSONException.
        if (jResponse.has("text")) {
            showUpdateIntent.putExtra("updateText", jResponse.getString("text"));
        } else {
            // kein allgemeiner Text verfügbar
            if (aIsForced) {
                showUpdateIntent.putExtra("updateText", jResponse.getString("forcedUpdateText"));
            } else {
                showUpdateIntent.putExtra("updateText", jResponse.getString("optionalUpdateText"));
            }
        }
        startActivity(showUpdateIntent);
    }

    /**
     * Fetches the update information as JSONObject from the update URL. If there is no response
     * from it, the default URL is tried instead.
     * 
     * @return the update information, or null if neither URL delivered a usable response.
     */
    JSONObject fetchUpdateInfo() {
        HttpGet httpGet = new HttpGet(UPDATE_URL);
        JSONObject jResponse = getJSONResponse(httpGet);
        // if there is no local response, take default
        if (jResponse == null) {
            Log.i("Library Service", "FORCEUPDATE update check, got no response from server on "
                    + "language specific url " + UPDATE_URL + " , trying default-url instead "
                    + UPDATE_DEFAULT_URL);
            HttpGet httpGetdefault = new HttpGet(UPDATE_DEFAULT_URL);
            jResponse = getJSONResponse(httpGetdefault);
        }
        return jResponse;
    }

    /**
     * @return true if a network is connected, false if no connectivity at all.
     *         "Connected" means connected to a network (UMTS, WiFi, etc), or connecting to that.
     *         Roaming always returns false.
     */
    boolean isNetworkConnected() {
        ConnectivityManager connManager = (ConnectivityManager) getConnectivityManager();
        NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            // if there is a network and it isn't roaming
            if (!activeNetInfo.isRoaming()
                    && (activeNetInfo.isConnectedOrConnecting())) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return the android-os ConnectivityManager
     */
    Object getConnectivityManager() {
        return mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * provides the android:versionCode of current application
     * 
     * @param aContext
     *            of the current application-context
     * @return the version code of the installed application
     */
    @Deprecated
    protected static int getVersionCode(final Context aContext) {
        ForceUpdateLibTools installedVersionDetector =
                new ForceUpdateLibTools(aContext, UPDATE_URL, UPDATE_DEFAULT_URL);
        return installedVersionDetector.getVersionCode(aContext);
    }

    /**
     * Delivers this app's package-name.
     * 
     * @param aContext
     *            Any valid, non-null context
     * @return String-constant of this package-name
     * @throws PackageManager.NameNotFoundException
     *             unrealistic case that the applications package-name is not known
     */
    protected static String getPackageNameForUpdate(final Context aContext)
            throws PackageManager.NameNotFoundException {
        if (aContext == null) {
            throw new IllegalArgumentException("null context given");
        }
        PackageManager pkgman = aContext.getPackageManager();
        return pkgman.getPackageInfo(aContext.getPackageName(), 0).packageName;
    }

    /**
     * Executes the given request and returns the response body as String.
     * 
     * @param aHttpGet
     *            instance to execute in purpose of loading the String-response
     * @return the response body, or null if the status is not 200 or any error occurs.
     */
    private String getStringResponse(HttpGet aHttpGet) {
        StringWriter writer = new StringWriter();
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse response = httpClient.execute(aHttpGet);
            // Any other status, redirects included, is logged and leads to a null result.
            if (response.getStatusLine().getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                Log.i("Library Service", "FORCEUPDATE: ContentEncoding = "
                        + ((entity.getContentEncoding() == null) ? "null" : entity
                                .getContentEncoding().getValue()));
                Log.i("Library Service",
                        "FORCEUPDATE: ContentType = "
                                + ((entity.getContentType() == null) ? "null" : entity
                                        .getContentType().getValue()));
                InputStream is = entity.getContent();
                // The body is decoded as ISO8859-15 whatever the Content-Type says.
                UiStringUtils.copy(is, writer, "ISO8859-15");
                String jsonText = writer.toString();
                return jsonText;
            }
            Log.i("Library Service",
                    "FORCEUPDATE: response = " + UiStringUtils.toString(response.getStatusLine()));
        } catch (ClientProtocolException e) {
            Log.e("Library Service", "FORCEUPDATE ClientProtocolException when contacting update server. ", e);
        } catch (IOException e) {
            Log.e("Library Service", "FORCEUPDATE IOException when contacting update server. ", e);
        } catch (OutOfMemoryError e) {
            // Catching OutOfMemoryError lets an oversized response fail the check instead of the
            // process.
            Log.e("Library Service", "FORCEUPDATE OutOfMemoryError when contacting update server. ", e);
        }
        return null;
    }

    /**
     * Executes the given request and parses the response as JSONObject.
     * 
     * @param aHttpGet
     *            instance to execute in purpose of loading the JSON-response
     * @return the parsed response, or null if there was no response or it could not be parsed.
     */
    private JSONObject getJSONResponse(HttpGet aHttpGet) {
        // Keeps a value to log in case parsing fails.
        String jsonText = "uninitialized";
        try {
            jsonText = getStringResponse(aHttpGet);
            if (jsonText != null) {
                JSONObject jResponse = new JSONObject(jsonText);
                return jResponse;
            }
        } catch (JSONException e) {
            Log.e("Library Service", "FORCEUPDATE JSONException when parsing JSON.");
            Log.v("Library Service", jsonText);
        }
        return null;
    }

    /**
     * This class does the actual comparing, trying to fulfill AsyncTask-API
     * 
     * */
    protected final class CheckUpdateAsyncTask extends AsyncTask<Void, Void, Boolean> {
        // response of the update server
        private JSONObject jResponse;

        /**
         * Tells if the user is required to update or not.
         */
        private boolean forceUpdate = false;

        @Override
        protected Boolean doInBackground(Void... aArgs) {
            try {
                Log.i("Library Service", "FORCEUPDATE checking for software updates");
                if (!isNetworkConnected()) {
                    Log.i("Library Service", "FORCEUPDATE update check cancelled, lacking network "
                            + "connection");
                    return Boolean.FALSE;
                }

                jResponse = fetchUpdateInfo();
                // if no response from server, there is no update available

                if (jResponse == null) {
                    Log.i("Library Service", "FORCEUPDATE update check cancelled, no response from "
                            + "server");
                    return Boolean.FALSE;
                }

                // "update" supplies the market and forced-up-to versions; "incident" has no market
                // version, so it stays -1 and is told apart by a token.
                final String type = jResponse.getString("type");
                int marketVersion = -1;
                int minimumVersion = 0;
                String token = "";

                if (type.equals("update")) {
                    marketVersion = jResponse.getInt("currentVersion");
                    minimumVersion = jResponse.getInt("forcedUpto");
                } else if (type.equals("incident")) {
                    minimumVersion = jResponse.getInt("uptoVersion");
                    token = jResponse.getString("token");
                } else {
                    Log.e("Library Service", "FORCEUPDATE update check cancelled, update-"
                            + "notification has illegal type \"" + type + "\"");
                    return Boolean.FALSE;
                }

                final int installedVersion = getVersionCode(mContext);

                // if user has already seen this update and declined it
                final SharedPreferences settings = getSharedPreferences(FORCE_UPDATE_SEEN_VERSION,
                        0);
                // The defaults installedVersion - 1 make the first comparison differ from any
                // server value the app has already passed.
                int seenVersionOptional = settings.getInt(PREFS_SEENVERSIONOPTIONAL,
                        installedVersion - 1);
                int seenVersionMinimum = settings.getInt(PREFS_SEENVERSIONMINIMUM,
                        installedVersion - 1);
                String seenToken = settings.getString(PREFS_SEENTOKEN, "");

                final SharedPreferences.Editor editor = settings.edit();
                // The current server values are stored before the checks below, so each
                // announcement is treated as seen after the first check, whatever the outcome.
                editor.putInt(PREFS_SEENVERSIONOPTIONAL, marketVersion);
                editor.putInt(PREFS_SEENVERSIONMINIMUM, minimumVersion);
                editor.putString(PREFS_SEENTOKEN, token);
                editor.commit();

                // check is there is a newer version available
                if (installedVersion <= minimumVersion && marketVersion == -1) {
                    Log.i("Library Service", "FORCEUPDATE I (" + installedVersion
                            + ") am older then the minimum version of (" + minimumVersion
                            + ")  for an incident-update. Not checking if I am newer then the "
                            + "marketVersion. (Not supplied for incident-updates)");
                } else if (installedVersion > marketVersion && marketVersion > 0) {
                    Log.i("Library Service", "FORCEUPDATE I'm newer (" + installedVersion
                            + ") then the version in the market (" + marketVersion
                            + ") Not showing update-notification.");
                    return Boolean.FALSE;
                } else if (installedVersion == marketVersion) {
                    Log.d("Library Service", "FORCEUPDATE No update available.");
                    return Boolean.FALSE;
                } else if (marketVersion == -1) {
                    Log.i("Library Service", "FORCEUPDATE I (" + installedVersion
                            + ") am newer than the incident-update's uptoVersion (" + minimumVersion
                            + ") Not showing update-notification.");
                    return Boolean.FALSE;
                }

                // if the user has already seen this
                if (seenVersionOptional == marketVersion && seenVersionMinimum == minimumVersion
                        && ("".equals(token) || seenToken.equals(token))) {
                    Log.d("Library Service", "FORCEUPDATE User has already seen and declined this "
                            + "info.");
                    return Boolean.FALSE;
                }

                // check whether the available version is only optional or forced
                // by server
                if (installedVersion <= minimumVersion) {
                    forceUpdate = true;
                    Log.i("Library Service", "FORCEUPDATE installedVersion(" + installedVersion
                            + ") < minimumVersion(" + minimumVersion + ") => update forced");
                } else {
                    // optional
                    Log.i("Library Service", "FORCEUPDATE installedVersion(" + installedVersion
                            + ") >= minimumVersion(" + minimumVersion + ")");
                }

                if (jResponse.has("canUseApp")) {
                    // When present, canUseApp overrides the version comparison, in either
                    // direction.
                    forceUpdate = !jResponse.getBoolean("canUseApp");
                    Log.i("Library Service", "canUseApp=" + forceUpdate);
                }

                if (forceUpdate) {
                    Log.i("Library Service", "FORCEUPDATE ForceUpdate detected, accounts should be "
                            + "disabled.");
                }

                // onPostExecute starts the activity when this method returns TRUE.
                return Boolean.TRUE;

            } catch (JSONException e) {
                Log.e("Library Service", "FORCEUPDATE JSONException when parsing responses. ", e);
            } catch (ClassCastException e) {
                Log.e("Library Service", "FORCEUPDATE Cast error ", e);
            } catch (IllegalArgumentException e) {
                Log.e("Library Service", "FORCEUPDATE URL invalid or no update file ", e);
            } catch (Exception e) {
                // this would not have been logged except we did that here
                Log.e("Library Service", "FORCEUPDATE unexpected exception that would otherwise not "
                        + "be logged and crash our app ", e);
            }
            // Reached only after a caught exception, so onPostExecute tries to start the
            // activity even with an incomplete response.
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            // An early FALSE means no update screen; only TRUE leads to startUpdateIntent.
            if (result) {
                // update available or update forced
                try {
                    // jResponse may be null here if an exception came before the fetch; the catch
                    // below logs that case.
                    startUpdateIntent(forceUpdate, jResponse);
                } catch (Exception e) {
                    // this would not have been logged except we did that here
                    Log.e("Library Service", "FORCEUPDATE unexpected exception that would "
                            + "otherwise not be logged and crash our app ", e);
                }
            }
        }
    };
}
