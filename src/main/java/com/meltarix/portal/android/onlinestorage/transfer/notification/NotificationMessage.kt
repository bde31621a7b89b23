/*
 * Defines the closed set of events for transfer notifications: queue checks by URI, pause state
 * and progress per type, and hiding upload or download info.
 */
package com.meltarix.portal.android.onlinestorage.transfer.notification

sealed class NotificationMessage {
    data class CheckUploadQueue(val uri: String) : NotificationMessage()
    data class CheckDownloadQueue(val uri: String) : NotificationMessage()
    data class Paused(val type: Int, val isPaused: Boolean) : NotificationMessage()
    data class Progress(val type: Int, val progress: Int, val name: String) : NotificationMessage()
    object HideUploadInfo : NotificationMessage()
    object HideDownloadInfo : NotificationMessage()
}
