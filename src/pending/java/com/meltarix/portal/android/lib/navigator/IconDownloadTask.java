/*
 * Fetches an item's current icon on a background thread and stores it in the item's cache file.
 * Then, on the UI thread, it sets the icon as the top drawable of the button that requested it. If
 * fetching or saving throws an IOException, the button shows the icon of this app's own launch
 * activity instead.
 */
package com.meltarix.portal.android.lib.navigator;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.IOException;

/**
 * Downloads icons in the background and updates the view
 */
public class IconDownloadTask extends AsyncTask<Void,Void,Boolean> {

    public static final String TAG = "SharedLibs/IconDownloadTask";

    private Context context;
    private NavigatorItem item;
    private NavigatorItemView view;

    public IconDownloadTask(Context context, NavigatorItem item, NavigatorItemView view) {
        this.context = context;
        this.item = item;
        this.view = view;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Only IOException maps to false. saveToFile can return without writing, for example when
        // the old file cannot be deleted, and that still reports true.
        Boolean result;
        try {
            Uri remoteIcon = item.getCurrentIconUri(context);
            byte[] bytes = NavigatorHelper.retrieveBytes(context, remoteIcon);
            File cacheFile = item.getCurrentIconFile(context);
            NavigatorHelper.saveToFile(cacheFile, bytes);
            result = true;
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean downloadSuccessful) {
        if (downloadSuccessful) {
            // The cache file is recomputed, so it follows the item's current active state. If no
            // file was written, decodeFile returns null and the view keeps its current drawable.
            File cacheFile = item.getCurrentIconFile(context);
            Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.toString());
            if (bitmap != null) {
                // Uses the same 160 dpi density as NavigatorItemView.loadIcon, so downloaded and
                // already cached icons are drawn alike.
                bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
                Drawable icon = new BitmapDrawable(bitmap);
                view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
        } else {
            // Fallback Icon
            try {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                Drawable icon = context.getPackageManager().getActivityIcon(launchIntent);
                view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            } catch (PackageManager.NameNotFoundException e) {
                Log.d(TAG, "Name not found during fallback icon", e);
            }
        }
    }
}
