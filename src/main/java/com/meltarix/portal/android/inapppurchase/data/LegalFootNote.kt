/*
 * Holds legal footnote data either as remote legal text with remarks or as a local contract URL,
 * and both forms are Parcelable. Each variant writes its nullable strings in declaration order,
 * and its CREATOR reads them back positionally in that same order.
 */
package com.meltarix.portal.android.inapppurchase.data

import android.os.Parcel
import android.os.Parcelable

sealed interface LegalFootNote : Parcelable {
    /**
     * The remote legal text with its remarks.
     */
    data class Remote(
        val legalText: String?,
        val remarks: String?
    ) : LegalFootNote {
        override fun describeContents(): Int = 0

        /**
         * legalText is written before remarks and read in that order, so swapping one side would
         * exchange the two values.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(legalText)
            parcel.writeString(remarks)
        }

        companion object CREATOR : Parcelable.Creator<Remote> {
            override fun createFromParcel(parcel: Parcel): Remote {
                // Neither read uses !!, because both fields are nullable and a null simply
                // round-trips.
                return Remote(
                    legalText = parcel.readString(),
                    remarks = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Remote?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The local legal foot note with a contract url.
     */
    data class Local(
        val contractUrl: String?
    ) : LegalFootNote {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(contractUrl)
        }

        companion object CREATOR : Parcelable.Creator<Local> {
            override fun createFromParcel(parcel: Parcel): Local {
                // The single nullable string is read back by position, matching the one write in
                // writeToParcel.
                return Local(parcel.readString())
            }

            override fun newArray(size: Int): Array<Local?> {
                return arrayOfNulls(size)
            }
        }
    }
}
