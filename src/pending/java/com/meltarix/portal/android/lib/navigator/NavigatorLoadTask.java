package com.meltarix.portal.android.lib.navigator;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the navigator configuration off the UI thread and fills the container with one view per
 * item. Execute with two URIs: the remote config first, the local fallback second.
 */
public class NavigatorLoadTask extends AsyncTask<Uri, Void, Void> {

    /**
     * Lifetime of the cache file in milliseconds.
     */
    private static final int CACHE_FILE_LIFETIME = 24 * 60 * 60 * 1000;

    /**
     * Filename of the cached config data.
     */
    private static final String CACHE_FILE_NAME = "navigator.json";

    /**
     * Tag for debug output.
     */
    public static final String TAG = "SharedLibs/NavigatorLoadTask";

    /**
     * The activity which calls this task.
     */
    private Activity activity;

    private NavigatorLayout container;

    /**
     * List of navigator items defined by the configuration data.
     */
    private ArrayList<NavigatorItem> items;

    /**
     * Cached reference of the navigator cache file.  Use {@link #getCacheFile()} to access it.
     */
    private File navigatorCacheFile;

    /**
     * Initializes the navigator load task with the {@link Activity} on which the navigator
     * is to be shown and the view into which the views corresponding to the configuration data
     * are added.
     *
     * @param activity
     *            The activity which uses the navigator.
     * @param container
     *            The layout to which the view corresponding to given configuration data are added.
     */
    public NavigatorLoadTask(Activity activity, NavigatorLayout container) {
        this.activity = activity;
        this.container = container;

        items = new ArrayList<NavigatorItem>();
    }

    @Override
    protected void onPreExecute() {
        container.removeAllViews();

        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        container.addView(progressBar);
    }

    @Override
    protected Void doInBackground(Uri... params) {
        // Both entries are read by index, so fewer than two parameters throws
        // ArrayIndexOutOfBoundsException here.
        Uri remoteConfig = params[0];
        Uri localConfig = params[1];

        JSONArray config = readConfig(remoteConfig);

        // Fall back to the local configuration.
        if (config == null) {
            Log.d(TAG, "Loaded config is unusable. Loading local config.");
            // The local config is read directly, so a broken cache file is not read again.
            config = downloadConfig(localConfig);
        }

        if (config == null) {
            Log.w(TAG, "No usable config could be loaded.");
            return null;
        }

        try {
            int sdkVersion = Build.VERSION.SDK_INT;

            // config is not null here; when both reads return null the task ends above.
            for (int i = 0; i < config.length(); i++) {
                // A malformed entry ends the loop; items added before it are kept and shown.
                JSONObject object = config.getJSONObject(i);

                NavigatorItem item = NavigatorItem.create(activity, object);
                int minimumSdkVersion = item.getMinimumSdkVersion();

                // Items requiring a newer SDK version than the device's are skipped.
                if (sdkVersion >= minimumSdkVersion) {
                    items.add(item);
                }
            }
        } catch (JSONException exception) {
            Log.w(TAG, "JSONException during creating navigator items",
                    exception);
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Removes the progress bar added in onPreExecute before the items are added.
        container.removeAllViews();

        // Add all items to container
        for (NavigatorItem item : items) {
            NavigatorItemView view = new NavigatorItemView(activity, item);
            container.addView(view);
        }

        // Replaces the activity's whole content with the container, even when no item was loaded.
        activity.setContentView(container);
    }

    /**
     * Returns the {@link File} where the cached configuration of the navigator
     * is stored.
     *
     * @return the {@link File} where the cached configuration of the navigator
     *         is stored.
     */
    private File getCacheFile() {
        // Created lazily, then reused for every read and write in this task.
        if (navigatorCacheFile == null) {
            File cacheDirectory = NavigatorHelper.getCacheDirectory(activity);
            navigatorCacheFile = new File(cacheDirectory, CACHE_FILE_NAME);
        }

        return navigatorCacheFile;
    }

    /**
     * Handles the following:
     * <ol>
     * <li>If no cached configuration data exists, download the configuration
     * data from the given URI and return it.</li>
     *
     * <li>If the cached configuration data is outdated, download the
     * configuration data from the given URI. If that succeeds, return it.</li>
     *
     * <li>Otherwise load and return the cached configuration data.</li>
     * </ol>
     *
     * @param configUri
     *            The URI where the latest configuration data is located.
     * @return Parsed JSON data of a navigator configuration, or null if it could not be loaded.
     */
    private JSONArray readConfig(Uri configUri) {
        File cacheFile = getCacheFile();
        JSONArray result = null;

        // Read config from cache file
        if (!cacheFile.exists()) {
            Log.d(TAG, "Cached config does not exist. Downloading new config.");
            result = downloadConfig(configUri);
        } else {
            // Check if the cached config is still valid.
            long cacheFileLastModified = cacheFile.lastModified();

            // The file counts as outdated only when strictly more than one day old.
            if ((cacheFileLastModified + CACHE_FILE_LIFETIME) < System.currentTimeMillis()) {
                Log.d(TAG, "Cached configuration is outdated. Downloading new version.");
                result = downloadConfig(configUri);

                // If the download of the new configuration was successful, we
                // directly return here.
                if (result != null) {
                    // Returning here skips rereading the cache file that downloadConfig may just
                    // have written.
                    return result;
                }
            }

            try {
                FileInputStream fin = new FileInputStream(cacheFile);

                // Read the file content into a byte array.
                byte[] fileContent = new byte[(int) cacheFile.length()];
                // A single read is assumed to fill the whole array; the count it returns is not
                // checked.
                fin.read(fileContent);
                // Not reached when read throws, so the stream is left open on that path.
                fin.close();

                // Convert to String, then to JSONArray
                String data = new String(fileContent, "UTF-8");
                // A stale cache is still parsed and returned when the download failed, so old data
                // beats no data.
                result = new JSONArray(data);
            } catch (IOException exception) {
                Log.w(TAG, "IOException during reading cache file", exception);
                result = null;
            } catch (JSONException exception) {
                Log.w(TAG, "JSONException during parsing cache file", exception);
                result = null;
            }
        }

        return result;
    }

    /**
     * Downloads the config from the given URI. If it was fetched over http, the result is
     * stored in the file system.
     *
     * @param remoteConfig
     *            The URI where the configuration is located.
     * @return the downloaded JSON data of a navigator configuration.
     */
    private JSONArray downloadConfig(Uri remoteConfig) {
        Log.d(TAG, "Downloading config from " + remoteConfig.toString());

        JSONArray result = null;

        try {
            byte[] buffer = NavigatorHelper.retrieveBytes(activity,
                    remoteConfig);

            // Decode the buffer into a String containing raw JSON data
            String data = new String(buffer, "UTF-8");
            // Parsed before caching, so only content that is a valid JSON array is written to the
            // cache file.
            result = new JSONArray(data);

            // Only configurations fetched over plain http are cached.
            String scheme = remoteConfig.getScheme();

            // A URI without a scheme makes getScheme return null and this line throw a
            // NullPointerException, which is not caught here.
            if (scheme.equals("http")) {
                File cacheFile = getCacheFile();
                NavigatorHelper.saveToFile(cacheFile, buffer);
            }
        } catch (IOException exception) {
            Log.w(TAG, "IOException during downloading configuration" , exception);
            result = null;
        } catch (JSONException exception) {
            Log.w(TAG, "JSONException during parsing configuration", exception);
            result = null;
        }

        return result;
    }

}
