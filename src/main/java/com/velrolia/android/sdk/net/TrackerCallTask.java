/*
 * Calls each given tracking URL on the AsyncTask's background thread, with the supplied user
 * agent, and only logs the HTTP status.
 */
package com.velrolia.android.sdk.net;

import android.os.AsyncTask;

import com.velrolia.android.sdk.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

/** Calls tracking urls (impressions, visibility) in the background with the WebView's user agent. */
public class TrackerCallTask extends AsyncTask<URL, Void, Void> {
    private final String userAgent;

    public TrackerCallTask(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    protected Void doInBackground(URL... urls) {
        for (URL url : urls) {
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // A null user agent leaves the connection's default User-Agent header.
                if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
                // getResponseCode sends the request and waits for the status; an exception for one
                // URL is logged and the remaining URLs are still called.
                Log.d("Tracker " + url + ": " + connection.getResponseCode());
                connection.disconnect();
            } catch (Exception e) {
                Log.e(e);
            }
        }
        return null;
    }
}
