/*
 * Tracks the newest photo id across media store change callbacks and later invites the user to
 * turn on auto backup with that photo in the notification. onMediaStoreChange only records a
 * pending id in AutoBackupAdvertisingPreferences; showAdvertisingNotificationIfNeeded consumes it
 * when every condition holds, counts the showing and moves the baseline forward.
 * showAdvertisingNotification skips all checks and the counter.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup.advertising

import com.meltarix.portal.android.onlinestorage.mediabackup.AutoUploadManager
import com.meltarix.portal.android.onlinestorage.mediabackup.notification.AutoBackupAdvertisingNotification
import com.meltarix.portal.android.onlinestorage.utils.NetworkUtils

/**
 * Invites the user to turn on auto backup when a new photo shows up in the media store, at most
 * MAX_SHOWN_COUNT times and only while advertising is enabled and auto backup is off.
 */
class AutoBackupAdvertising(
    private val preferences: AutoBackupAdvertisingPreferences,
    private val networkUtils: NetworkUtils,
    private val notification: AutoBackupAdvertisingNotification,
    private val autoUploadManager: AutoUploadManager,
    private val mediaStore: AutoBackupMediaStore
) {

    fun onMediaStoreChange() {
        val image = mediaStore.getLastTakenImage() ?: return
        // The first image seen only seeds the baseline (-1 is the stored default), so photos taken
        // before tracking began never trigger an invitation.
        if (preferences.lastSeenImageId == -1L) {
            preferences.lastSeenImageId = image.id
        } else if (image.id > preferences.lastSeenImageId) {
            preferences.newImageId = image.id
        }
    }

    fun showAdvertisingNotificationIfNeeded() {
        val newImageId = preferences.newImageId
        // If any check fails, the pending id stays set and is tried again on the next call.
        if (newImageId != -1L && preferences.isAutoBackupAdvertisingEnabled() && shownLessThanAllowed() &&
            !autoUploadManager.isAutoUploadEnabled() && networkUtils.hasActiveNetworkConnection()
        ) {
            notification.showNotification(mediaStore.getBitmapForMediaStoreId(newImageId))
            // With MAX_SHOWN_COUNT 3, counts 0, 1 and 2 pass; after the third showing the count is
            // 3 and blocks further invitations.
            preferences.shownCount = preferences.shownCount + 1
            preferences.lastSeenImageId = newImageId
            // Clearing the pending id keeps the same photo from being advertised twice.
            preferences.newImageId = -1L
        }
    }

    fun showAdvertisingNotification() {
        // Ignores the count and settings; with no image found the notification gets a null bitmap.
        notification.showNotification(mediaStore.getLastTakenImage()?.let { mediaStore.getBitmapForMediaStoreId(it.id) })
    }

    fun shownLessThanAllowed() = preferences.shownCount < MAX_SHOWN_COUNT

    fun setAdvertisingEnabled(enabled: Boolean) = preferences.setAutoBackupAdvertisingEnabled(enabled)

    private companion object {
        const val MAX_SHOWN_COUNT = 3
    }
}
