/*
 * Carries a download state across parcels by its ordinal, and the creator indexes values() with
 * the int it reads, so parcel data depends on declaration order.
 */
package com.meltarix.portal.android.mail.compose.data.attachment

import android.os.Parcel
import android.os.Parcelable

enum class AttachmentStatus : Parcelable {
    NOT_DOWNLOADED,
    DOWNLOADED,
    IN_PROGRESS;

    /**
     * This is one-based, so NOT_DOWNLOADED is 1 and IN_PROGRESS is 3, while parcels use the
     * zero-based ordinal instead.
     */
    val value
        get() = ordinal + 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<AttachmentStatus> {
        override fun createFromParcel(parcel: Parcel): AttachmentStatus {
            return values()[parcel.readInt()]
        }

        override fun newArray(size: Int): Array<AttachmentStatus?> {
            return arrayOfNulls(size)
        }
    }
}
