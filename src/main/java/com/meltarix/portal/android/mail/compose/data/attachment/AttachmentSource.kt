/*
 * Carries an attachment's origin across parcels as its numeric value. The companion creator maps
 * that number back to a constant through a lookup table built once from all constants.
 */
package com.meltarix.portal.android.mail.compose.data.attachment

import android.os.Parcel
import android.os.Parcelable

/*
 * AttachmentSource source where the attachment comes from
 */
enum class AttachmentSource(val value: Int) : Parcelable {
    LOCAL_FILESYSTEM(0),
    SMART_DRIVE(1),
    FORWARDED(2);

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.value)
    }

    companion object CREATOR : Parcelable.Creator<AttachmentSource> {
        private val map = values().associateBy(AttachmentSource::value)
        fun fromInt(type: Int): AttachmentSource? = map[type]

        override fun createFromParcel(parcel: Parcel): AttachmentSource {
            // This throws a NullPointerException when the parcel holds a number with no matching
            // constant, whereas fromInt returns null for it.
            return fromInt(parcel.readInt())!!
        }

        override fun newArray(size: Int): Array<AttachmentSource?> {
            return arrayOfNulls(size)
        }
    }
}
