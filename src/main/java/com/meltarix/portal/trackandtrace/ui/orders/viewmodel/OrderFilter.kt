/*
 * Makes the two order filters Parcelable by writing each constant's name and reading it back
 * through CREATOR.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import android.os.Parcel
import android.os.Parcelable

enum class OrderFilter() : Parcelable {
    UNREAD, ATTACHMENTS;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<OrderFilter> {
        override fun createFromParcel(parcel: Parcel): OrderFilter {
            // Throws if the string read is null or matches no constant, so renaming a constant
            // breaks parcels written earlier.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OrderFilter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderFilter> = Creator()
    }
}
