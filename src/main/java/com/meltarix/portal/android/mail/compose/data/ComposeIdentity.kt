/*
 * Holds one sending identity and makes it Parcelable: writeToParcel and the Parcel constructor
 * must keep the same field order, and CREATOR rebuilds instances through that constructor.
 */
package com.meltarix.portal.android.mail.compose.data

import android.os.Parcel
import android.os.Parcelable

data class ComposeIdentity(
    val id: Long = 0L,
    val identity: String = "",
    val address: String = "",
    val name: String = "",
    val signature: String = "",
    val accountId: Long = 0L
) : Parcelable {
    fun hasSignature(): Boolean {
        return signature.isNotBlank()
    }

    /**
     * Reads follow writeToParcel's order of long, four strings, long; the !! throws if a string
     * came back null, which the non-null properties avoid on writing.
     */
    @Suppress("MagicNumber")
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(identity)
        parcel.writeString(address)
        parcel.writeString(name)
        parcel.writeString(signature)
        parcel.writeLong(accountId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns only the identity string, so string templates and logs show just that value.
     */
    override fun toString(): String {
        return identity
    }

    companion object CREATOR : Parcelable.Creator<ComposeIdentity> {
        override fun createFromParcel(parcel: Parcel): ComposeIdentity {
            return ComposeIdentity(parcel)
        }

        override fun newArray(size: Int): Array<ComposeIdentity?> {
            return arrayOfNulls(size)
        }
    }
}
