/*
 * Picks how the media store gets watched, by platform version. On Android N (API 24) and later it
 * schedules or cancels jobs of MediaContentObserverJobService; on earlier versions it starts or
 * stops MediaBackupService. The four methods form two start/stop pairs, one for the backup itself
 * and one for the backup advertisement. Each branch calls the matching method of the other class.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup;

import android.content.Context;
import android.os.Build;

import javax.inject.Inject;

public class MediaObservingServiceController {
    private final Context context;

    @Inject
    MediaObservingServiceController(Context context) {
        this.context = context;
    }

    public void startObservingMediaStoreForMediaBackup() {
        // JobScheduler offers content URI triggers from API 24 on, and below that level
        // MediaBackupService is started instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MediaContentObserverJobService.scheduleMediaBackupJob(context);
        } else {
            MediaBackupService.startServiceToDoBackup(context);
        }
    }

    public void stopObservingMediaStoreForMediaBackup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MediaContentObserverJobService.stopMediaBackupJob(context);
        } else {
            MediaBackupService.stopServiceToDoBackup(context);
        }
    }

    public void startObservingMediaStoreForShowingMediaBackupAdvertisement() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MediaContentObserverJobService.scheduleMediaBackupAdvertisingJob(context);
        } else {
            MediaBackupService.startServiceToAdvertiseBackup(context);
        }
    }

    public void stopObservingMediaStoreForShowingMediaBackupAdvertisement() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            MediaContentObserverJobService.stopMediaBackupAdvertisingJob(context);
        } else {
            MediaBackupService.stopServiceToAdvertiseBackup(context);
        }
    }
}
