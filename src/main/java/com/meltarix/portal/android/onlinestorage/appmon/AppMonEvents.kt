package com.meltarix.portal.android.onlinestorage.appmon

import com.meltarix.portal.android.lib.appmon.events.ErrorEventName
import com.meltarix.portal.android.lib.appmon.events.MonitoringEventName

import kotlin.jvm.JvmField

/**
 * Defines AppMon events that belong to the Cloud app.
 */
object AppMonEvents {

    /**
     * Event which is sent when a Cocos cloud has been downloaded.
     */
    @JvmField
    val COCOS_CLOUD_DOWNLOADED = MonitoringEventName("cocos_downloaded")

    /**
     * Even which is sent when the download of a Cocos cloud has failed.
     */
    @JvmField
    val COCOS_CLOUD_DOWNLOAD_FAILED = ErrorEventName("cocos_download_failed")

    /**
     * Counts the number of files that have been uploaded by automatic uploads.
     */
    @JvmField
    val FILE_UPLOADED_AUTOMATICALLY = MonitoringEventName("auto_upload_file_uploaded")

    /**
     * Event that is sent when the auto upload has been started by the user.
     */
    @JvmField
    val AUTO_UPLOAD_STARTED = MonitoringEventName("auto_upload_started")

    /**
     * Event that is sent when the auto upload has been stopped by the user.
     */
    @JvmField
    val AUTO_UPLOAD_STOPPED = MonitoringEventName("auto_upload_stopped")

    /**
     * Event that is sent when the auto upload has been resumed by the user.
     */
    @JvmField
    val AUTO_UPLOAD_RESUMED = MonitoringEventName("auto_upload_resumed")

    /**
     * Event that is sent when the auto upload has been paused by the user.
     */
    @JvmField
    val AUTO_UPLOAD_PAUSED = MonitoringEventName("auto_upload_paused")

    /**
     * Sent when a download from a folder shared from outside is started. The string is the event
     * key AppMon receives, so renaming it splits the reporting.
     */
    @JvmField
    val START_DOWNLOAD_FROM_SHARED_FOLDER = MonitoringEventName("external_share_start_download")

    /**
     * Sent when a manual upload into a folder shared from outside is started. Like the other keys,
     * the string value must stay stable.
     */
    @JvmField
    val START_MANUAL_UPLOAD_INTO_SHARED_FOLDER = MonitoringEventName("external_share_start_manual_upload")

}
