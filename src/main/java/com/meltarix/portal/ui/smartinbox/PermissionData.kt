package com.meltarix.portal.ui.smartinbox

import android.os.Parcel
import android.os.Parcelable

import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType

/**
 * Holds permission state to exchange between activities.
 *
 * @param state Permission data status
 * @param type Permission data type
 * @param version Permission data version
 */
data class PermissionData(
    val state: PermissionStatus = PermissionStatus.UNKNOWN,
    val type: PermissionType,
    val version: String = type.localVersion,
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them: state, then type, then version.
     * Changing one side without the other corrupts the data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as PermissionStatus,
        parcel.readSerializable() as PermissionType,
        parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(state)
        parcel.writeSerializable(type)
        parcel.writeString(version)
    }

    override fun describeContents(): Int = 0

    /**
     * Named CREATOR, which the Parcelable contract requires when unparcelling, including list
     * extras from getIntent.
     */
    companion object CREATOR : Parcelable.Creator<PermissionData> {
        override fun createFromParcel(parcel: Parcel): PermissionData = PermissionData(parcel)
        override fun newArray(size: Int): Array<PermissionData?> = arrayOfNulls(size)
    }
}
