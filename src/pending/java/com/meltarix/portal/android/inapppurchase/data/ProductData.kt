package com.meltarix.portal.android.inapppurchase.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class representing a product.
 *
 * @param productId Product ID
 * @param name Name of the product
 * @param subtitle Subtitle of the product
 * @param headerIcon Product icon
 * @param animationImage Product animation image
 * @param productHighlights List with all product highlights
 * @param pricing Pricing details
 * @param hidePurchaseButton Indicates if the purchase button is hidden
 * @param purchaseButtonText Text of the purchase button
 * @param isBestSeller Indicates the "Best seller" product tag
 * @param isSpecial Indicates if it's the "special" product
 * @param isActive Indicates if the product is in active state
 * @param orderIndex Position of the product in the list
 * @param preselected Indicates if the product is preselected
 * @param legalFootNote Legal footnote of the product
 * @param uiVariant UI variant identifier, defaults to the product ID
 */
data class ProductData(
    val productId: String,
    val name: String,
    val subtitle: String,
    val headerIcon: HeaderIcon,
    val animationImage: String,
    val productHighlights: List<Highlight>,
    val pricing: Pricing? = null,
    val hidePurchaseButton: Boolean = false,
    val purchaseButtonText: String? = null,
    val isBestSeller: Boolean = false,
    val isSpecial: Boolean = false,
    val isActive: Boolean = false,
    val orderIndex: Int,
    val preselected: Boolean,
    val legalFootNote: LegalFootNote,
    val uiVariant: String = productId
) : Parcelable {

    /**
     * Reads every field in exactly the order writeToParcel writes them; any change to one side
     * must be mirrored on the other.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable(ProductData::class.java.classLoader)!!,
        parcel.readString()!!,
        ArrayList<Highlight>().apply {
            // The highlight count is written first, so an empty list round-trips as a zero count
            // with no entries.
            val size = parcel.readInt()
            repeat(size) {
                this += Highlight.CREATOR.createFromParcel(parcel)
            }
        },
        if (parcel.readInt() == 0) null else Pricing.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readParcelable(ProductData::class.java.classLoader)!!,
        parcel.readString()!!
    )

    /**
     * Booleans are encoded as 1 or 0 ints, and the constructor treats any non-zero value as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeString(subtitle)
        parcel.writeParcelable(headerIcon, flags)
        parcel.writeString(animationImage)
        parcel.writeInt(productHighlights.size)
        productHighlights.forEach {
            // Highlights are written inline without a class name, so the reader must use
            // Highlight.CREATOR directly rather than readParcelable.
            it.writeToParcel(parcel, flags)
        }
        if (pricing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pricing.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (hidePurchaseButton) 1 else 0)
        parcel.writeString(purchaseButtonText)
        parcel.writeInt(if (isBestSeller) 1 else 0)
        parcel.writeInt(if (isSpecial) 1 else 0)
        parcel.writeInt(if (isActive) 1 else 0)
        parcel.writeInt(orderIndex)
        parcel.writeInt(if (preselected) 1 else 0)
        parcel.writeParcelable(legalFootNote, flags)
        // uiVariant is written explicitly, so a parcel keeps its value even when it differs from
        // productId.
        parcel.writeString(uiVariant)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductData> {
        override fun createFromParcel(parcel: Parcel): ProductData {
            return ProductData(parcel)
        }

        override fun newArray(size: Int): Array<ProductData?> {
            return arrayOfNulls(size)
        }
    }
}
