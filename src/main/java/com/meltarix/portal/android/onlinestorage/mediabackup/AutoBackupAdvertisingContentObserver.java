package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.database.ContentObserver;

import com.meltarix.portal.android.lib.commands.RxCommandExecutor;
import com.meltarix.portal.android.onlinestorage.mediabackup.advertising.AutoBackupAdvertising;
import com.meltarix.portal.android.onlinestorage.utils.SystemPermission;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Detect changes in the media store depending on the available {@link SystemPermission}.
 *
 * When the read permission is not granted we keep waiting for permission and take no action.
 *
 */
public class AutoBackupAdvertisingContentObserver extends ContentObserver {

    /**
     * Performs the media store reaction and the advertising notification.
     */
    private final AutoBackupAdvertising autoBackupAdvertising;
    private final SystemPermission systemPermission;
    private final RxCommandExecutor rxCommandExecutor;

    /**
     * Creates a content observer.
     * @param autoBackupAdvertising a wrapper class
     * @param systemPermission     a wrapper class
     * @param rxCommandExecutor    the facade for executing an command
     */
    @Inject
    public AutoBackupAdvertisingContentObserver(AutoBackupAdvertising autoBackupAdvertising,
            SystemPermission systemPermission,
            RxCommandExecutor rxCommandExecutor) {

        // A null Handler makes onChange run on a binder thread. That is why the work is handed off
        // to the command executor instead of running inline.
        super(null);
        this.autoBackupAdvertising = autoBackupAdvertising;
        this.systemPermission = systemPermission;
        this.rxCommandExecutor = rxCommandExecutor;

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onChange(boolean selfChange) {
        // Every change notification is queued as a separate command, so bursts of media store
        // changes produce one command each.
        rxCommandExecutor.execute(() -> {
            // Checked on each change, not at registration, because the read permission can be
            // granted or revoked while the observer stays registered. Without the permission the
            // change is only logged and dropped.
            if (systemPermission.isReadPermissionGranted()) {
                // The media store change is recorded before the notification check, so the check
                // sees the latest state.
                autoBackupAdvertising.onMediaStoreChange();
                autoBackupAdvertising.showAdvertisingNotificationIfNeeded();
            } else {
                Timber.d("AutoBackupAdvertising is not working because of missing permission: %s", Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });

    }
}
