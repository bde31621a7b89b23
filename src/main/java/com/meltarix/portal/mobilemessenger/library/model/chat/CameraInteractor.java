/*
 * Contract for asking how many cameras the device has and whether video capture is supported.
 */
package com.meltarix.portal.mobilemessenger.library.model.chat;

public interface CameraInteractor {

    int getNumberOfDeviceCameras();

    boolean isTakingVideoSupported();
}
