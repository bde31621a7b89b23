/*
 * Passes notification requests through to one BackupFolderNotification built from the given
 * Context, and exposes only two of its calls: cancel by id and show the new-folder notification.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.notification;

import android.content.Context;

import com.meltarix.portal.android.onlinestorage.mediabackup.BackupFolder;

public class NotificationManager {

    private final BackupFolderNotification backupFolderNotification;

    public NotificationManager(Context context) {
        backupFolderNotification = new BackupFolderNotification(context);
    }

    public void cancelNotification(int id) {
        backupFolderNotification.cancelNotification(id);
    }

    public void showNewFolderNotification(BackupFolder backupFolder) {
        backupFolderNotification.showNewFolderNotification(backupFolder);
    }

}
