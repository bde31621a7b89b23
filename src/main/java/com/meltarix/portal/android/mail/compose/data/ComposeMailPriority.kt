/*
 * Maps each compose priority to a number and parcels only that number. The enum is rebuilt from
 * the number through fromInt when it is read back.
 */
package com.meltarix.portal.android.mail.compose.data

import android.os.Parcel
import android.os.Parcelable

enum class ComposeMailPriority(val priority: Int) : Parcelable {
    NORMAL(3),
    LOW(5),
    HIGH(1);

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(priority)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ComposeMailPriority> {
        /**
         * Any value that matches neither HIGH nor LOW falls back to NORMAL. For example, 5 gives
         * LOW, while 3 or an unknown 2 gives NORMAL.
         */
        fun fromInt(priority: Int): ComposeMailPriority =
            when (priority) {
                HIGH.priority -> HIGH
                LOW.priority -> LOW
                else -> NORMAL
            }

        override fun createFromParcel(parcel: Parcel): ComposeMailPriority {
            return fromInt(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ComposeMailPriority?> {
            return arrayOfNulls(size)
        }
    }
}
