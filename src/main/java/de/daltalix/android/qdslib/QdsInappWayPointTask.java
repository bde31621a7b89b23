/*
 * Reports one waypoint off the main thread: it builds an address by appending the type to a base
 * URL, opens an HTTPS connection with short timeouts and logs the response code, and the caller
 * gets no result back. A caller creates a task and calls execute(); an AsyncTask instance runs
 * only once.
 */
package de.daltalix.android.qdslib;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sends a waypoint event by requesting the waypoint URL with the waypoint type appended.
 */
public class QdsInappWayPointTask extends AsyncTask<Void, Void, Void>{

    private static final String TAG = QdsInappWayPointTask.class.getCanonicalName();
    private String waypointUrl;
    private String waypointType;

    public QdsInappWayPointTask(String waypointUrl, String waypointType) {
        this.waypointUrl = waypointUrl;
        this.waypointType = waypointType;
    }

    @Override
    protected Void doInBackground(Void... params) {

        // Plain concatenation with no separator or encoding, so the base URL must already end
        // where the type belongs; for example, a base ending in "=" plus "CLOSE" gives
        // "...=CLOSE".
        String xEncodedUrl = waypointUrl + waypointType;

        HttpsURLConnection urlConnection = null;
        try {
            URL url = new URL(xEncodedUrl);
            // Only https URLs work here, because the cast needs an HTTPS connection, and a
            // ClassCastException is not caught by either handler.
            urlConnection = (HttpsURLConnection) url.openConnection();

            // Connecting and reading both use the same timeout.
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);

            // do request
            urlConnection.connect();

            // Only 200 counts as success; redirects and other 2xx codes are logged as failed.
            if (urlConnection.getResponseCode() == 200) {
                Log.v(TAG, "Waypoint connection responsecode " + urlConnection.getResponseCode()
                        + " : successful with " + xEncodedUrl);
            } else {
                Log.v(TAG, "Waypoint connection responsecode " + urlConnection.getResponseCode()
                        + " : failed with " + xEncodedUrl);
            }
        } catch (MalformedURLException e) {
            Log.e(TAG, "URL was malformed: " + e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, "\nIOException during https request: " + e.getMessage());
        } finally {
            // This stays null when the URL was malformed or opening the connection threw, so
            // disconnect is skipped then.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

}
