/*
 * Converts an offer transfer object into the domain Offer. It copies the SKU, the current SKU, the
 * proration mode, the tracking UI variant and the optional promo id, and turns the transfer button
 * into a UiButton. The init method rejects negative offer IDs, and a missing promo leaves promoId
 * null.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.OfferDTO
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.ProrationMode
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.toUiButton
import com.meltarix.portal.android.inapppurchase.ui.model.UiButton

data class Offer(
    val sku: String,
    val currentSku: String?,
    val prorationMode: ProrationMode?,
    val offerId: Long,
    val button: UiButton?,
    val uiVariant: String,
    val promoId: String?,
) {

    companion object {
        @Throws(IllegalArgumentException::class)
        internal fun init(source: OfferDTO): Offer {
            // Zero passes this check, and only negative IDs throw IllegalArgumentException.
            require(source.offerId >= 0) { "Invalid offer ID" }

            return Offer(
                source.sku,
                source.currentSku,
                source.proration,
                source.offerId,
                source.button.toUiButton(),
                source.tracking.uiVariant,
                source.promo?.id,
            )
        }

    }
}
