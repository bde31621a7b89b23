/*
 * Builds the compose screen's attachment representations from several sources: in-progress
 * placeholders, cloud drive references, streams copied into the attachment directory, and
 * attachments stored for a mail. Copying and removing local files go to LocalAttachmentHandler.
 * Stored attachments are read from the Room attachment DAO and converted with
 * AttachmentEntityConverter. Downloads go through the compose module plugin, with one coroutine
 * per item inside a coroutine scope. Thumbnail fetching takes representations that already exist
 * and returns copies that carry the downloaded thumbnail Uri.
 */
package com.meltarix.portal.android.mail.compose.attachment

import android.net.Uri
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.mail.compose.ComposeModule
import com.meltarix.portal.android.mail.compose.data.AttachmentCopyResult
import com.meltarix.portal.android.mail.compose.data.AttachmentDownloadResult
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentSource
import com.meltarix.portal.android.mail.compose.data.attachment.AttachmentStatus
import com.meltarix.portal.android.mail.compose.data.attachment.ComposeAttachmentRepresentation
import com.meltarix.portal.entity.AttachmentHelper
import io.reactivex.Observable
import java.io.InputStream
import java.util.Random
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class AttachmentHandler(
    private val mailDatabase: MailDatabase,
    private val localAttachmentHandler: LocalAttachmentHandler,
    private val attachmentHelper: AttachmentHelper,
    private val converter: AttachmentEntityConverter,
    private val thumbnailGenerator: ThumbnailGenerator,
    private val composeModulePlugin: ComposeModule.ComposeModulePlugin
) {

    // Placeholder with a negative random id, shown while the file at [uri] is being copied.
    fun createCopyingAttachment(uri: Uri): ComposeAttachmentRepresentation {
        // The two Uri fields after the source uri are parsed from empty strings. A fresh UUID is
        // drawn on each call, so two placeholders for the same uri still differ.
        return ComposeAttachmentRepresentation(
            "placeholder_attachment",
            null,
            null,
            -Random().nextLong(),
            -1,
            uri,
            Uri.parse(""),
            Uri.parse(""),
            UUID.randomUUID().toString(),
            AttachmentSource.LOCAL_FILESYSTEM,
            AttachmentStatus.IN_PROGRESS
        )
    }

    fun createSmartDriveAttachment(
        fileName: String,
        resourceKey: String,
        fileSize: Long,
        thumbnailUrl: String
    ): ComposeAttachmentRepresentation {
        return ComposeAttachmentRepresentation(
            fileName,
            null,
            attachmentHelper.getMimeTypeFromFileName(fileName),
            fileSize,
            attachmentHelper.calculateBase64Size(fileSize),
            Uri.parse("$SMARTDRIVE_URI_ATTACHMENT$resourceKey"),
            Uri.parse("$SMARTDRIVE_URI_ATTACHMENT$resourceKey"),
            thumbnailGenerator.completeCloudThumbnailUrl(thumbnailUrl),
            UUID.randomUUID().toString(),
            AttachmentSource.SMART_DRIVE,
            AttachmentStatus.DOWNLOADED
        )
    }

    fun getAttachmentFromInputStream(name: String, inputStream: InputStream): ComposeAttachmentRepresentation {
        // use closes the stream after the copy, and also when copying or building the
        // representation throws.
        return inputStream.use {
            val file = localAttachmentHandler.copyToAttachmentDir(name, inputStream)
            localAttachmentHandler.createAttachmentRepresentationFromInternalUri(Uri.fromFile(file))
        }
    }

    fun copyAttachments(uri: List<Uri>): Observable<AttachmentCopyResult> {
        return localAttachmentHandler.copyUrisToAttachmentDir(uri)
    }

    fun removeLocalAttachment(attachment: ComposeAttachmentRepresentation): Boolean {
        // Returns the delegate's Boolean unchanged.
        return localAttachmentHandler.removeLocalAttachment(attachment)
    }

    /**
     * One async runs per stored attachment, so downloads proceed at the same time. awaitAll keeps
     * the DAO order, and any child that throws cancels the scope. Null results are dropped, so the
     * list can be shorter than the stored one.
     */
    suspend fun downloadMissingAttachments(mailId: Long): List<ComposeAttachmentRepresentation> = coroutineScope {
        mailDatabase.attachmentDao()
            .getAttachments(mailId)
            .map { async { composeModulePlugin.downloadAttachmentOrNull(it.id) } }
            .awaitAll()
            .filterNotNull()
            .map { converter.convertFromAttachmentEntity(it, AttachmentSource.FORWARDED) }
    }

    suspend fun downloadMissingAttachmentThumbnails(
        composeAttachments: List<ComposeAttachmentRepresentation>
    ): List<AttachmentDownloadResult> {
        return coroutineScope {
            // Only entries with an id and no thumbnail yet (Uri.EMPTY) are fetched, which is what
            // makes the id!! below hold.
            composeAttachments.filter { it.id != null && it.thumbnailUri == Uri.EMPTY }
                .map {
                    async {
                        val id = it.id!!
                        val thumbnailUri = composeModulePlugin.downloadAttachmentThumbnailUriOrNull(id)
                        // Results follow the filtered order. A failed fetch gives a result built
                        // with only the false flag.
                        if (thumbnailUri != null) {
                            AttachmentDownloadResult(true, it.copy(thumbnailUri = thumbnailUri))
                        } else {
                            AttachmentDownloadResult(false)
                        }
                    }
                }
                .awaitAll()
        }
    }

    /**
     * Uses the same DAO read and conversion as downloadMissingAttachments but downloads nothing,
     * so every stored attachment comes back tagged FORWARDED.
     */
    suspend fun loadAttachments(mailId: Long): List<ComposeAttachmentRepresentation> {
        return mailDatabase.attachmentDao()
            .getAttachments(mailId)
            .map { converter.convertFromAttachmentEntity(it, AttachmentSource.FORWARDED) }
    }

    companion object {
        const val FILE = "file"

        /**
         * Prefix that createSmartDriveAttachment puts before each resource key.
         */
        const val SMARTDRIVE_URI_ATTACHMENT = "smartdrive://"
    }
}
