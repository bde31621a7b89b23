package com.meltarix.portal.android.lib.navigator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public abstract class NavigatorHelper {

    public static final String TAG = "SharedLibs/NavigatorHelper";

    /**
     * Get Intent for Android to update or install the 1&1 app aPackageName.
     */
    public static Intent getUpdateIntent(Context aContext, String aPackageName) {
        Intent updateIntent;
        try {
            //
            // 1. try to find android's own market
            //
            updateIntent = getUpdateIntentAndroidMarket(aContext, aPackageName);
            PackageManager packageManager = aContext.getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(updateIntent, 0);
            if (activities.size() == 0) {
                Log.i(TAG, "No Android market installed. Cannot update via market.");

                //
                // 2. try to find the 1und1 market
                //
                updateIntent = getUpdateIntent1und1MarketPrimary(aPackageName);
                if (updateIntent != null) {
                    activities = packageManager.queryIntentActivities(updateIntent, 0);
                }
                // If getUpdateIntent1und1MarketPrimary returned null, this still checks the
                // earlier, empty query result, so the chain moves on.
                if (activities.size() == 0) {
                    Log.i(TAG, "1&1 market not installed or does not handle appcenter:// -URIs");

                    //
                    // 3. try to find the fallback 1und1 market
                    //
                    updateIntent = getUpdateIntent1und1MarketSecondary(aContext, aPackageName);
                    if (updateIntent != null) {
                        activities = packageManager.queryIntentActivities(updateIntent, 0);
                    }
                    if (activities.size() == 0) {
                        Log.i(TAG, "No 1&1 market installed. Cannot update via market. Showing website");

                        //
                        // 4. fallback: show market website
                        //
                        updateIntent = getShowAndroidMarketWebsite(aContext, aPackageName);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Cannot query if 1&1 market is installed. Cannot update via market. Showing website", e);
            updateIntent = getShowAndroidMarketWebsite(aContext, aPackageName);
        }
        return updateIntent;
    }

    /**
     * Open the official android market and show package "aPackageName".
     */
    public static Intent getUpdateIntentAndroidMarket(Context aContext, String aPackageName) {
        Uri marketUri = Uri.parse("market://details?id=" + aPackageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return marketIntent;
    }

    /**
     * Open the market's webpage and show package "aPackageName" in the user's default internet browser.
     */
    public static Intent getShowAndroidMarketWebsite(Context aContext, String aPackageName) {
        Uri marketWebpageUri = Uri.parse("https://play.google.com/store/apps/details?id=" + aPackageName);
        Intent marketWebpageIntent = new Intent(Intent.ACTION_VIEW, marketWebpageUri);
        marketWebpageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return marketWebpageIntent;
    }

    /**
     * Open the 1und1 market and show package "aPackageName".
     * The market has to be able to handle "appcenter://" -URIs.
     */
    public static Intent getUpdateIntent1und1MarketPrimary(String aPackageName) {
        Uri marketUri = Uri.parse("appcenter://package/" + aPackageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return marketIntent;
    }

    /*
     * Launch intent of the 1&1 market app itself, or null if it cannot be obtained.
     */
    private static Intent getUpdateIntent1und1MarketSecondary(Context aContext, String aPackageName) {
        Intent marketIntent = null;
        try {
            Context context = aContext;
            PackageManager packageManager = context.getPackageManager();
            marketIntent = packageManager.getLaunchIntentForPackage("de.einsundeins.store");
        } catch (Exception e) {
            Log.e(TAG, "Cannot get intent to start 1&1 market for package " + aPackageName, e);
        }
        return marketIntent;
    }

    public static File getCacheDirectory(Context context) {
        File cacheDir;
        try {
            // Called through reflection so the code still runs where getExternalCacheDir is not
            // available; any failure uses the fallback below.
            cacheDir = (File) context.getClass().getMethod("getExternalCacheDir").invoke(context);
            if (cacheDir == null) {
                throw new IllegalStateException("External cache directory not available");
            }
            cacheDir = new File(cacheDir, "/navigator/");
        } catch (Exception e) {
            // Fallback if getExternalCacheDir cannot be called
            Log.d(TAG, "Exception during exception", e);
            File sdRoot = Environment.getExternalStorageDirectory();
            // Builds the same /Android/data/<package>/cache/navigator path by hand from the
            // external storage root.
            cacheDir = new File(sdRoot, "/Android/data/" + context.getPackageName() + "/cache/navigator/");
        }
        return cacheDir;
    }

    /**
     * Create a connection to download the resource or load it from the assets.
     *
     * @return InputStream of the resource
     */
    public static InputStream openConnection(Context context, Uri resource) throws IOException {
        Log.d(TAG, "Opening connection to " + resource.toString());
        String scheme = resource.getScheme();
        InputStream inputStream;
        if (scheme.equals("assets")) {
            String assetPath = resource.getPath().substring(1);
            inputStream = context.getAssets().open(assetPath);
        } else {
            URL urlObj = new URL(resource.toString());
            URLConnection connection = urlObj.openConnection();
            // Only HTTP(S) connections are cast, and get a 10-second connect timeout; other
            // schemes use the default.
            if (scheme.equals("http") || scheme.equals("https")) {
                ((HttpURLConnection) connection).setConnectTimeout(10000);
            }
            connection.connect();
            inputStream = connection.getInputStream();
        }
        return inputStream;
    }

    /**
     * Open connection to the given URI and return the content as byte array
     *
     * @param uri the resource to download
     * @return all data from the resource
     * @throws IOException
     */
    public static byte[] retrieveBytes(Context context, Uri uri) throws IOException {
        InputStream is = openConnection(context, uri);
        BufferedInputStream bis = new BufferedInputStream(is);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] data = new byte[4096];
        int read;
        // Stops at end of stream (-1); the buffer is 4 KB per read.
        try {
            while ((read = bis.read(data)) > 0) {
                baos.write(data, 0, read);
            }
        } finally {
            bis.close();
        }

        return baos.toByteArray();
    }

    /**
     * Save byte array to given file
     *
     * @param cacheFile the target file
     * @param data      data to store
     * @throws IOException
     */
    public synchronized static void saveToFile(File cacheFile, byte[] data) throws IOException {
        // delete old version to not produce waste files
        if (cacheFile.exists()) {
            Log.d(TAG, "Deleting old cache file");
            if (!cacheFile.delete()) {
                Log.w(TAG, "Could not delete old cache file: " + cacheFile.toString());
                // Returns without writing or throwing, so the caller still reports success and the
                // icon stays missing.
                return;
            }
        }

        // check existence of destination directory
        File cacheDirectory = cacheFile.getParentFile();
        if (!cacheDirectory.exists()) {
            Log.d(TAG, "Creating directory for cache files");
            if (!cacheDirectory.mkdirs()) {
                Log.w(TAG, "Could not create folder for cache files: " + cacheDirectory.toString());
                return;
            }
        }

        // create empty file to get a file handle
        if (!cacheFile.createNewFile()) {
            Log.w(TAG, "Could not create cache file: " + cacheFile.toString());
        } else if (!cacheFile.canWrite()) {
            Log.w(TAG, "Cache file " + cacheFile.toString() + " is not writeable");
        } else {
            // actually write the data
            FileOutputStream fileOutputStream = new FileOutputStream(cacheFile);
            try {
                fileOutputStream.write(data);
            } finally {
                fileOutputStream.close();
            }
        }
    }
}
