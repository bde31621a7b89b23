package com.meltarix.portal.android.inapppurchasenew.domain.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.ProrationMode
import timber.log.Timber

/**
 * Sets an offer token for subscription products.
 * 1. If promotionId == null -> ALWAYS takes Base Offer.
 * 2. If promotionId is set -> Takes Promo Offer (Exact ID match).
 * 3. Fallback -> Base Offer (if promo set but not found).
 */
fun BillingFlowParams.ProductDetailsParams.Builder.setOfferToken(
    productDetails: ProductDetails,
    promoId: String?,
): BillingFlowParams.ProductDetailsParams.Builder {
    // Only for Subscriptions we set offer token(s). For One-time products we pass none.
    if (productDetails.productType != BillingClient.ProductType.SUBS) return this

    val offers = productDetails.subscriptionOfferDetails
    // The base offer is the one without an offerId; if none exists, no token is set at all.
    val baseOffer = offers?.firstOrNull { it.offerId == null }
    // Find Promo Offer only if ID is set
    val promoOffer = if (promoId != null) offers?.find { it.offerId == promoId } else null

    // Order matters: the null promo check must come first so a missing promo never triggers the
    // error log.
    when {
        promoId == null -> {
            // Always Base Offer if no promo logic is requested
            if (baseOffer != null) setOfferToken(baseOffer.offerToken)
        }
        promoOffer != null -> {
            // Promo ID set and found -> Take it
            setOfferToken(promoOffer.offerToken)
        }
        else -> {
            // Promo ID set but NOT found -> Fallback to base
            Timber.e(
                "No promotional offer for product id ${productDetails.productId} found, " +
                    "although promotion id was set: $promoId",
            )
            // Fallback
            if (baseOffer != null)
                // If neither promo nor base offer exists, no token is set and the builder is
                // returned as is.
                setOfferToken(baseOffer.offerToken)
        }
    }
    return this
}

fun BillingFlowParams.ProductDetailsParams.Builder.setSubscriptionReplacement(
    currentSku: String?,
    prorationMode: ProrationMode?,
): BillingFlowParams.ProductDetailsParams.Builder {
    val code = prorationMode?.toBillingReplacementMode()
    // Both the old product id and a known mode are required; otherwise the builder is returned
    // unchanged and the purchase runs as a new subscription.
    if (currentSku != null && code != null) {
        setSubscriptionProductReplacementParams(
            BillingFlowParams.ProductDetailsParams.SubscriptionProductReplacementParams.newBuilder()
                .setOldProductId(currentSku)
                .setReplacementMode(code)
                .build()
        )
    }
    return this
}

/**
 * Maps a BillingClient response code to a log-friendly name; codes not listed, including OK, fall
 * into the generic message.
 */
fun getReadableErrorMessage(responseCode: Int): String {
    return when (responseCode) {
        -3 -> "SERVICE_TIMEOUT"
        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "FEATURE_NOT_SUPPORTED"
        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "SERVICE_DISCONNECTED"
        BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "SERVICE_UNAVAILABLE"
        BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "BILLING_UNAVAILABLE"
        BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "ITEM_UNAVAILABLE"
        BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "DEVELOPER_ERROR"
        BillingClient.BillingResponseCode.ERROR -> "ERROR"
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "ITEM_ALREADY_OWNED"
        BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "ITEM_NOT_OWNED"
        else -> "Purchase failed (code: $responseCode)"
    }
}

// === Enums & Contracts ===

// Maps to the billing library's subscription replacement mode values.
private fun ProrationMode.toBillingReplacementMode(): Int? = when (this) {
    // Each value must equal the matching BillingClient replacement mode constant, since the result
    // is passed on as a raw Int.
    ProrationMode.WithTimeProration  -> 1
    ProrationMode.ChargeProratedPrice    -> 2
    ProrationMode.WithoutProration  -> 3
    ProrationMode.ChargeFullPrice  -> 4
    ProrationMode.Deferred  -> 5
    // Unknown yields null, which makes setSubscriptionReplacement skip the replacement params
    // entirely.
    ProrationMode.Unknown  -> null
}
