/*
 * Fetches a JSON configuration document over HTTP in the background and hands its nested "config"
 * object to the supplied listeners. checkForUpdatesNow starts an AsyncTask whose background step
 * checks connectivity, then fetchUpdateInfo tries the primary URL and falls back to the default
 * URL only when the first yields no JSON. Each fetch builds its own OkHttp client limited to
 * HTTP/1.1, with 30-second timeouts and redirects disabled. A status other than 200, an I/O
 * failure or a malformed body all become null, and listeners are called on the background thread.
 */
package com.meltarix.portal.android.lib.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AppConfigUpdateLibTools {

    /**
     * Milliseconds, used for both the connect and write timeouts, so 30000 means 30 seconds.
     */
    public static final int TIMEOUT_CONNECTION = 30000;
    public static final int TIMEOUT_SOCKET = 30000;
    /**
     * Key of the nested object passed to listeners; a response without it reaches no listener.
     */
    public static final String APPSPECIFICBLOCKNAME = "config";
    private Context mContext = null;
    private String updateUrl = "";
    private String updateDefaultUrl = "";

    public AppConfigUpdateLibTools(Context mContext, String urlStr, String defaultUrlStr) {
        this.mContext = mContext;
        this.updateUrl = urlStr;
        this.updateDefaultUrl = defaultUrlStr;
    }

    /**
     * Returns at once and the fetch runs on the AsyncTask executor; an AsyncTask instance can only
     * be executed once, so each call creates a new one.
     */
    public void checkForUpdatesNow(AppSpecificConfigListener... listeners) {
        new CheckUpdateAsyncTask().execute(listeners);
    }

    public interface AppSpecificConfigListener {
        /**
         * Call this listener to get the client specific config data.
         *
         * @param appSpecificConfig The json data sent from server.
         */
        void forceUpdateConfigReceived(JSONObject appSpecificConfig);
    }

    /**
     * This async task checks network connection and then starts to fetch version
     * information in background.
     */
    protected final class CheckUpdateAsyncTask extends AsyncTask<AppSpecificConfigListener, Void, Void> {

        @Override
        protected Void doInBackground(AppSpecificConfigListener... listeners) {
            // Without an acceptable network nothing is fetched and no listener is called.
            if (isNetworkConnected()) {
                fetchUpdateInfo(listeners);
            } else {
                Timber.i("APPCONFIG update check cancelled, lacking network connection");
            }
            return null;
        }
    }


    /**
     * Returns the parsed response, or null when both URLs fail. Example: the primary URL answers
     * 404, so getJSONResponse gives null and the default URL is tried; if it returns
     * {"config":{...}}, each listener receives the inner object.
     */
    protected JSONObject fetchUpdateInfo(AppSpecificConfigListener... listeners) {
        // try the language specific url
        JSONObject json = getJSONResponse(new Request.Builder().url(updateUrl).build());

        // found? inform the listeners if the config block is present - then return
        if (json != null) {
            // The primary URL gave JSON, so the fallback is never tried, even when the "config"
            // key is absent; in that case the JSON is returned without notifying anyone.
            if ((listeners != null && listeners.length > 0)) {
                if (json.has(APPSPECIFICBLOCKNAME)) {
                    informListeners(json, listeners);
                }
            }
            return json;
        }

        // attempt the default-url version file, or bail, whichever
        Timber.i("APPCONFIG update check, got no response from server on language specific url " + updateUrl + " , trying default-url instead " + updateDefaultUrl);
        json = getJSONResponse(new Request.Builder().url(updateDefaultUrl).build());

        // found? inform the listeners if the config block is present - then return
        if (json != null) {
            if ((listeners != null && listeners.length > 0)) {
                if (json.has(APPSPECIFICBLOCKNAME)) {
                    informListeners(json, listeners);
                    return json;
                }
            }
        }
        // Reached with either the fallback JSON, possibly lacking "config", or null.
        return json;
    }

    /**
     * Repeats the guards so it can be called on its own. getJSONObject throws JSONException when
     * "config" is not an object; the first listener call already fails then, so none is notified
     * and the error is only logged.
     */
    protected void informListeners(JSONObject json, AppSpecificConfigListener... listeners) {
        try {
            if (listeners != null && listeners.length > 0) {
                if (json.has(APPSPECIFICBLOCKNAME)) {
                    for (AppSpecificConfigListener l : listeners) {
                        l.forceUpdateConfigReceived(json.getJSONObject(APPSPECIFICBLOCKNAME));
                    }
                }
            }
        } catch (JSONException e) {
            Timber.e(e, "Error informing listeners");
        }
    }


    private boolean isNetworkConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connectivity.getActiveNetworkInfo();
        // Roaming networks count as unavailable, as do networks neither connected nor connecting.
        return ni != null && !ni.isRoaming() && ni.isConnectedOrConnecting();
    }

    /**
     * Returns the body only for status 200; any other status, including a 3xx because redirects
     * are not followed, is logged and yields null. An IOException propagates to getJSONResponse.
     */
    private String getStringResponse(Request request) throws IOException {
        // Even for the moment here with okhttp it is kept to use only the HTTP1 version.
        OkHttpClient client = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_SOCKET, TimeUnit.MILLISECONDS)
                .followRedirects(false)
                .build();

        // Closing the response also closes its body stream, on every path.
        try (Response response = client.newCall(request).execute()) {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                return IOUtils.toString(response.body().byteStream());
            }
            Timber.i("APPCONFIG: response = " + response.toString());
            return null;
        }
    }

    /**
     * Turns every failure (non-200 status, network error, or a body that is not a JSON object)
     * into null, which fetchUpdateInfo treats as the signal to try the next URL.
     */
    private JSONObject getJSONResponse(Request request) {
        JSONObject json = null;
        try {
            String responseString = getStringResponse(request);
            if (responseString != null) {
                json = new JSONObject(responseString);
            }
        } catch (JSONException | IOException e) {
            Timber.e(e, "APPCONFIG Exception.");
        }
        return json;
    }
}
