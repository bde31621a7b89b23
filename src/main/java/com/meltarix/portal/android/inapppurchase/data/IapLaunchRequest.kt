/*
 * Models a purchase launch request as one of two Parcelable variants that can be written to and
 * rebuilt from an Android Parcel. Both variants carry the same request fields, and Facade also
 * puts accountUuid in front of them. Each writeToParcel writes its fields as strings in a fixed
 * order, and the matching CREATOR reads them back in that same order, so the two must always
 * change together.
 */
package com.meltarix.portal.android.inapppurchase.data

import android.os.Parcel
import android.os.Parcelable

sealed interface IapLaunchRequest : Parcelable {
    /**
     * Both variants default this to an empty string, so it is always written and read back as a
     * non-null value.
     */
    val activeProductId: String

    val displayName: String

    val entryPointId: String

    /** Obfuscated account id of the purchasing account. */
    val obfuscatedAccountId: String

    val brandName: String

    /** Optional campaign, null when not provided. */
    val campaign: String?

    /** Optional product variant, null when not provided. */
    val variant: String?

    data class Facade @JvmOverloads constructor(
        val accountUuid: String,
        override val displayName: String,
        override val entryPointId: String,
        override val obfuscatedAccountId: String,
        override val brandName: String,
        override val activeProductId: String = "",
        override val campaign: String? = null,
        override val variant: String? = null
    ) : IapLaunchRequest {
        // Returns 0 because the parcel holds only strings and no file descriptors.
        override fun describeContents(): Int = 0

        // Fields are read back by position, so createFromParcel must follow exactly this order,
        // starting with accountUuid, or every later field shifts by one.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(accountUuid)
            parcel.writeString(displayName)
            parcel.writeString(entryPointId)
            parcel.writeString(obfuscatedAccountId)
            parcel.writeString(brandName)
            parcel.writeString(activeProductId)
            // campaign and variant may be null; writeString records the null and readString
            // returns it as null.
            parcel.writeString(campaign)
            parcel.writeString(variant)
        }

        // Android locates the creator through a static field named CREATOR, which naming the
        // companion provides, so renaming it breaks unparcelling.
        companion object CREATOR : Parcelable.Creator<Facade> {
            override fun createFromParcel(parcel: Parcel): Facade {
                // The first six reads use !!, so a null in any of those slots throws
                // NullPointerException instead of building a request.
                return Facade(
                    accountUuid = parcel.readString()!!,
                    displayName = parcel.readString()!!,
                    entryPointId = parcel.readString()!!,
                    obfuscatedAccountId = parcel.readString()!!,
                    brandName = parcel.readString()!!,
                    activeProductId = parcel.readString()!!,
                    campaign = parcel.readString(),
                    variant = parcel.readString()
                )
            }

            /**
             * Returns an array of nulls of the requested size for the framework to fill.
             */
            override fun newArray(size: Int): Array<Facade?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Cocos @JvmOverloads constructor(
        override val displayName: String,
        override val entryPointId: String,
        override val obfuscatedAccountId: String,
        override val brandName: String,
        override val activeProductId: String = "",
        override val campaign: String? = null,
        override val variant: String? = null
    ) : IapLaunchRequest {
        override fun describeContents(): Int = 0

        /**
         * This follows the same order as Facade but without accountUuid, so reading a Facade
         * parcel with this creator would misalign every field.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(displayName)
            parcel.writeString(entryPointId)
            parcel.writeString(obfuscatedAccountId)
            parcel.writeString(brandName)
            parcel.writeString(activeProductId)
            parcel.writeString(campaign)
            parcel.writeString(variant)
        }

        companion object CREATOR : Parcelable.Creator<Cocos> {
            override fun createFromParcel(parcel: Parcel): Cocos {
                // Only campaign and variant accept null here, and the other reads throw on null.
                return Cocos(
                    displayName = parcel.readString()!!,
                    entryPointId = parcel.readString()!!,
                    obfuscatedAccountId = parcel.readString()!!,
                    brandName = parcel.readString()!!,
                    activeProductId = parcel.readString()!!,
                    campaign = parcel.readString(),
                    variant = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Cocos?> {
                return arrayOfNulls(size)
            }
        }
    }
}
