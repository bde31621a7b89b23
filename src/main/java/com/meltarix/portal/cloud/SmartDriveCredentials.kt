/*
 * Parcelable holder for an account's uuid, its Android Account and a context endpoint, so the
 * three can be passed between components.
 */
package com.meltarix.portal.cloud

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable

data class SmartDriveCredentials(val accountUuid: String, val account: Account, val contextEndpoint: String) :
    Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them. A missing value throws at the
     * !! instead of producing a half-filled object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(Account::class.java.classLoader)!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountUuid)
        parcel.writeParcelable(account, flags)
        parcel.writeString(contextEndpoint)
    }

    companion object CREATOR : Parcelable.Creator<SmartDriveCredentials> {
        override fun createFromParcel(parcel: Parcel): SmartDriveCredentials {
            return SmartDriveCredentials(parcel)
        }

        override fun newArray(size: Int): Array<SmartDriveCredentials?> {
            return arrayOfNulls(size)
        }
    }
}
