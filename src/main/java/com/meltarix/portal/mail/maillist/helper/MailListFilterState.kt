/*
 * Holds a read-only map from each mail list to its chosen filters and lets that map be written to
 * and read back from a Parcel. Iterating over it yields the map entries. writeToParcel and
 * createFromParcel must keep the same layout: the entry count first, then for each entry the mail
 * list parcelable, its filter count and each filter's enum name.
 */
package com.meltarix.portal.mail.maillist.helper

import android.os.Parcel
import android.os.Parcelable
import com.meltarix.portal.model.MailList
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter

data class MailListFilterState(private val immutableState: Map<MailList, List<MailFilter>>) : Parcelable,
    Iterable<Map.Entry<MailList, List<MailFilter>>> {
    override fun iterator(): Iterator<Map.Entry<MailList, List<MailFilter>>> = immutableState.iterator()

    companion object CREATOR : Parcelable.Creator<MailListFilterState> {
        override fun createFromParcel(parcel: Parcel): MailListFilterState {
            // Reads fields in the same order writeToParcel wrote them. A missing mail list or
            // filter name fails the null assertion, and a name that matches no MailFilter constant
            // makes valueOf throw.
            val size = parcel.readInt()
            val accumulator = mutableMapOf<MailList, List<MailFilter>>()

            (0 until size).forEach { _ ->
                val mailList =
                    parcel.readParcelable<MailList>(MailListFilterState::class.java.classLoader)!!

                val filterCount = parcel.readInt()
                val mailFilters = (0 until filterCount).map { _ ->
                    MailFilter.valueOf(parcel.readString()!!)
                }
                accumulator[mailList] = mailFilters
            }
            return MailListFilterState(accumulator)
        }

        override fun newArray(size: Int): Array<MailListFilterState?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        val filterMap = immutableState
        writeInt(filterMap.size)
        filterMap.forEach { (mailList, filters) ->
            writeParcelable(mailList, flags)
            writeInt(filters.size)
            // Filters are written by enum name, so a renamed MailFilter constant cannot be read
            // back from an earlier parcel.
            filters.forEach { writeString(it.name) }
        }
    }
}
