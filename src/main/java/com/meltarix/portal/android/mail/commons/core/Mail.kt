/*
 * Mail holds one message's addresses, subject, flags, body locations and trust data, and can
 * travel between Android components as a Parcelable. writeToParcel writes every field in a fixed
 * order, and the private Parcel constructor reads them back in exactly that order, so the two must
 * be edited together. Nullable numbers and booleans are preceded by a presence int, 0 for null and
 * 1 for a value that follows. CREATOR is what the platform calls to rebuild an instance, and
 * toMailMessageInfo projects a Mail into the tracking model.
 */
package com.meltarix.portal.android.mail.commons.core

import android.os.Parcel
import android.os.Parcelable

import com.meltarix.portal.MailUriHelper
import com.meltarix.portal.android.mail.tracking2.model.MailMessageInfo

/**
 * As a data class, equality and hashCode cover every constructor property, including the mutable
 * isStarred and dispositionNotificationExpected, so changing either changes how an instance
 * compares and hashes.
 */
data class Mail(
    val id: Long = 0L,
    val uid: String,
    val folderId: Long,
    val accountId: Long,
    val isHidden: Int,
    val subject: String? = null,
    val sender: String? = null,
    val from: String? = null,
    val replyTo: String? = null,
    val to: String? = null,
    val cc: String? = null,
    val bcc: String? = null,
    val date: Long? = null,
    val internalDate: Long = 0L,
    val priority: Int? = null,
    var dispositionNotificationExpected: Boolean = false,
    val localBodyUri: String? = null,
    val preview: String? = null,
    val hasAttachments: Boolean = false,
    val hasNonInlineAttachments: Boolean = false,
    val isUnread: Boolean = false,
    val isForwarded: Boolean = false,
    val isAnswered: Boolean = false,
    var isStarred: Boolean = false,
    val syncStatus: Int? = null,
    val isVisible: Boolean = false,
    override val sealUri: String? = null,
    val isTrusted: Boolean? = false,
    override val trustedLogoId: String? = null,
    override val trustedCheckId: String? = null,
    val shouldShowPictures: Boolean = false,
    val bodyDownloaded: Int? = null,
    val mailBodyUri: String? = null,
    val pgpType: String? = null,
    val hasImages: Boolean = false,
    val hasHtmlDisplayPart: Boolean = false,
    val hasDisplayParts: Boolean = false,
    val mailType: String? = null,
    val newsletterUnsubscribeUri: String? = null,
    val isOneClickNewsletterUnsubscription: Boolean = false,
    val textBodyDownloaded: Int = 0,
    override val brandAvatarUri: String? = null,
    val contentTrusted: Boolean? = null,
    val groupIds: List<String> = emptyList(),
    val mailSenderId: String? = null
) : Parcelable, TrustedMail {

    // The uid is parsed with MailUriHelper.parseMailId, and the URI list keeps sealUri before
    // brandAvatarUri while dropping nulls. For example, a null sealUri and a set brandAvatarUri
    // give a one-element list, and both null give an empty list.
    fun toMailMessageInfo(): MailMessageInfo = MailMessageInfo(
        MailUriHelper.parseMailId(this.uid),
        this.isUnread,
        this.isStarred,
        this.hasAttachments,
        this.trustedCheckId,
        this.trustedLogoId,
        listOfNotNull(sealUri, brandAvatarUri)
    )

    // Kotlin evaluates named arguments in the order they are written, so this list is the read
    // order and must match writeToParcel step by step. A nullable field reads its presence int
    // first and reads the value only when that int is not 0. The !! on uid and groupIds throws
    // NullPointerException if the parcel holds null there. A parcel that marks isTrusted absent
    // yields null, not the primary constructor's default of false.
    private constructor(parcel: Parcel) : this(
        id = parcel.readLong(),
        uid = parcel.readString()!!,
        folderId = parcel.readLong(),
        accountId = parcel.readLong(),
        isHidden = parcel.readInt(),
        subject = parcel.readString(),
        sender = parcel.readString(),
        from = parcel.readString(),
        replyTo = parcel.readString(),
        to = parcel.readString(),
        cc = parcel.readString(),
        bcc = parcel.readString(),
        date = if (parcel.readInt() == 0) null else parcel.readLong(),
        internalDate = parcel.readLong(),
        priority = if (parcel.readInt() == 0) null else parcel.readInt(),
        dispositionNotificationExpected = parcel.readInt() != 0,
        localBodyUri = parcel.readString(),
        preview = parcel.readString(),
        hasAttachments = parcel.readInt() != 0,
        hasNonInlineAttachments = parcel.readInt() != 0,
        isUnread = parcel.readInt() != 0,
        isForwarded = parcel.readInt() != 0,
        isAnswered = parcel.readInt() != 0,
        isStarred = parcel.readInt() != 0,
        syncStatus = if (parcel.readInt() == 0) null else parcel.readInt(),
        isVisible = parcel.readInt() != 0,
        sealUri = parcel.readString(),
        isTrusted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        trustedLogoId = parcel.readString(),
        trustedCheckId = parcel.readString(),
        shouldShowPictures = parcel.readInt() != 0,
        bodyDownloaded = if (parcel.readInt() == 0) null else parcel.readInt(),
        mailBodyUri = parcel.readString(),
        pgpType = parcel.readString(),
        hasImages = parcel.readInt() != 0,
        hasHtmlDisplayPart = parcel.readInt() != 0,
        hasDisplayParts = parcel.readInt() != 0,
        mailType = parcel.readString(),
        newsletterUnsubscribeUri = parcel.readString(),
        isOneClickNewsletterUnsubscription = parcel.readInt() != 0,
        textBodyDownloaded = parcel.readInt(),
        brandAvatarUri = parcel.readString(),
        contentTrusted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        groupIds = parcel.createStringArrayList()!!,
        mailSenderId = parcel.readString()
    )

    // Fields are written in property order, and each write here has a matching read in the Parcel
    // constructor.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(uid)
        parcel.writeLong(folderId)
        parcel.writeLong(accountId)
        parcel.writeInt(isHidden)
        parcel.writeString(subject)
        parcel.writeString(sender)
        parcel.writeString(from)
        parcel.writeString(replyTo)
        parcel.writeString(to)
        parcel.writeString(cc)
        parcel.writeString(bcc)
        // A null date writes only a single 0, while a date of 5 writes 1 and then 5L. The reader
        // relies on this flag to know whether a long follows.
        if (date == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            date.let { parcel.writeLong(it) }
        }
        parcel.writeLong(internalDate)
        if (priority == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            priority.let { parcel.writeInt(it) }
        }
        // Booleans are written as 1 or 0 and read back as true for any non-zero int.
        parcel.writeInt(if (dispositionNotificationExpected) 1 else 0)
        parcel.writeString(localBodyUri)
        parcel.writeString(preview)
        parcel.writeInt(if (hasAttachments) 1 else 0)
        parcel.writeInt(if (hasNonInlineAttachments) 1 else 0)
        parcel.writeInt(if (isUnread) 1 else 0)
        parcel.writeInt(if (isForwarded) 1 else 0)
        parcel.writeInt(if (isAnswered) 1 else 0)
        parcel.writeInt(if (isStarred) 1 else 0)
        if (syncStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            syncStatus.let { parcel.writeInt(it) }
        }
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeString(sealUri)
        // A present isTrusted takes two ints, the presence flag 1 and then 1 or 0 for its value,
        // so true, false and null all survive the round trip.
        if (isTrusted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            isTrusted.let { parcel.writeInt(if (it) 1 else 0) }
        }
        parcel.writeString(trustedLogoId)
        parcel.writeString(trustedCheckId)
        parcel.writeInt(if (shouldShowPictures) 1 else 0)
        if (bodyDownloaded == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bodyDownloaded.let { parcel.writeInt(it) }
        }
        parcel.writeString(mailBodyUri)
        parcel.writeString(pgpType)
        parcel.writeInt(if (hasImages) 1 else 0)
        parcel.writeInt(if (hasHtmlDisplayPart) 1 else 0)
        parcel.writeInt(if (hasDisplayParts) 1 else 0)
        parcel.writeString(mailType)
        parcel.writeString(newsletterUnsubscribeUri)
        parcel.writeInt(if (isOneClickNewsletterUnsubscription) 1 else 0)
        // textBodyDownloaded is non-null, so it is written directly with no presence flag, unlike
        // bodyDownloaded above.
        parcel.writeInt(textBodyDownloaded)
        parcel.writeString(brandAvatarUri)
        if (contentTrusted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            contentTrusted.let { parcel.writeInt(if (it) 1 else 0) }
        }
        // Read back with createStringArrayList, so an empty groupIds list is restored as an empty
        // list.
        parcel.writeStringList(groupIds)
        parcel.writeString(mailSenderId)
    }

    // Returning 0 declares that the parcel carries no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The platform looks for a static field named CREATOR, and naming the companion object CREATOR
    // provides that field.
    companion object CREATOR : Parcelable.Creator<Mail> {
        override fun createFromParcel(parcel: Parcel): Mail {
            return Mail(parcel)
        }

        /**
         * The platform fills the returned array of nulls with unparcelled instances.
         */
        override fun newArray(size: Int): Array<Mail?> {
            return arrayOfNulls(size)
        }
    }
}
