package com.meltarix.portal.mail.maillist.helper

import android.content.Context
import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.android.mail.mailutils.FileTypeInfoRes
import com.meltarix.portal.mail.maillist.ui.MailListAttachmentView

/**
 * The mail list's attachment chip for a stored attachment: the small file-type icon worked out from the content type
 * and name, the name without its extension when the type is recognised (the icon shows it), and the remote attachment
 * id, or the local row id when there is none.
 */
fun convertToMailListAttachmentViewDataItem(attachment: AttachmentEntity, context: Context): MailListAttachmentView.DataItem {
    val fileTypeInfo = FileTypeInfoRes(context, attachment.contentType, attachment.name.orEmpty())
    val attachmentId = if (attachment.attachmentId < 0) attachment.id else attachment.attachmentId.toLong()
    return MailListAttachmentView.DataItem(
        fileName = attachment.name?.let { if (fileTypeInfo.isKnownFormat) it.substringBeforeLast('.') else it } ?: "",
        iconAttrRes = fileTypeInfo.iconMiniAttrRes,
        id = attachmentId,
        mailId = attachment.mailId,
        contentType = attachment.contentType,
    )
}
