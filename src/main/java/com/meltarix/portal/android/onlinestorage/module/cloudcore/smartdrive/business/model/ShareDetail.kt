/*
 * Holds one resource's share settings and can be built from a database cursor row or rebuilt from
 * an Android Parcel. The cursor path maps the columns resource_id, shareUri, expirationMillis and
 * three 0/1 flag columns, and never fills pin. The parcel path reads the fields in exactly the
 * order that writeToParcel writes them, so the two must change together.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import android.database.Cursor
import android.os.Parcel
import android.os.Parcelable

data class ShareDetail(
    val resourceId: String,
    val shareId: String?,
    val pin: String?,
    val expirationDate: Long,
    val writable: Boolean,
    val hasPin: Boolean,
    val notificationsEnabled: Boolean
) : Parcelable {

    /**
     * Reads in the same order that writeToParcel writes; resourceId must be non-null, or the !!
     * throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    ) {
    }

    /**
     * A flag counts as true only when its column holds exactly 1, so a stored 2 reads as false.
     */
    constructor(cursor: Cursor) : this(
        cursor.getString(cursor.getColumnIndex("resource_id")),
        cursor.getString(cursor.getColumnIndex("shareUri")),
        null,
        cursor.getLong(cursor.getColumnIndex("expirationMillis")),
        cursor.getInt(cursor.getColumnIndex("writable")) == 1,
        cursor.getInt(cursor.getColumnIndex("hasPin")) == 1,
        cursor.getInt(cursor.getColumnIndex("notificationsEnabled")) == 1
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceId)
        parcel.writeString(shareId)
        parcel.writeString(pin)
        parcel.writeLong(expirationDate)
        parcel.writeByte(if (writable) 1 else 0)
        parcel.writeByte(if (hasPin) 1 else 0)
        parcel.writeByte(if (notificationsEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareDetail> {
        override fun createFromParcel(parcel: Parcel): ShareDetail? {
            return ShareDetail(parcel)
        }

        override fun newArray(size: Int): Array<ShareDetail?> {
            return arrayOfNulls(size)
        }
    }
}
