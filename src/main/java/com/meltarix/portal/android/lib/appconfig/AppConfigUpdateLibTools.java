/*
 * Fetches a JSON configuration over HTTP in the background and hands its "config" block to
 * registered listeners. checkForUpdatesNow starts CheckUpdateAsyncTask, which goes on only when a
 * non-roaming network is active; fetchUpdateInfo then asks the first URL and tries the fallback
 * URL only if that gives no JSON. getJSONResponse turns a non-200 status, an IO error or an
 * unparsable body into null. Listeners are called on the task's background thread, once each per
 * check.
 */
package com.meltarix.portal.android.lib.appconfig;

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
     * Both values are milliseconds (30 seconds); TIMEOUT_SOCKET is used for reads and writes,
     * TIMEOUT_CONNECTION for connecting.
     */
    public static final int TIMEOUT_SOCKET = 30_000;
    public static final int TIMEOUT_CONNECTION = 30_000;

    /**
     * A response without this key is still returned, but no listener hears about it.
     */
    public static final String APPSPECIFICBLOCKNAME = "config";

    private Context mContext = null;

    private String updateUrl = "";
    private String updateDefaultUrl = "";


    /**
     * The second argument becomes the primary URL and the third the fallback URL; both go
     * unchanged to Request.Builder.url on every check, and the context is only used to reach the
     * connectivity service.
     */
    public AppConfigUpdateLibTools(Context c, String packageName, String version) {
        this.mContext = c;

        this.updateUrl = packageName;
        this.updateDefaultUrl = version;
    }

    /**
     * Checks now whether an update should take place and sends the listener an update notification
     */
    public void checkForUpdatesNow(AppSpecificConfigListener... listeners) {
        // execute hands the work to AsyncTask and returns at once; the task handle is dropped, so
        // results reach callers only through the listeners.
        AsyncTask<AppSpecificConfigListener, Void, Void> task = new CheckUpdateAsyncTask().execute(listeners);
    }

    /**
     * Fetches update info from live server
     *
     * @return JSONObject with configuration or null, if an error occured during fetching
     */
    protected JSONObject fetchUpdateInfo(AppSpecificConfigListener... listeners) {

        // A 200 response with valid JSON that lacks "config" counts as success here, so the
        // fallback URL is not tried.
        JSONObject result = getJSONResponse(new Request.Builder().url(updateUrl).build());

        // no response from the language specific url -> try default url now
        if (result == null) {
            Timber.i("APPCONFIG update check, got no response from server on language specific url " + updateUrl + " , trying default-url instead " + updateDefaultUrl);
            result = getJSONResponse(new Request.Builder().url(updateDefaultUrl).build());
            // Example: the primary URL answers 404 and the fallback answers 200 with
            // {"config":{...}}; listeners get the fallback's block and that whole object is
            // returned.
            if (result != null && listeners != null && listeners.length > 0 && result.has(APPSPECIFICBLOCKNAME)) {
                informListeners(result, listeners);
            }
        } else {
            if (listeners != null && listeners.length > 0 && result.has(APPSPECIFICBLOCKNAME)) {
                informListeners(result, listeners);
            }
        }

        return result;
    }

    /**
     * getJSONObject throws if "config" is not an object, so on the first call the loop stops, the
     * error is logged and no listener is informed.
     */
    protected void informListeners(JSONObject jo, AppSpecificConfigListener... appListeners) {
        try {
            if (appListeners != null && appListeners.length > 0 && jo.has(APPSPECIFICBLOCKNAME)) {
                for (AppSpecificConfigListener listener : appListeners) {
                    listener.forceUpdateConfigReceived(jo.getJSONObject(APPSPECIFICBLOCKNAME));
                }
            }
        } catch (JSONException e) {
            Timber.e(e, "Error informing listeners");
        }
    }

    protected final class CheckUpdateAsyncTask extends AsyncTask<AppSpecificConfigListener, Void, Void> {

        protected CheckUpdateAsyncTask() {
        }

        @Override
        protected Void doInBackground(AppSpecificConfigListener... listeners) {
            // With no usable network no request is made and listeners are not called.
            if (isNetworkConnected()) {
                fetchUpdateInfo(listeners);
            } else {
                Timber.i("APPCONFIG update check cancelled, lacking network connection");
            }
            return null;
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network or a roaming one both count as not connected.
        return networkInfo != null
                && !networkInfo.isRoaming()
                && networkInfo.isConnectedOrConnecting();
    }

    private String getStringResponse(Request request) throws IOException {
        // A new client is built per request, limited to HTTP/1.1 and with redirects off, so a 3xx
        // answer is logged and yields null like any other non-200 status.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT_SOCKET, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_SOCKET, TimeUnit.MILLISECONDS)
                .followRedirects(false)
                .build();

        // Closing the response also closes its body stream, on every path.
        try (Response response = httpClient.newCall(request).execute()) {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // IOUtils.toString without a charset decodes with the platform default charset.
                return IOUtils.toString(response.body().byteStream());
            }

            Timber.i("APPCONFIG: response = " + response.toString());
            return null;
        }
    }

    private JSONObject getJSONResponse(Request request) {
        JSONObject result = null;

        try {
            String response = getStringResponse(request);
            if (response != null) {
                // Throws JSONException if the body is not a JSON object; the catch below turns
                // that into null.
                result = new JSONObject(response);
            }
        } catch (JSONException | IOException wtf) {
            Timber.e(wtf, "APPCONFIG Exception.");
        }

        return result;
    }

    public interface AppSpecificConfigListener {
        void forceUpdateConfigReceived(JSONObject updateInfo);
    }

}
