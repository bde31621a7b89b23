/*
 * Holds one share's owner, hash, type, name, PIN flag, timestamps and write, read and delete
 * rights, and passes them between Android components as a Parcelable with a hand-written Parceler.
 * A second constructor takes a nullable expiration and stores -1 for null, while creation time
 * stays nullable in memory. The companion's write and create must handle the fields in the same
 * order and with the same types.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConnectedShare(
    val ownerName: String,
    val shareHash: String,
    val resourceType: String,
    val name: String,
    val hasPin: Boolean,
    val shareExpirationMillis: Long,
    val shareCreationMillis: Long?,
    val writable: Boolean,
    val readable: Boolean,
    val deletable: Boolean,
) : Parcelable {
    /**
     * Lets callers with a nullable expiry build an instance; null expiry becomes -1.
     */
    constructor(
        ownerName: String,
        shareHash: String,
        resourceType: String,
        name: String,
        hasPin: Boolean,
        shareExpirationMillis: Long?,
        shareCreationMillis: Long?,
        writable: Boolean,
        readable: Boolean,
        deletable: Boolean
    ) : this(
        ownerName,
        shareHash,
        resourceType,
        name,
        hasPin,
        shareExpirationMillis ?: -1,
        shareCreationMillis,
        writable,
        readable,
        deletable
    )

    companion object : Parceler<ConnectedShare> {
        // readLong returns a plain long, so a null creation time that was written as -1 comes back
        // as -1, not null.
        override fun create(parcel: Parcel): ConnectedShare = ConnectedShare(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()
        )

        // Field order must match create()
        override fun ConnectedShare.write(parcel: Parcel, flags: Int) {
            parcel.writeString(ownerName)
            parcel.writeString(shareHash)
            parcel.writeString(resourceType)
            parcel.writeString(name)
            parcel.writeByte((if (hasPin) 1 else 0).toByte())
            parcel.writeLong(shareExpirationMillis)
            // A null creation time is written as -1L because the parcel slot holds a plain long.
            parcel.writeLong(shareCreationMillis ?: -1L)
            parcel.writeByte((if (writable) 1 else 0).toByte())
            parcel.writeByte((if (readable) 1 else 0).toByte())
            parcel.writeByte((if (deletable) 1 else 0).toByte())
        }
    }
}
