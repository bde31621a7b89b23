package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable

/**
 * [Parcelable] mail account information for slim client consumers to authenticate against SmartDrive.
 *
 * @param accountUuid mail account uuid
 * @param account Android [Account] object
 * @param contextEndpoint SmartDrive context endpoint
 */
data class SmartDriveCredentials(
    val accountUuid: String,
    val account: Account,
    val contextEndpoint: String
) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other corrupts unparcelling. The !! calls throw if a field was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(Account::class.java.classLoader)!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountUuid)
        parcel.writeParcelable(account, flags)
        parcel.writeString(contextEndpoint)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SmartDriveCredentials> {
        override fun createFromParcel(parcel: Parcel): SmartDriveCredentials = SmartDriveCredentials(parcel)

        override fun newArray(size: Int): Array<SmartDriveCredentials?> = arrayOfNulls(size)
    }
}
