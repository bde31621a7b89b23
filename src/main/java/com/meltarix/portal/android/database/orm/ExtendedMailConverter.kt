/*
 * Turns the rows of a cursor into ExtendedMail objects, reading each column by name through the
 * EntityConverterHelper readers. parseToList walks the cursor forward and hands each row to
 * parseToSingleRoomRow, so the only state the two share is the cursor's position. Each row is read
 * for folder columns such as folderPath, folderType and isSyncEnabled as well as the mail columns,
 * so the query behind the cursor needs to supply both.
 */
package com.meltarix.portal.android.database.orm

import android.database.Cursor
import com.meltarix.portal.entity.EntityConverterHelper.readBoolean
import com.meltarix.portal.entity.EntityConverterHelper.readBoxedInt
import com.meltarix.portal.entity.EntityConverterHelper.readBoxedLong
import com.meltarix.portal.entity.EntityConverterHelper.readInt
import com.meltarix.portal.entity.EntityConverterHelper.readLong
import com.meltarix.portal.entity.EntityConverterHelper.readString
import com.meltarix.portal.entity.EntityConverterHelper.readStringNonNull

object ExtendedMailConverter {
    /**
     * Builds one ExtendedMail from whatever row the cursor is on and never moves the cursor, so
     * the caller chooses the row. uid, sender, mailType and folderPath go through
     * readStringNonNull and the other text columns through readString. date and priority use the
     * boxed readers, while internalDate and syncStatus use the plain ones.
     */
    private fun parseToSingleRoomRow(cursor: Cursor): ExtendedMail {
        // isHidden is true only when the stored int is exactly 1, so a value of 0 or 2 both give
        // false.
        return ExtendedMail(
            id = readLong(cursor, "_id"),
            uid = readStringNonNull(cursor, "remote_mail_uid"),
            folderId = readLong(cursor, "folderId"),
            subject = readString(cursor, "subject"),
            sender = readStringNonNull(cursor, "sender"),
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
            bodyUri = readString(cursor, "body"),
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
            syncStatus = readInt(cursor, "syncStatus"),
            isVisible = readBoolean(cursor, "isVisible"),
            isHidden = readInt(cursor, "isHidden") == 1,
            sealUri = readString(cursor, "sealUri"),
            isTrusted = readBoolean(cursor, "trusted"),
            trustedLogoId = readString(cursor, "trustedLogoId"),
            trustedCheckId = readString(cursor, "trustedCheckId"),
            shouldShowPictures = readBoolean(cursor, "shouldShowPictures"),
            bodyDownloaded = readInt(cursor, "bodyDownloaded"),
            mailBodyUri = readString(cursor, "mailBodyURI"),
            pgpType = readString(cursor, "pgpType"),
            hasImages = readBoolean(cursor, "hasImages"),
            hasHtmlDisplayPart = readBoolean(cursor, "hasHtmlDisplayPart"),
            hasDisplayParts = readBoolean(cursor, "hasDisplayParts"),
            mailType = readStringNonNull(cursor, "mailType"),
            newsletterUnsubscribeUri = readString(
                cursor,
                "newsletterUnsubscribeUri"
            ),
            isOneClickNewsletterUnsubscription = readBoolean(
                cursor,
                "isOneClickNewsletterUnsubscription"
            ),

            folderPath = readStringNonNull(cursor, "folderPath"),
            folderType = readInt(cursor, "folderType"),
            isSyncEnabled = readBoolean(cursor, "isSyncEnabled"),
            textBody = readString(cursor, "textbody"),

            brandAvatarUri = readString(cursor, "brandAvatarUri")
        )
    }

    @JvmStatic
    fun parseToList(cursor: Cursor): List<ExtendedMail> {
        val result = mutableListOf<ExtendedMail>()
        // moveToNext starts from the cursor's current position, so a fresh cursor, sitting before
        // the first row, yields every row, while one already on row 0 skips that row. An empty
        // cursor gives an empty list.
        while (cursor.moveToNext()) {
            result.add(parseToSingleRoomRow(cursor))
        }
        // The cursor is left open and past its last row, so closing it stays with the caller.
        return result
    }
}
