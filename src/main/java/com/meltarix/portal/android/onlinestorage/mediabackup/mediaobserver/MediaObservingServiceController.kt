/*
 * Wraps the static scheduling functions of MediaContentObserverJobService in an instance that
 * holds a Context, with a start and a stop call for the backup job and for the advertising job.
 * Calling start twice does not replace a job that is still pending.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.mediaobserver

import android.content.Context

/**
 * Entry point to starting and stopping of jobs which listen to MediaStore changes.
 */
class MediaObservingServiceController(private val context: Context) {

    fun startObservingMediaStoreForMediaBackup() = MediaContentObserverJobService.scheduleMediaBackupJob(context)

    fun stopObservingMediaStoreForMediaBackup() = MediaContentObserverJobService.stopMediaBackupJob(context)

    fun startObservingMediaStoreForShowingMediaBackupAdvertisement() =
        MediaContentObserverJobService.scheduleMediaBackupAdvertisingJob(context)

    fun stopObservingMediaStoreForShowingMediaBackupAdvertisement() =
        MediaContentObserverJobService.stopMediaBackupAdvertisingJob(context)
}
