/*
 * Holds a Resource together with the scroll position shown for it, and can be written to and read
 * back from a Parcel. writeToParcel writes the resource and then the scroll position, and the
 * Parcel constructor reads them back in that same order.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business

import android.os.Parcel
import android.os.Parcelable
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.fragment.ScrollPosition

data class NavigationSegment(
    val resource: Resource,
    var scrollPosition: ScrollPosition? = ScrollPosition(0, 0)
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Resource::class.java.classLoader)!!,
        parcel.readParcelable(ScrollPosition::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(resource, flags)
        parcel.writeParcelable(scrollPosition, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable unparcelling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<NavigationSegment> {
        override fun createFromParcel(parcel: Parcel): NavigationSegment {
            return NavigationSegment(parcel)
        }

        override fun newArray(size: Int): Array<NavigationSegment?> {
            return arrayOfNulls(size)
        }
    }
}
