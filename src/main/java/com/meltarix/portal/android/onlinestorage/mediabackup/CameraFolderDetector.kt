/*
 * Treats a folder path as a possible camera folder when it ends with one of three DCIM subfolder
 * suffixes held in the companion.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

class CameraFolderDetector {

    companion object {
        const val DEFAULT_SONY_CAMERA_FOLDER = "DCIM/100ANDRO/"
        const val DEFAULT_CAMERA_FOLDER = "DCIM/Camera/"
        const val DEFAULT_HTC_CAMERA_FOLDER = "DCIM/100MEDIA/"
    }

    /**
     * A null path yields false; each suffix ends in a slash, so "x/DCIM/Camera/" matches while
     * "x/DCIM/Camera" does not.
     */
    fun isPossibleCameraFolder(backupFolderPath: String?) =
        backupFolderPath != null && (
                backupFolderPath.endsWith(DEFAULT_CAMERA_FOLDER) ||
                backupFolderPath.endsWith(DEFAULT_HTC_CAMERA_FOLDER) ||
                backupFolderPath.endsWith(DEFAULT_SONY_CAMERA_FOLDER)
        )
}
