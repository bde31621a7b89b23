/*
 * Turns one stored attachment, given either as a Room entity or as a cursor row, into a mail-list
 * display item. Both paths resolve the content type from the stored type and the file name via
 * AttachmentConverter, and look up file-type info from it. That info picks the mini icon and
 * decides whether the extension is hidden.
 */
package com.meltarix.portal.database.providers.clients

import android.content.Context
import android.database.Cursor
import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.android.mail.mailutils.FileTypeInfoRes
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView
import com.meltarix.portal.ui.attachment.AttachmentConverter

object MailListAttachmentConverter {
    @JvmStatic
    fun createFromAttachmentEntity(context: Context, attachmentEntity: AttachmentEntity) =
            with(attachmentEntity) {
                // Throws NullPointerException when the entity has no name, since the name drives
                // both type resolution and display.
                val attachmentName = name!!
                val contentType = AttachmentConverter.getContentType(this.contentType, attachmentName)
                FileTypeInfoRes(context, contentType, attachmentName).run {
                    // Known formats drop the extension, so "report.final.pdf" shows as
                    // "report.final"; unknown formats keep the full name.
                    val shownName = if (isKnownFormat) attachmentName.removeExtension() else attachmentName
                    MailListAttachmentView.DataItem(
                        shownName,
                        iconMiniAttrRes,
                        attachmentEntity.id,
                        attachmentEntity.mailId,
                        contentType
                    )
                }
            }

    @JvmStatic
    fun createFromRoomCursor(context: Context, attachmentCursor: Cursor) =
            with(attachmentCursor) {
                val name = getString(getColumnIndexOrThrow("name"))
                val mailId = getLong(getColumnIndexOrThrow("mailId"))
                val assumedContentType = getString(getColumnIndexOrThrow("contentType"))
                // Reads the same "name" column again; this copy feeds content-type resolution
                // before the null check below.
                val name2 = getString(getColumnIndexOrThrow("name"))
                val contentType = AttachmentConverter.getContentType(assumedContentType, name2)
                // name!! throws if the column holds SQL NULL.
                FileTypeInfoRes(context, contentType, name!!).run {
                    val shownName = if (isKnownFormat) name.removeExtension() else name
                    // Inside run the receiver is FileTypeInfoRes, so this@with names the cursor,
                    // from which AttachmentConverter reads the id.
                    MailListAttachmentView.DataItem(
                        shownName,
                        iconMiniAttrRes,
                        AttachmentConverter.getAttachmentIdFromRoomCursor(this@with),
                        mailId,
                        contentType
                    )
                }
            }

    /**
     * Cuts at the last dot only: "a.tar.gz" gives "a.tar", ".env" gives an empty string, and a
     * name without a dot is returned unchanged.
     */
    private fun String.removeExtension(): String {
        val index = lastIndexOf('.')
        return if (index != -1) substring(0, index) else this
    }
}
