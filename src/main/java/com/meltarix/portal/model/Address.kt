/*
 * Holds a mail address and an optional personal name, and writes both strings to a Parcel by hand
 * in a fixed order.
 */
package com.meltarix.portal.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A data class representing a mail address. CONSIDERATION : where to put this class in general?
 */
data class Address(val address: String?, val personal: String?) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes, so changing either side swaps the two
     * fields.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(personal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(parcel)
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * An empty name counts as missing, so ("a@x", "") gives "a@x".
     */
    fun toPersonalOrAddress(): String? = personal?.ifEmpty { null } ?: address
}
