/*
 * Adapts SmartDriveNotifications to two lambdas: upload progress goes to onProgress, and upload
 * success triggers onCompleted. Every other callback has an empty body, including upload start,
 * upload cancellation and all download events, so those events reach neither lambda.
 */
package com.meltarix.portal.android.onlinestorage.maildrop.adapter

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.SmartDriveNotifications

/**
 * Forwards only upload progress and upload completion; all other notifications are ignored.
 */
class MailDropProgressAdapter(private val onProgress: (Int) -> Unit, private val onCompleted: () -> Unit) : SmartDriveNotifications {
    /**
     * Only the progress value is forwarded, unchanged (42 becomes onProgress(42)); the file name,
     * keys, size and the automatic flag are dropped.
     */
    override fun notifyUploadProgress(
            progress: Int,
            fileName: String,
            resKey: String,
            databaseId: String,
            fileSize: Long,
            isAutomatic: Boolean
    ) = onProgress.invoke(progress)

    override fun notifyUploadStart(
            fileSize: Long,
            fileName: String,
            databaseId: String
    ) {
    }

    /**
     * onCompleted receives no arguments, so the caller cannot tell which file finished.
     */
    override fun notifyUploadSuccess() = onCompleted()

    override fun notifyDownloadCancelled(idInTable: String, fileName: String) {
    }

    override fun notifyDownloadProgress(
            idInTable: String,
            progress: Int,
            fileName: String,
            resKey: String,
            fileSize: Long
    ) {
    }

    override fun notifyDownloadStart(
            idInTable: String,
            fileSize: Long,
            fileName: String
    ) {
    }

    override fun notifyDownloadCacheHit(idInTable: String) {
    }

    override fun notifyDownloadError(idInTable: String, fileName: String) {
    }

    override fun notifyDownloadSuccess(idInTable: String) {
    }

    override fun notifyUploadCancelled(fileName: String) {
    }
}
