/*
 * Pairs a GeoLocationType with an id and makes the pair Parcelable.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline

import android.os.Parcel
import android.os.Parcelable

data class GeoSearch(
        val type: GeoLocationType,
        val id: String
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the enum by its constant name so that valueOf can restore it, then the id;
        // createFromParcel must read in this same order.
        dest.writeString(type.name)
        dest.writeString(id)
    }

    companion object CREATOR : Parcelable.Creator<GeoSearch> {
        override fun createFromParcel(parcel: Parcel): GeoSearch {
            // A null string or an unknown constant name throws here instead of producing a partial
            // object.
            return GeoSearch(GeoLocationType.valueOf(parcel.readString()!!), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GeoSearch?> {
            return arrayOfNulls(size)
        }
    }
}
