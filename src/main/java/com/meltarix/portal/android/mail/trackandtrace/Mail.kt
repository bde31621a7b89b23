/*
 * Builds an order-linked mail model for track-and-trace from a stored MailEntity and its
 * attachment rows. The data class satisfies Shippable and TrackableMail by overriding several
 * constructor properties. fromMailEntity copies the entity's columns, fills in defaults for null
 * values, and converts attachments keyed by the mail's local id. The var fields keep their
 * defaults until a caller assigns them after construction.
 */
package com.meltarix.portal.android.mail.trackandtrace

import android.content.Context
import android.net.Uri
import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity
import com.meltarix.portal.android.lib.util.Optional
import com.meltarix.portal.android.mail.commons.core.TrackableMail
import com.meltarix.portal.android.mail.commons.trusteddialog.TrustedConfiguration
import com.meltarix.portal.android.mail.mailutils.FileTypeInfoRes

/**
 * Data class equality and copy include the var fields, so reassigning contactUri, trustedImages
 * and the like changes what equals compares.
 */
data class Mail(
    val genericOrderId: String,
    val mailId: Long,
    val mailUid: String,
    val folderId: Long,
    val accountId: Long,
    val subject: String?,
    val sender: String?,
    val from: String?,
    val internalDate: Long,
    val priority: Int,
    val preview: String?,
    override val hasAttachments: Boolean,
    override val isUnread: Boolean,
    val isForwarded: Boolean,
    val isAnswered: Boolean,
    override val isStarred: Boolean,
    override val trustedLogoId: String?,
    override val sealUri: String?,
    val pgpType: String?,
    var previewDownloaded: Int = 0,
    var contactUri: Optional<Uri> = Optional.empty(),
    var contactColor: Int = 0,
    val attachments: List<Attachment>,
    var trustedConfiguration: TrustedConfiguration = TrustedConfiguration(),
    var trustedImages: List<String> = emptyList(),
    var trustedDiscountOffers: List<TrustedDialogDiscountOfferEntity> = emptyList(),
    var isSchemaOrgMail: Boolean = false,
    override val trustedCheckId: String?,
    override val brandAvatarUri: String?,
    val fullFolderName: String? = null

) : Shippable, TrackableMail {
    /**
     * uuid takes the remote mail uid, not the local mailId.
     */
    override val uuid: String = mailUid

    companion object {
        /**
         * Attachments are looked up by the entity's local id, and a mail with no map entry gets an
         * empty list. Constructor parameters not passed here keep their defaults, such as
         * contactColor 0 and isSchemaOrgMail false.
         */
        fun fromMailEntity(
            genericOrderId: String,
            mailListEntity: MailEntity,
            attachmentsMap: Map<Long, List<AttachmentEntity>>,
            context: Context,
            fullFolderName: String? = null
        ): Mail {
            // Inside with, names such as id and subject resolve to the entity's properties.
            with(mailListEntity) {
                return Mail(
                    genericOrderId = genericOrderId,
                    mailId = id,
                    mailUid = remoteMailUid,
                    folderId = folderId,
                    accountId = accountId,
                    subject = subject,
                    sender = sender,
                    from = from,
                    internalDate = internalDate,
                    priority = priority ?: 3,
                    preview = preview,
                    hasAttachments = hasAttachments,
                    isUnread = isUnread,
                    isForwarded = isForwarded,
                    isAnswered = isAnswered,
                    isStarred = isStarred,
                    trustedLogoId = trustedLogoId,
                    sealUri = sealUri,
                    previewDownloaded = previewDownloaded ?: 0,
                    pgpType = pgpType,
                    attachments = attachmentsMap[id]?.map {
                        // A null attachment name is passed as an empty string. The result supplies
                        // both the mini icon and whether the extension is trimmed.
                        val fileTypeInfo = FileTypeInfoRes(
                            context,
                            it.contentType, it.name.orEmpty()
                        )
                        // Falls back to the local row id when no remote attachment id is set
                        val attachmentId = if (it.attachmentId < 0) it.id else it.attachmentId.toLong()
                        Attachment(
                            fileName = it.name?.let {
                                if (fileTypeInfo.isKnownFormat) {
                                    // For a known format, "invoice.pdf" becomes "invoice". A name
                                    // with no dot stays whole, because substringBeforeLast returns
                                    // the full string when the delimiter is missing.
                                    it.substringBeforeLast('.')
                                } else {
                                    // For unknown formats the name keeps its extension, and a null
                                    // name becomes "".
                                    it
                                }
                            } ?: "",
                            iconAttrRes = fileTypeInfo.iconMiniAttrRes,
                            id = attachmentId,
                            mailId = mailListEntity.id,
                            contentType = it.contentType
                        )
                    } ?: emptyList(),
                    trustedCheckId = trustedCheckId,
                    brandAvatarUri = brandAvatarUri,
                    fullFolderName = fullFolderName
                )
            }
        }
    }
}
