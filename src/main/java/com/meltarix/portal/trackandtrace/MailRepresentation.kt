/*
 * Holds one mail's data: identity, header text, read and reply flags, trusted-sender and PGP
 * markers, contact details and attachments, shared through ShippableRepresentation.
 */
package com.meltarix.portal.trackandtrace

import android.net.Uri
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.commons.trusteddialog.TrustedConfiguration

/**
 * The four var properties start empty or zero and can be set after construction. Because they are
 * in the primary constructor, equals, hashCode and copy include them. Changing one after the
 * object is stored as a map key or set element stops lookups from finding it.
 */
data class MailRepresentation(
    val mailId: Long?,
    val mailUid: String,
    val folderId: Long,
    val subject: String?,
    val sender: String?,
    val internalDate: Long,
    val priority: Int,
    val preview: String?,
    val hasAttachments: Boolean,
    val isUnread: Boolean,
    val isForwarded: Boolean,
    val isAnswered: Boolean,
    val isStarred: Boolean,
    val trustedLogoId: String?,
    val sealUri: String?,
    val pgpType: String?,
    var previewDownloaded: Int = 0,
    var contactUri: Optional<Uri> = Optional.empty(),
    var contactColor: Int = 0,
    var trustedConfiguration: TrustedConfiguration = TrustedConfiguration(),
    val trustedImages: List<String> = listOf(),
    val trustedDiscountOffers: List<TrustedDialogDiscountOfferEntity> = listOf(),
    val attachments: List<AttachmentRepresentation>,
    val brandAvatarUri: String?,
    val fullFolderName: String?
) : ShippableRepresentation
