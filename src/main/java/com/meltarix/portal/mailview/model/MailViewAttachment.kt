/*
 * Holds one attachment of a mail, with its identifiers, URIs, size and type. Six properties are
 * var, so they can change after construction.
 */
package com.meltarix.portal.mailview.model

import android.net.Uri

/**
 * As a data class, equals and hashCode use every constructor property, so changing a var field
 * changes the hash of an instance already stored in a hash-based collection.
 */
data class MailViewAttachment(
    val id: Long,
    val name: String,
    val attachmentUri: String?,
    var temporaryUriFactoryUri: String?,
    var attachmentLocalPathUri: Uri?,
    val size: Long,
    val attachmentId: Long,
    var accountId: Long,
    var status: Int,
    var action: Int,
    var androidStoreData: String?,
    val mailId: Long,
    val contentType: String,
    val cid: String?,
    val inline: Boolean
)
