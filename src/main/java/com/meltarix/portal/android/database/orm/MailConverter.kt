/*
 * Maps cursor rows to Mail objects, one column per constructor argument, using the
 * EntityConverterHelper readers. parseToList moves the cursor forward row by row and hands each
 * row to parseRoomToSingleRow, which reads whichever row the cursor is on. Unlike the extended
 * converter, it reads account_id, contentTrusted and mail_sender_id and reads no folder columns.
 */
package com.meltarix.portal.android.database.orm

import android.database.Cursor
import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.entity.EntityConverterHelper.readBoolean
import com.meltarix.portal.entity.EntityConverterHelper.readBoxedInt
import com.meltarix.portal.entity.EntityConverterHelper.readBoxedLong
import com.meltarix.portal.entity.EntityConverterHelper.readInt
import com.meltarix.portal.entity.EntityConverterHelper.readLong
import com.meltarix.portal.entity.EntityConverterHelper.readString

object MailConverter {

    @JvmStatic
    fun parseRoomToSingleRow(cursor: Cursor): Mail {
        // uid is forced with !!, so a null remote_mail_uid throws NullPointerException and stops
        // parseToList for the whole list. syncStatus and bodyDownloaded are read boxed, and
        // isHidden is kept as the raw int. textBodyDownloaded comes from the preview_downloaded
        // column, so that field name differs from its stored column.
        return Mail(
            id = readLong(cursor, "_id"),
            uid = readString(cursor, "remote_mail_uid")!!,
            folderId = readLong(cursor, "folderId"),
            accountId = readLong(cursor, "account_id"),
            subject = readString(cursor, "subject"),
            sender = readString(cursor, "sender"),
            from = readString(cursor, "email_from"),
            replyTo = readString(cursor, "replyTo"),
            to = readString(cursor, "email_to"),
            cc = readString(cursor, "cc"),
            bcc = readString(cursor, "bcc"),
            date = readBoxedLong(cursor, "date"),
            internalDate = readLong(cursor, "internalDate"),
            priority = readBoxedInt(cursor, "priority"),
            dispositionNotificationExpected = readBoolean(
                cursor,
                "dispositionNotificationExpected"
            ),
            localBodyUri = readString(cursor, "body"),
            preview = readString(cursor, "preview"),
            hasAttachments = readBoolean(cursor, "hasAttachments"),
            hasNonInlineAttachments = readBoolean(
                cursor,
                "hasNonInlineAttachments"
            ),
            isUnread = readBoolean(cursor, "isUnread"),
            isForwarded = readBoolean(cursor, "isForwarded"),
            isAnswered = readBoolean(cursor, "isAnswered"),
            isStarred = readBoolean(cursor, "isStarred"),
            syncStatus = readBoxedInt(cursor, "syncStatus"),
            isVisible = readBoolean(cursor, "isVisible"),
            isHidden = readInt(cursor, "isHidden"),
            sealUri = readString(cursor, "sealUri"),
            isTrusted = readBoolean(cursor, "trusted"),
            trustedLogoId = readString(cursor, "trustedLogoId"),
            trustedCheckId = readString(cursor, "trustedCheckId"),
            shouldShowPictures = readBoolean(cursor, "shouldShowPictures"),
            bodyDownloaded = readBoxedInt(cursor, "bodyDownloaded"),
            mailBodyUri = readString(cursor, "mailBodyURI"),
            pgpType = readString(cursor, "pgpType"),
            hasImages = readBoolean(cursor, "hasImages"),
            hasHtmlDisplayPart = readBoolean(cursor, "hasHtmlDisplayPart"),
            hasDisplayParts = readBoolean(cursor, "hasDisplayParts"),
            mailType = readString(cursor, "mailType"),
            newsletterUnsubscribeUri = readString(
                cursor,
                "newsletterUnsubscribeUri"
            ),
            isOneClickNewsletterUnsubscription = readBoolean(
                cursor,
                "isOneClickNewsletterUnsubscription"
            ),
            textBodyDownloaded = readInt(cursor, "preview_downloaded"),
            brandAvatarUri = readString(cursor, "brandAvatarUri"),
            contentTrusted = readBoolean(cursor, "contentTrusted"),

            mailSenderId = readString(cursor, "mail_sender_id")
        )
    }

    @JvmStatic
    fun parseToList(cursor: Cursor): List<Mail> {
        val result = mutableListOf<Mail>()
        // Iteration begins from the cursor's current position. A new cursor yields all rows and an
        // empty one yields an empty list, and the cursor is neither reset nor closed here.
        while (cursor.moveToNext()) {
            result.add(parseRoomToSingleRow(cursor))
        }
        return result
    }
}
