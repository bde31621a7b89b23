/*
 * Reports whether the app currently holds the external storage read or write permission. The check
 * runs against the injected context each time it is called, so a grant or a revoke shows up on the
 * next call.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static androidx.core.content.ContextCompat.checkSelfPermission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import javax.inject.Inject;

public class SystemPermission {

    private final Context appContext;

    @Inject
    public SystemPermission(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * Suppresses lint's InlinedApi warning about using the permission constant.
     */
    @SuppressLint("InlinedApi")
    public boolean isReadPermissionGranted() {
        return hasPermission(READ_EXTERNAL_STORAGE);
    }

    @SuppressLint("InlinedApi")
    public boolean isWritePermissionGranted() {
        return hasPermission(WRITE_EXTERNAL_STORAGE);
    }

    private boolean hasPermission(String permission) {
        return (checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED);
    }
}
