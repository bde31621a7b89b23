package com.meltarix.portal.ui.attachment

import android.database.Cursor
import android.net.Uri
import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.android.mimeutils.MimeUtility

/**
 * Builds [Attachment]s from the stored attachment rows, either as Room entities or as cursors over
 * the attachment table.
 */
object AttachmentConverter {

    private const val GENERIC_CONTENT_TYPE = "application/octet-stream"

    @JvmStatic
    fun fromAttachmentEntity(attachmentEntity: AttachmentEntity, accountId: Long): Attachment =
        with(attachmentEntity) {
            Attachment(
                id = id,
                name = name.orEmpty(),
                attachmentUri = uri,
                temporaryUriFactoryUri = temporaryUri,
                attachmentLocalPathUri = localPathUri?.let { Uri.parse(it) },
                size = size,
                // a row without its own attachment id goes by its row id, as the mail list reads it
                attachmentId = if (attachmentId < 0) id else attachmentId.toLong(),
                accountId = accountId,
                status = status,
                action = 0,
                androidStoreData = androidStoreData,
                mailId = mailId,
                contentType = getContentType(contentType, name),
                cid = contentId,
                inline = inline
            )
        }

    /**
     * Reads the current row of a cursor over the attachment table; the account is not stored
     * there and stays -1 until the caller sets it.
     */
    @JvmStatic
    fun createFromRoomCursor(cursor: Cursor): Attachment = with(cursor) {
        val name = getStringOrNull("name")
        Attachment(
            id = getAttachmentIdFromRoomCursor(cursor),
            name = name.orEmpty(),
            attachmentUri = getStringOrNull("uri"),
            temporaryUriFactoryUri = getStringOrNull("temporaryUri"),
            attachmentLocalPathUri = getStringOrNull("localPathUri")?.let { Uri.parse(it) },
            size = getLongOrZero("size"),
            attachmentId = getLongOrZero("attachmentId").takeIf { it >= 0 } ?: getAttachmentIdFromRoomCursor(cursor),
            accountId = -1L,
            status = getLongOrZero("status").toInt(),
            action = 0,
            androidStoreData = getStringOrNull("androidStoreData"),
            mailId = getLongOrZero("mailId"),
            contentType = getContentType(getStringOrNull("contentType"), name),
            cid = getStringOrNull("contentId"),
            inline = getLongOrZero("inline") != 0L
        )
    }

    @JvmStatic
    fun createFromCursor(cursor: Cursor): Attachment = createFromRoomCursor(cursor)

    /**
     * The row id of the attachment; Room names the column "id", the provider's projection "_id".
     */
    @JvmStatic
    fun getAttachmentIdFromRoomCursor(cursor: Cursor): Long {
        val index = cursor.getColumnIndex("id").takeIf { it >= 0 } ?: cursor.getColumnIndexOrThrow("_id")
        return cursor.getLong(index)
    }

    /**
     * The stored content type, unless it is missing or only the generic binary type; then the type
     * registered for the file name's extension.
     */
    @JvmStatic
    fun getContentType(contentType: String?, name: String?): String {
        if (!contentType.isNullOrBlank() && !contentType.equals(GENERIC_CONTENT_TYPE, ignoreCase = true)) {
            return contentType
        }
        return MimeUtility.getMimeTypeByExtension(name)
    }

    private fun Cursor.getStringOrNull(column: String): String? {
        val index = getColumnIndex(column)
        return if (index < 0 || isNull(index)) null else getString(index)
    }

    private fun Cursor.getLongOrZero(column: String): Long {
        val index = getColumnIndex(column)
        return if (index < 0 || isNull(index)) 0L else getLong(index)
    }
}
