/*
 * A mail address with an optional personal name that can be passed between Android components as a
 * Parcelable. The secondary constructor reads the two strings in the same order that writeToParcel
 * writes them, address then personal, so swapping either order would swap the fields. The CREATOR
 * companion rebuilds instances through that constructor.
 */
package com.meltarix.portal.android.mail.compose.data

import android.os.Parcel
import android.os.Parcelable

data class Address(
        val address: String?,
        val personal: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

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
}
