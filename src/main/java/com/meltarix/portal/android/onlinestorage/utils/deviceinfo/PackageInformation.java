/*
 * Looks up this app's own PackageInfo through the PackageManager and package name captured at
 * construction. It derives the version code from that info and reports suspicious values as
 * handled crashes.
 */
package com.meltarix.portal.android.onlinestorage.utils.deviceinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo;

import timber.log.Timber;

public class PackageInformation {

    private static final int NOT_FOUND = -1;

    private final PackageManager packageManager;

    private final String packageName;

    public PackageInformation(Context context) {
        this.packageManager = context.getPackageManager();
        this.packageName = context.getPackageName();
    }

    /**
     * Returns -1 when the package info is missing. A missing info or a code of 0 or less is
     * submitted as a handled crash with the value attached, but that value is still returned to
     * the caller.
     */
    public int getVersionCode() {
        PackageInfo packageInfo = getPackageInfo();

        int versionCode = NOT_FOUND;

        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
        }

        if (versionCode < 1) {
            Throwable throwable = new IllegalArgumentException("Version code is too low");
            CrashInfo.submitHandledCrash(throwable,
                    "versionCode:" + versionCode);
        }

        return versionCode;
    }

    public PackageInfo getPackageInfo() {
        try {
            // Flags 0 requests only the basic info; a lookup failure is logged and becomes null
            // instead of being thrown.
            return packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "PackageInfo not found");
        }

        return null;
    }
}
