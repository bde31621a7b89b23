/*
 * Captures the running app's package metadata as an immutable value. fromContext asks the
 * PackageManager for the package named by the given Context and copies five of its fields, plus a
 * fixed hash string, into a new instance. If the lookup fails, it returns the shared NULL_INSTANCE
 * instead of throwing, so fromContext never returns null. Only version code, version name and
 * package name have getters; the other three fields appear only in toString.
 */
package com.meltarix.portal.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import timber.log.Timber;

public final class UiPackageInfo {

    public static final String NOGITHASH = "nogithash";

    /**
     * Returned by fromContext on every lookup failure, so callers can detect that case by
     * reference comparison; numeric fields are 0 and text fields are "UNKNOWN".
     */
    public static final UiPackageInfo NULL_INSTANCE = new UiPackageInfo(0, "UNKNOWN", "UNKNOWN", "UNKNOWN", 0, NOGITHASH);

    private final int versionCode;

    private final String versionName;

    private final String packageName;

    private final String sharedUserId;

    private final int sharedUserLabel;

    private final String gitHash;

    public UiPackageInfo(int versionCode, String versionName, String packageName, String sharedUserId, int sharedUserLabel, String gitHash) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.packageName = packageName;
        this.sharedUserId = sharedUserId;
        this.sharedUserLabel = sharedUserLabel;
        this.gitHash = gitHash;
    }

    public static UiPackageInfo fromContext(final Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flags 0 asks for no optional sections, only the base fields copied below.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            // versionCode is the int field of PackageInfo. sharedUserId is null when the manifest
            // declares none, and it is stored as is.
            return new UiPackageInfo(
                packageInfo.versionCode,
                packageInfo.versionName,
                packageInfo.packageName,
                packageInfo.sharedUserId,
                packageInfo.sharedUserLabel,
                "afc829"
            );
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e, "Could not create a legal instance, returning NULL_INSTANCE");
            return NULL_INSTANCE;
        }
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return "UiPackageInfo [versionCode=" + versionCode + ", versionName=" + versionName + ", packageName=" + packageName + ", sharedUserId=" + sharedUserId
                + ", sharedUserLabel=" + sharedUserLabel + ", gitHash=" + gitHash + "]";
    }

}
