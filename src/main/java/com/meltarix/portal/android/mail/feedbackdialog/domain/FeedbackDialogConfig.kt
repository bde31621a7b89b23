/*
 * Holds the texts and tracking values used to build the feedback dialog, and makes them Parcelable
 * by hand. writeToParcel writes the twelve fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order. Both methods must change together,
 * or every later field is read from the wrong place.
 */
package com.meltarix.portal.android.mail.feedbackdialog.domain

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Config to build the feedback dialog.
 */
@SuppressLint("ParcelCreator")
data class FeedbackDialogConfig(
    val title: String,
    val subtitle: String,
    val positiveBtnText: String,
    val negativeBtnText: String,
    val cancelBtnText: String,
    val textFieldLabel: String,
    val warningText: String,
    val campaign: String,
    val variant: String,
    val accountId: Long,
    val testGroupLabel: String,
    val optionalText: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(positiveBtnText)
        parcel.writeString(negativeBtnText)
        parcel.writeString(cancelBtnText)
        parcel.writeString(textFieldLabel)
        parcel.writeString(warningText)
        parcel.writeString(campaign)
        parcel.writeString(variant)
        // accountId is the only long, written between variant and testGroupLabel. The reader must
        // call readLong at exactly this point.
        parcel.writeLong(accountId)
        parcel.writeString(testGroupLabel)
        parcel.writeString(optionalText)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FeedbackDialogConfig> {
        /**
         * Each string read is asserted non-null with !!, so a parcel that holds a null string
         * throws NullPointerException here.
         */
        override fun createFromParcel(parcel: Parcel): FeedbackDialogConfig {
            return FeedbackDialogConfig(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FeedbackDialogConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, the name Android looks up to rebuild
         * instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeedbackDialogConfig> = Creator()
    }
}
