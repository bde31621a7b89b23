package com.meltarix.portal.ui.attachment

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An attachment of a stored mail as the attachment screens show it: where it can be fetched
 * (attachmentUri), where a downloaded copy lies (attachmentLocalPathUri), its download status
 * (AttachmentStatus) and the action the user asked for (AttachmentAction).
 */
@Parcelize
data class Attachment(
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
    var mailId: Long,
    val contentType: String,
    val cid: String?,
    val inline: Boolean
) : Parcelable
