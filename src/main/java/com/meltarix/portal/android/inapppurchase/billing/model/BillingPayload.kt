package com.meltarix.portal.android.inapppurchase.billing.model

/**
 * Payload identifying a billing offer and its product.
 *
 * @param offerId id of the offer associated with the sku
 * @param sku product sku/id
 */
data class BillingPayload(
    val offerId: Long,
    val sku: String
)
