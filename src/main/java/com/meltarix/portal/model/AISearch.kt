/*
 * Parcelable AI search result holding remote mail uids and a search state; the state is written as
 * its enum name and rebuilt with valueOf on read.
 */
package com.meltarix.portal.model

import android.os.Parcel
import android.os.Parcelable

data class AISearch(
    val remoteMailUids: List<String>,
    val state: AISearchState = AISearchState.Initial,
) : MailList, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(remoteMailUids)
        dest.writeString(state.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AISearch> {
            // Reads the fields in the same order writeToParcel wrote them; a null list or an
            // unknown state name throws.
            override fun createFromParcel(parcel: Parcel) = AISearch(
                remoteMailUids = parcel.createStringArrayList()!!,
                state = AISearchState.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<AISearch>(size)
        }
    }
}
