/*
 * Sends one diagnostic report per instance to a remote endpoint as a JSON POST, run on the
 * AsyncTask background thread. reportException turns a throwable into its class name and stack
 * trace text and puts them ahead of the caller's extra strings, while reportError passes its
 * strings through unchanged; both start the task with execute. doInBackground adds OS, permission,
 * log-level, ad-view and system-property data to those strings, posts them with OkHttp and parses
 * a form-encoded reply into a map.
 */
package com.velrolia.android.sdk;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.velrolia.android.sdk.cookie.WebviewCookieHandler;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class ErrorReportTask extends AsyncTask<String, String, HashMap<String, String>> {

    /**
     * Sent in hex under PERMISSION, so the default -1 goes out as ffffffff.
     */
    public int permissionSet = -1;
    public JSONObject adViewJSON;

    private static final String POST_PARAM_API = "APIVERSION";
    private static final String POST_PARAM_VERSION = "OSVERSION";
    private static final String POST_PARAM_PERMISSIONS = "PERMISSION";
    private static final String POST_PARAM_ERROR = "ERROR";
    private static final String POST_PARAM_STACKTRACE = "STACKTRACE";
    private static final String POST_PARAM_ADVIEW = "ADVIEW";
    private static final String POST_PARAM_PROPS = "PROPS";
    private static final String POST_PARAM_REPORT_LEVEL = "REPORTLEVEL";
    private static final String POST_PARAM_LOG_LEVEL = "LOGLEVEL";

    public ErrorReportTask(JSONObject adViewJSON) {
        this.adViewJSON = adViewJSON;
    }

    /**
     * ERROR must land at index 0 and STACKTRACE at index 1 for doInBackground, so two extras give
     * a four-element array. A second execute on the same task throws IllegalStateException, which
     * is only logged here.
     */
    public void reportException(Throwable t, String... extra) {
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            t.printStackTrace(pw);

            String[] allExtra = new String[extra.length+2];
            allExtra[0] = t.getClass().toString();
            allExtra[1] = sw.toString();
            System.arraycopy(extra, 0, allExtra, 2, extra.length);

            execute(allExtra);
        }catch(Exception e){
            Log.e("AdSDK", e.getMessage(), e);
        }
    }

    /**
     * The caller must supply the error text and stack trace as the first two strings. With fewer,
     * doInBackground fails on the missing index, logs it, and returns an empty map.
     */
    public void reportError(String... extra) {
        try {
            execute(extra);
        }catch(Exception e){
            Log.e("AdSDK", e.getMessage(), e);
        }
    }

    @Override
    public HashMap<String, String> doInBackground(String... params) {
        HashMap<String, String> response = new HashMap<>();
        try {
            // The path segment and the User-Agent suffix are built from the same two numbers,
            // giving "6.64" in both.
            String urlstr = String.format("https://diag.errors.example/Android-AdSDK/%s/error", Integer.toString(6) + "." + Integer.toString(64));

            JSONObject json = new JSONObject();
            json.put(POST_PARAM_API, Integer.toString(Build.VERSION.SDK_INT));
            json.put(POST_PARAM_VERSION, Build.VERSION.RELEASE);
            json.put(POST_PARAM_PERMISSIONS, Integer.toHexString(permissionSet));
            json.put(POST_PARAM_REPORT_LEVEL, Integer.toString(com.velrolia.android.sdk.util.Log.REPORT_LEVEL));
            // REPORTLEVEL is filled from REPORT_LEVEL and LOGLEVEL from LOG_LEVEL.
            json.put(POST_PARAM_LOG_LEVEL, Integer.toString(com.velrolia.android.sdk.util.Log.LOG_LEVEL));
            json.put(POST_PARAM_ERROR, params[0]);
            json.put(POST_PARAM_STACKTRACE, params[1]);
            json.put(POST_PARAM_ADVIEW, adViewJSON);
            json.put(POST_PARAM_PROPS, getProperties());

            // Additional values are sent as KEY1, KEY2, ...
            for(int i=2;i<params.length;i++) {
                // The shift by one makes params[2] KEY1 and params[3] KEY2, skipping the two fixed
                // entries.
                json.put("KEY" + Integer.toString(i - 1), params[i]);
            }

            // A new client is built for every report, and its cookies are handled through
            // WebviewCookieHandler.
            OkHttpClient client = new OkHttpClient.Builder().cookieJar(new WebviewCookieHandler()).build();
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            Request post = new Request.Builder().url(urlstr).post(RequestBody.create(JSON, json.toString())).header("User-Agent", "AdSDK-ErrorReporter/"+ Integer.toString(6)+".64").build();
            // The call runs synchronously on the background thread. A network failure throws into
            // the catch, so the empty map is returned.
            Response execute = client.newCall(post).execute();
            if(execute!=null){
                String s = execute.body().string();
                // An empty body is not parsed, because parsing it would yield one entry with an
                // empty key and an empty value.
                if (!s.equals("")) {
                    response = parseResponse(s);
                }
            }

        }catch(Exception e){
            Log.e("AdSDK", e.getMessage(), e);
        }
        return response;
    }

    /**
     * A property that fails to insert is logged and skipped, so the remaining properties are still
     * copied.
     */
    public JSONObject getProperties(){
        JSONObject json = new JSONObject();
        Properties props = System.getProperties();
        Enumeration<?> propEnum = props.propertyNames();
        while(propEnum.hasMoreElements()){
            String prop = (String)propEnum.nextElement();
            try {
                json.put(prop, props.getProperty(prop));
            } catch (JSONException e) {
                Log.e("AdSDK", e.getMessage(), e);
            }
        }
        return json;
    }

    @Override
    public void onPostExecute(HashMap<String, String> result) {
        super.onPostExecute(result);
    }


    /**
     * Parses a body like "a=1&b=x%20y&c" into a=1, b="x y", c="". Text after a second '=' in one
     * entry is dropped, and a repeated key keeps its last value. A malformed escape makes
     * URLDecoder throw IllegalArgumentException.
     */
    public static HashMap<String, String> parseResponse(String response) throws UnsupportedEncodingException {

        HashMap<String, String> retMap = new HashMap<String, String>();
        String[] splits = response.split("&");
        for (String entry : splits) {
            String[] values = entry.split("=");
            retMap.put(URLDecoder.decode(values[0], "UTF-8"),
                    (values.length > 1) ? URLDecoder.decode(values[1], "UTF-8")
                            : "");
        }
        return retMap;
    }

}
