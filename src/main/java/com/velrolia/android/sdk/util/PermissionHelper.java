package com.velrolia.android.sdk.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.velrolia.android.sdk.AditionActivity;

/** Checks what the host app grants and declares for the SDK. */
public class PermissionHelper {
    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the host app's manifest declares {@link AditionActivity}. */
    public static boolean checkAditionActivityDeclaration(Context context) {
        try {
            context.getPackageManager().getActivityInfo(new ComponentName(context, AditionActivity.class), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
