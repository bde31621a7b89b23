/*
 * Carries entry-point and account details between activities as a Parcelable, writing and reading
 * its fields in one fixed order. The private Parcel constructor, reached through CREATOR, must
 * mirror writeToParcel field for field.
 */
package com.meltarix.portal.android.inapppurchase.data

import android.os.Parcel
import android.os.Parcelable

/**
 * POJO to transfer the id and displayname from a calling activity to the entry point activity.
 */
data class EntryPointIntentData
/**
 * Lets Java callers omit the trailing defaulted arguments.
 */
@JvmOverloads
constructor(
    val displayName: String,
    val entryPointId: String,
    val obfuscatedAccountId: String,
    val brandName: String,
    val activeProductId: String = "",
    val campaign: String? = null,
    val variant: String? = null,
    val isIAPFSEnabled: Boolean = false
) : Parcelable {

    // The first five strings are read with !!, which holds because writeToParcel writes them from
    // non-null properties. Campaign and variant may come back null.
    private constructor(parcel: Parcel) : this(
        displayName = parcel.readString()!!,
        entryPointId = parcel.readString()!!,
        obfuscatedAccountId = parcel.readString()!!,
        brandName = parcel.readString()!!,
        activeProductId = parcel.readString()!!,
        campaign = parcel.readString(),
        variant = parcel.readString(),
        isIAPFSEnabled = parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayName)
        parcel.writeString(entryPointId)
        parcel.writeString(obfuscatedAccountId)
        parcel.writeString(brandName)
        parcel.writeString(activeProductId)
        parcel.writeString(campaign)
        parcel.writeString(variant)
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (isIAPFSEnabled) 1 else 0)
    }

    companion object {
        @Suppress("ComplexMethod")
        @JvmField
        val CREATOR: Parcelable.Creator<EntryPointIntentData> = object : Parcelable.Creator<EntryPointIntentData> {
            override fun createFromParcel(source: Parcel): EntryPointIntentData = EntryPointIntentData(source)

            override fun newArray(size: Int): Array<EntryPointIntentData?> = arrayOfNulls(size)
        }
    }
}
