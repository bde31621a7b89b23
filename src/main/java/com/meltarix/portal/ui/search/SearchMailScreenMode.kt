/*
 * Defines the modes a mail search screen can be in, and how each mode is written to and read back
 * from a Parcel. Orders carries no data. Search wraps any SearchMode. NormalSearchOnly allows only
 * a Normal mode.
 */
package com.meltarix.portal.ui.search

import android.os.Parcel
import android.os.Parcelable

sealed interface SearchMailScreenMode : Parcelable {

    /**
     * This is true only for a Search that holds a Smart mode; Orders and NormalSearchOnly always
     * give false.
     */
    val isSmartSearch: Boolean
        get() = this is Search && mode is SearchMode.Smart

    data object Orders : SearchMailScreenMode {
        override fun describeContents() = 0

        // Only a marker value is written; reading always yields the single instance
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Orders> {
            override fun createFromParcel(parcel: Parcel): Orders {
                // The marker is read only to consume it, so the read position stays matched to the
                // int that writeToParcel wrote.
                parcel.readInt()
                return Orders
            }

            override fun newArray(size: Int) = arrayOfNulls<Orders>(size)
        }
    }

    data class Search(val mode: SearchMode = SearchMode.Normal()) : SearchMailScreenMode {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeParcelable stores the mode's class with its data, so readParcelable can rebuild
            // either Normal or Smart.
            dest.writeParcelable(mode, flags)
        }

        companion object CREATOR : Parcelable.Creator<Search> {
            override fun createFromParcel(parcel: Parcel) = Search(
                mode = parcel.readParcelable(Search::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<Search>(size)
        }
    }

    data class NormalSearchOnly(val mode: SearchMode.Normal = SearchMode.Normal()) :
        SearchMailScreenMode {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Normal's fields are written without a class name, so the read side must use
            // Normal.CREATOR. This works only because the type is always Normal.
            mode.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<NormalSearchOnly> {
            override fun createFromParcel(parcel: Parcel) = NormalSearchOnly(
                mode = SearchMode.Normal.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<NormalSearchOnly>(size)
        }
    }
}
