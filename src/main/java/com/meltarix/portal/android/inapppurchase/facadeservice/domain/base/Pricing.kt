/*
 * Pairs offers with pricing taken from the store product whose id equals the offer SKU, for both
 * Cocos product entities and Play Store product details. Offers without a matching product, and
 * Play Store products without a matching offer phase, are dropped. The result can therefore be
 * shorter than the input, and it keeps the input order. A period that maps to null falls back to
 * MONTH.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.base

import com.android.billingclient.api.ProductDetails
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.Offer
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.Products
import com.meltarix.portal.android.inapppurchase.helper.PeriodHelper
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductEntity
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod
import timber.log.Timber

fun mapOffersToPricing(offers: List<Offer>, products: Products): List<Pair<Offer, Pricing>> =
    when (products) {
        is Products.Cocos -> offers
            .mapNotNull { offer ->
                products.details.find { productEntity ->
                    productEntity.playStoreProductId == offer.sku
                }?.toPricing()?.let {
                    offer to it
                }
            }
        is Products.PlayStore -> offers
            .mapNotNull { offer ->
                products.details.find { productDetails ->
                    productDetails.productId == offer.sku
                }?.toPricing(promoId = offer.promoId)?.let {
                    offer to it
                }
            }
    }

/**
 * A Cocos entity always yields a Pricing, so a matching product is never dropped here.
 */
private fun ProductEntity.toPricing(): Pricing = Pricing(
    price = price,
    period = with(PeriodHelper) { subscriptionPeriod.toPricingPeriod() } ?: PricingPeriod.MONTH,
    trialPeriodDays = with(PeriodHelper) { freeTrialPeriod.toDays() }
)

/**
 * Chooses the subscription offer whose offerId equals promoId and prices it from that offer's
 * first pricing phase.
 */
private fun ProductDetails.toPricing(promoId: String?): Pricing? =
    subscriptionOfferDetails
        ?.find { it.offerId == promoId }
        ?.pricingPhases
        ?.pricingPhaseList
        ?.firstOrNull()
        ?.let { pricingPhase ->
            val freeTrialPeriod =
                (if (pricingPhase.priceAmountMicros == 0L) pricingPhase.billingPeriod else "")
            Pricing(
                price = pricingPhase.formattedPrice,
                period = with(PeriodHelper) { pricingPhase.billingPeriod.toPricingPeriod() } ?: PricingPeriod.MONTH,
                trialPeriodDays = with(PeriodHelper) { freeTrialPeriod.toDays() }
            )
        }
        ?: run {
            // Logs the miss and returns null, so mapOffersToPricing drops this offer.
            Timber.e("Could not find pricing phase for product $productId with promoId: $promoId")
            null
        }
