/*
 * Answers camera questions from the Android API level. Below level 21 it counts cameras through
 * the legacy Camera class, and from level 21 on through the camera2 CameraManager. Video capture
 * is reported as supported from level 18. getBuildVersion and getOldWayCamerasNumber are
 * package-private, so a subclass can substitute them.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class CameraInteractorImpl implements CameraInteractor {
    private final Context context;

    public CameraInteractorImpl(Context context) {
        this.context = context;
    }

    @Override
    public int getNumberOfDeviceCameras() {
        // Example: API 19 takes the legacy path, and API 21 or higher takes the camera2 path.
        if (getBuildVersion() < 21) {
            return getOldWayCamerasNumber();
        } else {
            return getNewWayCamerasNumber();
        }
    }

    @Override
    public boolean isTakingVideoSupported() {
        return getBuildVersion() >= 18;
    }

    /**
     * Returns the count of camera ids from the system camera service; a CameraAccessException
     * gives 0 instead of propagating.
     */
    @TargetApi(21)
    private int getNewWayCamerasNumber() {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        String[] cameraIds;
        try {
            cameraIds = manager.getCameraIdList();
            return cameraIds.length;
        } catch (CameraAccessException e) {
            return 0;
        }
    }

    int getBuildVersion() {
        return Build.VERSION.SDK_INT;
    }

    int getOldWayCamerasNumber() {
        return Camera.getNumberOfCameras();
    }
}
