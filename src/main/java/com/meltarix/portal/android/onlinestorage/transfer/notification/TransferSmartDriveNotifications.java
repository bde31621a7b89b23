/*
 * Adapts the SmartDrive notification callbacks to TransferNotificationManager. Only the two
 * progress callbacks do anything: they pick the notification id and forward the percentage and
 * file name to progressChanged. The start, success, cancel, error and cache-hit callbacks are
 * empty here, so this adapter passes no other event on.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications;
import com.meltarix.portal.android.onlinestorage.notifications.FileNotificationManager;

public class TransferSmartDriveNotifications implements SmartDriveNotifications {
    /**
     * The single target of all forwarded progress. Both upload ids and the download id go through
     * its progressChanged.
     */
    private final TransferNotificationManager notificationManager;

    public TransferSmartDriveNotifications(TransferNotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    @Override
    public void notifyUploadStart(long fileSize, String fileName, String idInTable) {

    }

    @Override
    public void notifyUploadProgress(int progress,
                                     String fileName,
                                     String resKey,
                                     String idInTable,
                                     long fileSize,
                                     boolean isAutomatic) {
        // isAutomatic chooses between the autoupload id and the manual upload id, and both go to
        // the manager's upload stream. The resource key, table id and size are not used.
        int type = isAutomatic ? FileNotificationManager.AUTOUPLOAD_NOTIFICATION_ID : FileNotificationManager.UPLOAD_NOTIFICATION_ID;
        notificationManager.progressChanged(type, progress, fileName);
    }

    @Override
    public void notifyUploadSuccess() {

    }

    @Override
    public void notifyDownloadStart(String idInTable, long fileSize, String fileName) {

    }

    @Override
    public void notifyDownloadProgress(String idInTable,
                                       int progress,
                                       String fileName,
                                       String resKey,
                                       long fileSize) {
        // Download progress always uses the download id, and the table id, resource key and size
        // are ignored.
        notificationManager.progressChanged(FileNotificationManager.DOWNLOAD_NOTIFICATION_ID, progress, fileName);
    }

    @Override
    public void notifyDownloadSuccess(String idInTable) {

    }

    @Override
    public void notifyDownloadCacheHit(String idInTable) {

    }

    @Override
    public void notifyDownloadCancelled(String idInTable, String fileName) {

    }

    @Override
    public void notifyDownloadError(String idInTable, String fileName) {

    }

    @Override
    public void notifyUploadCancelled(String fileName) {

    }
}
