/*
 * Wraps a single BackupFolderNotification, created in the constructor from the given Context and
 * NotificationManagerProxy, and forwards cancelNotification and showNewFolderNotification to it
 * unchanged.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.notification;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder;

public class BackupNotificationManager {
    private final BackupFolderNotification backupFolderNotification;

    public BackupNotificationManager(Context context, NotificationManagerProxy notificationManagerProxy) {
        this.backupFolderNotification = new BackupFolderNotification(context, notificationManagerProxy);
    }

    public void cancelNotification(int notificationId) {
        this.backupFolderNotification.cancelNotification(notificationId);
    }

    public void showNewFolderNotification(BackupFolder folder) {
        this.backupFolderNotification.showNewFolderNotification(folder);
    }
}
