/*
 * Holds one draft attachment's metadata and URIs and moves it across parcels. writeToParcel writes
 * the fields in declaration order, and the Parcel constructor, reached through the companion
 * creator, reads them back in that same order. A placeholder is recognised by a reserved name
 * combined with the in-progress status.
 */
package com.meltarix.portal.android.mail.compose.data.attachment

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * Transient representation of an attachment that has been picked by the user
 * and included in the currently edited draft.
 */
data class ComposeAttachmentRepresentation(
    val name: String?,
    val id: Long?,
    val contentType: String?,
    val size: Long?,
    val base64EncodedSize: Long,
    val uri: Uri,
    val localUri: Uri,
    val thumbnailUri: Uri,
    /**
     * Unique ID to identify this attachment.
     */
    val temporaryUuid: String,
    /**
     * Source of this attachment.
     */
    val attachmentSource: AttachmentSource,
    /**
     * Current status of this attachment.
     */
    val attachmentStatus: AttachmentStatus
) : Parcelable {
    /**
     * The reads must mirror writeToParcel step for step, since a parcel holds no field names. The
     * !! calls throw if a URI, the UUID, the source or the status comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as Long?,
        parcel.readLong(),
        parcel.readParcelable(Uri::class.java.classLoader)!!,
        parcel.readParcelable(Uri::class.java.classLoader)!!,
        parcel.readParcelable(Uri::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(AttachmentSource::class.java.classLoader)!!,
        parcel.readParcelable(AttachmentStatus::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Unlike writeLong, writeValue records a type tag, so a null id or size survives the round
        // trip and is read back as null.
        parcel.writeValue(id)
        parcel.writeString(contentType)
        parcel.writeValue(size)
        parcel.writeLong(base64EncodedSize)
        parcel.writeParcelable(uri, flags)
        parcel.writeParcelable(localUri, flags)
        parcel.writeParcelable(thumbnailUri, flags)
        parcel.writeString(temporaryUuid)
        parcel.writeParcelable(attachmentSource, flags)
        parcel.writeParcelable(attachmentStatus, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both checks are needed, since a name equal to the reserved placeholder with DOWNLOADED
     * status yields false.
     */
    fun isPlaceHolderAttachment(): Boolean =
        if (name == PLACEHOLDER_ATTACHMENT && attachmentStatus == AttachmentStatus.IN_PROGRESS) {
            true
        } else {
            false
        }

    companion object CREATOR : Parcelable.Creator<ComposeAttachmentRepresentation> {
        /**
         * This reserved name, together with IN_PROGRESS status, marks a placeholder attachment.
         */
        const val PLACEHOLDER_ATTACHMENT = "placeholder_attachment"

        override fun createFromParcel(parcel: Parcel): ComposeAttachmentRepresentation {
            return ComposeAttachmentRepresentation(parcel)
        }

        override fun newArray(size: Int): Array<ComposeAttachmentRepresentation?> {
            return arrayOfNulls(size)
        }
    }
}
