/*
 * A borderless button that shows a navigator item's title with its icon above it and runs the
 * item's action when clicked. The icon comes from the cache file if present; otherwise an
 * IconDownloadTask fills it in later. For app: actions an installed package is launched, and a
 * missing one leads to an install dialog. That dialog's confirm button asks NavigatorHelper for a
 * market or website intent.
 */
package com.meltarix.portal.android.lib.navigator;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.melletix.k9.R;

import java.io.File;

/**
 * View for a Button with icon and title
 */
public class NavigatorItemView extends Button implements View.OnClickListener {

    public static final String TAG = "SharedLibs/NavigatorItemView";

    private Context context;
    private NavigatorItem item;

    public NavigatorItemView(Context context, NavigatorItem item) {
        super(context);
        this.context = context;
        this.item = item;
        setOnClickListener(this);
        setText(item.getTitle());
        // loadIcon may return null after handing this view to a download task, which sets the
        // drawable once the file arrives.
        setCompoundDrawablesWithIntrinsicBounds(null, loadIcon(), null, null);
        setBackgroundDrawable(null);
    }

    @Override
    public void onClick(View view) {
        Uri url = item.getAction();
        String scheme = url.getScheme();
        Log.d(TAG, "Action: " + url.toString());
        // An installed package with a launch intent is started with NEW_TASK and CLEAR_TOP. An
        // installed package without one only logs, and a package that is not installed opens the
        // install dialog.
        if (scheme.equals(NavigatorItem.SCHEME_APP)) {
            if (item.isActive(context)) {
                PackageManager pm = context.getPackageManager();
                Intent launchIntent = pm.getLaunchIntentForPackage(url.getHost());
                if (launchIntent != null) {
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(launchIntent);
                } else {
                    Log.w(TAG, "No launch intent for package " + url.getHost());
                }
            } else {
                showInstallationDialog(view.getContext(), item);
            }
        } else if (scheme.equals(NavigatorItem.SCHEME_HTTP)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(url);
            context.startActivity(intent);
        } else {
            Log.w(TAG, "No action defined for scheme " + scheme + ". Trying to open via intent.");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(url);
            // ActivityNotFoundException is caught, so a URI that no activity handles only logs a
            // warning.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "No activity found for fallback", e);
            }
        }
    }

    private Drawable loadIcon() {
        Drawable icon = null;
        File cacheFile = item.getCurrentIconFile(context);
        if (cacheFile == null) {
            // An inactive item without an inactive icon has no icon to load or download.
            return null;
        }
        // A missing file starts a download and returns null for now. An existing file that fails
        // to decode also yields null but starts no download.
        if (!cacheFile.exists()) {
            Log.d(TAG, "Missing icon " + cacheFile.toString() + ". Starting download.");
            new IconDownloadTask(context, item, this).execute();
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.toString());
            if (bitmap != null) {
                bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
                icon = new BitmapDrawable(bitmap);
                Log.i(TAG, "Loaded icon: " + cacheFile.toString());
            }
        }
        return icon;
    }

    /**
     * The dialog cannot be dismissed with back. Confirming passes the action's host as the package
     * name to getUpdateIntent, which tries the market apps in turn and falls back to the store
     * website.
     */
    private void showInstallationDialog(Context context, final NavigatorItem item) {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
        dlgAlert.setTitle(item.getInstallDialogTitle()).setMessage(item.getInstallDialogText()).setCancelable(false)
                .setPositiveButton(R.string.navigator_install_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent updateIntent = NavigatorHelper.getUpdateIntent(context, item.getAction().getHost());
                        context.startActivity(updateIntent);
                    }
                }).setNegativeButton(R.string.navigator_install_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        dlgAlert.create().show();
    }
}
