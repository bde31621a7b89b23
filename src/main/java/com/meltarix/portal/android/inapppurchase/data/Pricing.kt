/*
 * Carries a display price, a billing period and a trial length in days, and makes them Parcelable:
 * writeToParcel writes the three fields in order, and CREATOR rebuilds them in that same order
 * through the private constructor.
 */
package com.meltarix.portal.android.inapppurchase.data

import android.os.Parcel
import android.os.Parcelable

data class Pricing(
    val price: String,
    val pricingPeriod: PricingPeriod,
    val trialPeriodDays: Int
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(price)
        // The period is written as its enum name, so reading it back with valueOf throws if the
        // name matches no PricingPeriod constant.
        parcel.writeString(pricingPeriod.name)
        parcel.writeInt(trialPeriodDays)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Pricing> {
            override fun createFromParcel(parcel: Parcel): Pricing {
                return Pricing(parcel)
            }

            override fun newArray(size: Int): Array<Pricing?> {
                return arrayOfNulls(size)
            }
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        PricingPeriod.valueOf(parcel.readString()!!),
        parcel.readInt()
    )
}
