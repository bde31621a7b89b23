/*
 * Carries an uploaded file's name and id through fragment arguments as a Parcelable; writeToParcel
 * and the Parcel constructor must keep the same field order, name then id.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser

import android.os.Parcel
import android.os.Parcelable

data class UploadedInternalFile(
    val name: String,
    val id: Long
) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel wrote them; a null name throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the platform finds it when unparcelling from a Bundle.
     */
    companion object CREATOR : Parcelable.Creator<UploadedInternalFile> {
        override fun createFromParcel(parcel: Parcel): UploadedInternalFile {
            return UploadedInternalFile(parcel)
        }

        override fun newArray(size: Int): Array<UploadedInternalFile?> {
            return arrayOfNulls(size)
        }
    }
}
