/*
 * Holds the two integer values of one onboarding page and lets them travel through a Parcel,
 * written and read back as two ints in the same order.
 */
package com.meltarix.portal.android.onlinestorage.advertising.onboarding

import android.os.Parcel
import android.os.Parcelable

data class OnboardingPageModel(
    val largeImage: Int,
    val text: Int
) : Parcelable {
    /**
     * Reads largeImage first and then text; this order must match writeToParcel, or the two values
     * come back swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(largeImage)
        parcel.writeInt(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingPageModel> {
        override fun createFromParcel(parcel: Parcel): OnboardingPageModel {
            return OnboardingPageModel(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingPageModel?> {
            return arrayOfNulls(size)
        }
    }
}
