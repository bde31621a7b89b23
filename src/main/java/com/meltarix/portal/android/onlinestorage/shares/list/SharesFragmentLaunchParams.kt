/*
 * Launch options for the shares screen that can be passed in a Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, with booleans stored as ints.
 */
package com.meltarix.portal.android.onlinestorage.shares.list

import android.os.Parcel
import android.os.Parcelable

data class SharesFragmentLaunchParams @JvmOverloads constructor(
    val selectSharedWithMeTab: Boolean = false,
    val openResourceId: String? = null,
    val openResourceName: String? = null,
    val accountId: String? = null,
    val fromNotification: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A boolean is written as 1 or 0 and read back as true for any nonzero value.
        dest.writeInt(if (selectSharedWithMeTab) 1 else 0)
        dest.writeString(openResourceId)
        dest.writeString(openResourceName)
        dest.writeString(accountId)
        dest.writeInt(if (fromNotification) 1 else 0)
    }

    class Creator : Parcelable.Creator<SharesFragmentLaunchParams> {
        /**
         * Fields are read in exactly the order writeToParcel wrote them. A new field must be added
         * at the same position in both methods.
         */
        override fun createFromParcel(parcel: Parcel): SharesFragmentLaunchParams =
            SharesFragmentLaunchParams(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<SharesFragmentLaunchParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SharesFragmentLaunchParams> = Creator()
    }
}
