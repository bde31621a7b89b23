/*
 * Describes one navigator button. create reads a JSON object for the title, the action URI, the
 * icon URIs for one screen density, an optional minimum SDK version and optional install-dialog
 * texts, and it picks the density key once from the activity's screen. After that, the item
 * decides at call time whether it is active: for an app: action this means its package is
 * installed. That state selects the active or inactive icon URI. The icon's cache file sits in
 * NavigatorHelper's cache directory under a name derived from that URI, so a changed icon URL maps
 * to a different file.
 */
package com.meltarix.portal.android.lib.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.meltarix.portal.android.lib.util.UiStringUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A navigator button parsed from its JSON configuration.
 */
public class NavigatorItem {

    public static final String TAG = "SharedLibs/NavigatorItem";

    /**
     * These are compared against the action URI's scheme. Only app changes isActive, while
     * NavigatorItemView also branches on http.
     */
    public static final String SCHEME_APP = "app";
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";

    private static final String JSON_KEY_TITLE = "title";
    private static final String JSON_KEY_ACTION = "action";
    private static final String JSON_KEY_ICON = "icon";
    private static final String JSON_KEY_ACTIVE = "active";
    private static final String JSON_KEY_INACTIVE = "inactive";
    private static final String JSON_KEY_MDPI = "mdpi";
    private static final String JSON_KEY_HDPI = "hdpi";
    private static final String JSON_KEY_XHDPI = "xhdpi";
    private static final String JSON_KEY_SDK_VERSION = "minimumSdkVersion";
    private static final String JSON_KEY_INSTALL = "install";
    private static final String JSON_KEY_TEXT = "text";

    private String title;
    private Uri action;
    private Uri iconActive;
    private Uri iconInactive;
    private int sdkVersion;
    private String installTitle;
    private String installText;

    /**
     * Throws JSONException when title, action, icon, icon.active or the active entry for the
     * chosen density is missing. For example, on an xhdpi screen icon.active needs an xhdpi key
     * even if an mdpi key is present.
     */
    public static NavigatorItem create(Activity activity, JSONObject button) throws JSONException {
        NavigatorItem item = new NavigatorItem();
        item.title = button.getString(JSON_KEY_TITLE);
        item.action = Uri.parse(button.getString(JSON_KEY_ACTION));
        JSONObject icon = button.getJSONObject(JSON_KEY_ICON);
        String density = getDensityJsonKey(activity);
        JSONObject activeIcon = icon.getJSONObject(JSON_KEY_ACTIVE);
        item.iconActive = Uri.parse(activeIcon.getString(density));
        // A missing inactive object or a missing density key inside it leaves iconInactive null.
        // In that case getCurrentIconUri and getCurrentIconFile return null whenever the item is
        // not active.
        try {
            JSONObject inactiveIcon = icon.getJSONObject(JSON_KEY_INACTIVE);
            item.iconInactive = Uri.parse(inactiveIcon.getString(density));
        } catch (JSONException e) {
            // the inactive icon is optional
        }
        // An absent key stores 0. A present value that getInt cannot convert still throws.
        if (button.has(JSON_KEY_SDK_VERSION)) {
            item.sdkVersion = button.getInt(JSON_KEY_SDK_VERSION);
        } else {
            item.sdkVersion = 0;
        }
        // When install is present, both its title and text are required. Without it, both dialog
        // strings stay null.
        if (button.has(JSON_KEY_INSTALL)) {
            JSONObject install = button.getJSONObject(JSON_KEY_INSTALL);
            item.installTitle = install.getString(JSON_KEY_TITLE);
            item.installText = install.getString(JSON_KEY_TEXT);
        }
        return item;
    }

    private NavigatorItem() {
    }

    public Uri getAction() {
        return action;
    }

    public String getTitle() {
        return title;
    }

    public String getInstallDialogTitle() {
        return installTitle;
    }

    public String getInstallDialogText() {
        return installText;
    }

    public int getMinimumSdkVersion() {
        return sdkVersion;
    }

    public boolean isActive(Context context) {
        if (action.getScheme().equals(SCHEME_APP)) {
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo(action.getHost(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when no icon URI applies to the current state. Because isActive is evaluated on
     * each call, installing or removing the app switches which cached file is used.
     */
    public File getCurrentIconFile(Context context) {
        File cacheDir = NavigatorHelper.getCacheDirectory(context);
        Uri cacheResourceName = getCurrentIconUri(context);
        if (cacheResourceName == null) {
            return null;
        }
        return new File(cacheDir, UiStringUtils.md5(cacheResourceName.toString()));
    }

    public Uri getCurrentIconUri(Context context) {
        return isActive(context) ? iconActive : iconInactive;
    }

    /**
     * Density buckets map to JSON keys. Any density other than xhigh or high, such as 120 or 480,
     * falls back to mdpi.
     */
    private static String getDensityJsonKey(Activity context) {
        switch (getDensityDpi(context)) {
            case DisplayMetrics.DENSITY_XHIGH:
                return JSON_KEY_XHDPI;
            case DisplayMetrics.DENSITY_HIGH:
                return JSON_KEY_HDPI;
            case DisplayMetrics.DENSITY_MEDIUM:
                return JSON_KEY_MDPI;
            default:
                return JSON_KEY_MDPI;
        }
    }

    /**
     * @return the screen density, or DENSITY_DEFAULT (160) if the activity has no window manager
     */
    private static int getDensityDpi(Activity aContext) {
        int densityDpi;
        if (aContext.getWindowManager() == null) {
            densityDpi = DisplayMetrics.DENSITY_DEFAULT;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            aContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            densityDpi = metrics.densityDpi;
        }
        return densityDpi;
    }
}
