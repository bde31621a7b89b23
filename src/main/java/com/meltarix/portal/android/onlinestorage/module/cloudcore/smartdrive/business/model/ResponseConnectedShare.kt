/*
 * Models a connected share read from JSON that can also be passed between Android components as a
 * Parcelable. Jackson fills the constructor from the JSON keys, with shareHash taken from
 * "guestToken". writeToParcel flattens the fields in a fixed order, and Creator.createFromParcel
 * reads them back in that same order to rebuild the object.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty

data class ResponseConnectedShare(
    @JsonProperty("creationMillis")
    val creationMillis: Long,

    @JsonProperty("modificationMillis")
    val modificationMillis: Long,

    @JsonProperty("shareCreationMillis")
    val shareCreationMillis: Long?,

    @JsonProperty("shareExpirationMillis")
    val shareExpirationMillis: Long?,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("ownerName")
    val ownerName: String,

    @JsonProperty("guestToken")
    val shareHash: String,

    @JsonProperty("permission")
    val permission: SharePermission,

    @JsonProperty("hasPin")
    val hasPin: Boolean,

    @JsonProperty("guestURI")
    val guestURI: String,

    @JsonProperty("resourceType")
    val resourceType: String

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(creationMillis)
        dest.writeLong(modificationMillis)

        // Each nullable timestamp is written as an int flag, then the long only when it is
        // present. For example, null writes just 0, while 5000 writes 1 and then 5000, so the
        // reader knows whether a long follows.
        if (shareCreationMillis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(shareCreationMillis)
        }

        if (shareExpirationMillis == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(shareExpirationMillis)
        }

        dest.writeString(name)
        dest.writeString(ownerName)
        dest.writeString(shareHash)
        // permission goes through Java serialization, and the reader casts it back to
        // SharePermission.
        dest.writeSerializable(permission)
        dest.writeInt(if (hasPin) 1 else 0)
        dest.writeString(guestURI)
        dest.writeString(resourceType)
    }

    class Creator : Parcelable.Creator<ResponseConnectedShare> {
        override fun createFromParcel(parcel: Parcel): ResponseConnectedShare {
            // Values are read in exactly the order writeToParcel writes them, so changing the
            // order on one side only shifts every later value. Each !! throws if a null string is
            // read.
            return ResponseConnectedShare(
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as SharePermission,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ResponseConnectedShare?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ResponseConnectedShare> = Creator()
    }
}
