/*
 * Names the attachment table's columns and index as constants, so SQL strings and entity
 * definitions share one spelling, and adds a path-only URI for attachment data.
 */
package com.meltarix.portal.android.database.room.contract

import android.net.Uri

object AttachmentContract {
    const val id = "_id"
    const val mailId = "mailId"
    const val contentType = "contentType"
    const val name = "name"
    const val size = "size"
    const val status = "status"
    const val contentDescription = "contentDescription"
    const val localPathUri = "localPathUri"
    const val temporaryUri = "temporaryUri"
    const val androidStoreData = "androidStoreData"
    const val uri = "uri"
    const val attachmentId = "attachmentId"
    const val contentId = "contentId"
    const val inline = "inline"

    /**
     * Lists all fourteen column names in declaration order as one SELECT projection; a column
     * added above has to be added here by hand too.
     */
    const val allFields = "_id, mailId, contentType, name, size, status, " +
            "contentDescription, localPathUri, temporaryUri, androidStoreData, " +
            "uri, attachmentId, contentId, inline"

    const val mailIdIndex = "attachment_mailId_idx"

    internal val ATTACHMENT_URI = Uri.parse("/attachment")
}
