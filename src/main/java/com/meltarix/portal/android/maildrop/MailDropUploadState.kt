/*
 * Models one mail-drop upload as a closed set of states. Every state carries the same uploadId, so
 * a consumer of the upload flow can match each emitted state to its upload.
 */
package com.meltarix.portal.android.maildrop

import kotlin.jvm.JvmInline

sealed interface MailDropUploadState {
    val uploadId: String

    @JvmInline
    value class Config(
        val uploadRequest: MailDropUploadRequest
    ) : MailDropUploadState {
        /**
         * Config stores no id of its own. Each read returns the id from the wrapped request.
         */
        override val uploadId: String
            get() = uploadRequest.uploadId
    }

    data class Queued(
        override val uploadId: String,
        val fileName: String,
        val fileSize: Long
    ) : MailDropUploadState

    data class Preparing(
        override val uploadId: String,
        val uploadResource: UploadResource
    ) : MailDropUploadState

    data class Uploading(
        override val uploadId: String,
        val fileName: String,
        val fileSize: Long,
        val progressPercent: Int
    ) : MailDropUploadState

    /**
     * Success holds fileSize as a String, while Queued and Uploading hold it as a Long.
     */
    data class Success(
        override val uploadId: String,
        val sharableUrl: String,
        val fileName: String,
        val resourceId: String,
        val fileSize: String
    ) : MailDropUploadState

    /**
     * Keeps the Throwable that caused the retry together with its attempt number.
     */
    data class Retrying(
        override val uploadId: String,
        val cause: Throwable,
        val attempt: Long
    ) : MailDropUploadState

    data class Cancelled(
        override val uploadId: String,
        val fileName: String
    ) : MailDropUploadState

    data class Failed(
        override val uploadId: String,
        val exception: MailDropError
    ) : MailDropUploadState
}
