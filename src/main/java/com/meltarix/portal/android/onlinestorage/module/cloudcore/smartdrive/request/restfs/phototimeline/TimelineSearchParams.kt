/*
 * Holds the filters for a photo timeline search and turns them into a Parcel and back. Each
 * nullable number or list is written as an int marker, 0 for absent or 1 for present, followed by
 * its value. The media type is stored by enum name and the text filter as a nullable string.
 * createFromParcel must read the fields in exactly the order writeToParcel writes them, or every
 * later value is read from the wrong position.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.phototimeline

import android.os.Parcel
import android.os.Parcelable

data class TimelineSearchParams(
    val mType: SearchMediaType = SearchMediaType.ALL,
    val fromYear: Int? = null,
    val toYear: Int? = null,
    val geoSearchByText: String? = null,
    val geoSearchByIds: List<GeoSearch>? = null,
    val fromDateMs: Long? = null,
    val toDateMs: Long? = null
) : Parcelable {
    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // mType is stored by constant name, so reading it back with valueOf only works while a
        // constant of that name still exists.
        dest.writeString(mType.name)
        // For example, fromYear = 2019 writes 1 then 2019, while null writes only 0 and no value.
        if (fromYear == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fromYear)
        }
        if (toYear == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(toYear)
        }
        dest.writeString(geoSearchByText)
        if (geoSearchByIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(geoSearchByIds.size)
            // Each GeoSearch writes its own fields after the count. An empty list writes 1 then 0
            // and reads back as an empty list rather than null.
            geoSearchByIds.forEach { it -> it.writeToParcel(dest, flags) }
        }

        if (fromDateMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(fromDateMs)
        }

        if (toDateMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(toDateMs)
        }
    }

    companion object CREATOR : Parcelable.Creator<TimelineSearchParams> {

        override fun createFromParcel(input: Parcel): TimelineSearchParams {
            // The reads follow the same order as the writes: type, the two years, text, geo ids,
            // then the two dates.
            val mediaType = SearchMediaType.valueOf(input.readString()!!)
            val fromYear = if (input.readInt() == 0) null else input.readInt()
            val toYear = if (input.readInt() == 0) null else input.readInt()
            val geoSearchByText: String? = input.readString()
            var geoSearchByIds: MutableList<GeoSearch>? = null
            if (input.readInt() != 0) {
                val size = input.readInt()
                geoSearchByIds = ArrayList(size)
                for (i in 0 until size) {
                    geoSearchByIds.add(GeoSearch.CREATOR.createFromParcel(input))
                }
            }
            // The dates were written with writeLong, so they must be read with readLong to keep
            // the later reads aligned.
            val fromDateMs = if (input.readInt() == 0) null else input.readLong()
            val toDateMs = if (input.readInt() == 0) null else input.readLong()
            return TimelineSearchParams(mediaType, fromYear, toYear, geoSearchByText,
                geoSearchByIds, fromDateMs, toDateMs)
        }

        override fun newArray(size: Int): Array<TimelineSearchParams?> = arrayOfNulls(size)
    }

}
