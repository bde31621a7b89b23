/*
 * Carries the settings collected by RatingDialogBuilder as a Parcelable so they can travel in a
 * fragment's argument Bundle. writeToParcel writes the nine fields in a fixed order, and the
 * Parcel constructor reads them back in that same order.
 */
package com.meltarix.portal.android.rating.ui

import android.os.Parcel
import android.os.Parcelable

class RatingDialogData(
    val theme: Int,
    val title: String,
    val message: String,
    val iconRes: Int,
    val positiveButtonString: String,
    val negativeButtonString: String,
    val neutralButtonString: String,
    val userVoiceUrl: String,
    val cancelable: Boolean) : Parcelable {

    /**
     * Each read must match the write order in writeToParcel, and each string is asserted non-null,
     * so a parcel holding a null string throws here.
     */
    constructor(parcel: Parcel): this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(theme)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(iconRes)
        parcel.writeString(positiveButtonString)
        parcel.writeString(negativeButtonString)
        parcel.writeString(neutralButtonString)
        parcel.writeString(userVoiceUrl)
        // The boolean is stored as a byte, 1 for true and 0 for false; reading treats any nonzero
        // byte as true.
        parcel.writeByte(if (cancelable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR because Android looks up that static field to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<RatingDialogData> {
        override fun createFromParcel(parcel: Parcel): RatingDialogData {
            return RatingDialogData(parcel)
        }

        override fun newArray(size: Int): Array<RatingDialogData?> {
            return arrayOfNulls(size)
        }
    }
}
