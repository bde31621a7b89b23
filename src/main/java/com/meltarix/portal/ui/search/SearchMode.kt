/*
 * Represents the two kinds of search and how each is written to a Parcel. Normal holds a state and
 * a query. Smart holds a state.
 */
package com.meltarix.portal.ui.search

import android.os.Parcel
import android.os.Parcelable
import com.meltarix.portal.model.NormalSearchState
import com.meltarix.portal.model.SmartSearchState

sealed interface SearchMode : Parcelable {

    data class Normal(
        val state: NormalSearchState = NormalSearchState.Initial,
        val query: String = "",
    ) : SearchMode {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The state is written by its enum name and the query comes after it. createFromParcel
            // reads them in this same order, so changing the order on either side breaks
            // restoring.
            dest.writeString(state.name)
            dest.writeString(query)
        }

        companion object CREATOR : Parcelable.Creator<Normal> {
            override fun createFromParcel(parcel: Parcel) = Normal(
                state = parcel.readString().let {
                    // valueOf throws if the stored name no longer matches any constant.
                    NormalSearchState.valueOf(it!!)
                },
                query = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Normal>(size)
        }
    }

    data class Smart(
        val state: SmartSearchState = SmartSearchState.Initial,
    ) : SearchMode {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The state is written as a Parcelable with its class, so readParcelable can rebuild
            // the concrete state.
            dest.writeParcelable(state, flags)
        }

        companion object CREATOR : Parcelable.Creator<Smart> {
            override fun createFromParcel(parcel: Parcel) = Smart(
                state = parcel.readParcelable(Smart::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<Smart>(size)
        }
    }
}
