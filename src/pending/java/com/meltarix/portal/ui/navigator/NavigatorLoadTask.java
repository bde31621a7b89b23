/*
 * Builds a list of navigator entries from a JSON array configuration and shows each kept entry as
 * a view in a container. The first URI passed to execute goes through a file cache in the
 * navigator cache directory, which is refreshed by download when the file is missing or older than
 * a day. If that yields nothing, the second URI is downloaded directly without consulting the
 * cache. Parsing and filtering fill the items list on the background thread, and onPostExecute,
 * which runs after that on the main thread, turns the list into views.
 */
package com.meltarix.portal.ui.navigator;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.ViewGroup;

import com.meltarix.portal.android.lib.navigator.NavigatorItem;
import com.meltarix.portal.android.lib.navigator.NavigatorItemView;
import com.meltarix.portal.android.lib.util.Io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NavigatorLoadTask extends AsyncTask<Uri, Void, Void> {
    /**
     * 86400000 ms is 24 hours; the same span appears as a literal in the expiry check of
     * readConfig.
     */
    private static final int CACHE_FILE_LIFETIME = 86400000;
    private static final String CACHE_FILE_NAME = "navigator.json";
    private final String accountBrand;
    private final Activity activity;
    private final ViewGroup container;
    private File navigatorCacheFile;
    /**
     * Written on the background thread and read on the main thread only after doInBackground has
     * returned; each run appends to it.
     */
    private final List<NavigatorItem> items;
    private final boolean isFreeUser;

    public NavigatorLoadTask(Activity activity, ViewGroup container, String accountBrand, boolean isPaymailer) {
        this.activity = activity;
        this.container = container;
        this.items = new ArrayList<>();
        this.isFreeUser = !isPaymailer;
        this.accountBrand = accountBrand;
    }

    @Override
    protected void onPreExecute() {
        // Empties the container at once, so old entries are not shown while the configuration
        // loads.
        this.container.removeAllViews();
    }

    @Override
    protected Void doInBackground(Uri... params) {
        // Both URIs are required; with fewer than two parameters this throws
        // ArrayIndexOutOfBoundsException.
        Uri remoteConfig = params[0];
        Uri localConfig = params[1];
        JSONArray parsedConfiguration = readConfig(remoteConfig);
        if (parsedConfiguration == null) {
            // The fallback bypasses the cache check, but downloadConfig still writes it to the
            // cache file when its scheme is exactly http.
            parsedConfiguration = downloadConfig(localConfig);
        }
        fillParsedConfigIntoContainer(parsedConfiguration);
        return null;
    }

    public void fillParsedConfigIntoContainer(JSONArray parsedConfiguration) {
        if (parsedConfiguration != null) {
            for (int i = 0; i < parsedConfiguration.length(); i++) {
                try {
                    // A malformed entry only skips itself; the remaining entries are still read.
                    JSONObject object = parsedConfiguration.getJSONObject(i);
                    NavigatorItem item = NavigatorItem.create(this.activity, object);
                    if (shouldShowItem(item)) {
                        this.items.add(item);
                    }
                } catch (JSONException e) {
                    Timber.w(e, "creating navigator items", new Object[0]);
                }
            }
        }
    }

    private boolean shouldShowItem(NavigatorItem item) {
        boolean versionMatches;
        if (Build.VERSION.SDK_INT >= item.getMinimumSdkVersion()) {
            versionMatches = true;
        } else {
            versionMatches = false;
        }
        List<String> targetBrands = item.getTargetBrands();
        boolean freeUserSupported;
        boolean brandMatches;
        // Hidden only when the item is free-only and the user pays: isFreeUser false and
        // isForFreeOnly true give false || false.
        if (this.isFreeUser || !item.isForFreeOnly()) {
            freeUserSupported = true;
        } else {
            freeUserSupported = false;
        }
        // An empty brand list means the item is meant for every brand.
        if (targetBrands.isEmpty() || targetBrands.contains(this.accountBrand)) {
            brandMatches = true;
        } else {
            brandMatches = false;
        }
        // All four checks must pass; an item advertising the current app is always dropped.
        if (!versionMatches || item.isAdvertisingCurrentApp(this.activity) || !freeUserSupported || !brandMatches) {
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Cleared again before adding, so the container holds exactly this run's items.
        this.container.removeAllViews();
        for (NavigatorItem item : this.items) {
            this.container.addView(new NavigatorItemView(this.activity, item));
        }
    }

    private File getCacheFile() {
        if (this.navigatorCacheFile == null) {
            this.navigatorCacheFile = new File(NavigatorHelper.getCacheDirectory(this.activity), CACHE_FILE_NAME);
        }
        return this.navigatorCacheFile;
    }

    private JSONArray readConfig(Uri configUri) {
        File cacheFile = getCacheFile();
        if (!cacheFile.exists()) {
            return downloadConfig(configUri);
        }
        // An expired cache is only used when a fresh download fails
        if (cacheFile.lastModified() + 86400000L < System.currentTimeMillis()) {
            // Example: a file written at time T counts as stale from T plus 86400001 ms; a
            // download is tried first, and the stale file is read below only if it returns null.
            JSONArray downloaded = downloadConfig(configUri);
            if (downloaded != null) {
                return downloaded;
            }
        }
        FileInputStream input = null;
        try {
            input = new FileInputStream(cacheFile);
            // The whole file is read in one call into a buffer sized from its length.
            byte[] data = new byte[((int) cacheFile.length())];
            input.read(data);
            return new JSONArray(new String(data, "UTF-8"));
        } catch (IOException e) {
            Timber.w(e, "reading cache file", new Object[0]);
            // A read or parse failure returns null, which makes doInBackground fall back to the
            // second URI.
            return null;
        } catch (JSONException e) {
            Timber.w(e, "parsing cache file", new Object[0]);
            return null;
        } finally {
            Io.closeQuietly(input);
        }
    }

    private JSONArray downloadConfig(Uri configUri) {
        JSONArray parsedConfiguration = null;
        try {
            byte[] contentBytes = NavigatorHelper.retrieveBytes(this.activity, configUri);
            parsedConfiguration = new JSONArray(new String(contentBytes, "UTF-8"));
            // A URI without a scheme throws here and is caught below, but the array parsed on the
            // line above is still returned.
            if (configUri.getScheme().equals("http")) {
                NavigatorHelper.saveToFile(getCacheFile(), contentBytes);
            }
        } catch (JSONException e) {
            Timber.w(e, "JSONException during parsing configuration", new Object[0]);
        } catch (Exception e2) {
            Timber.w(e2, "Exception during downloading configuration", new Object[0]);
        }
        return parsedConfiguration;
    }
}
