package com.meltarix.portal.android.inapppurchase.cocos

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.meltarix.portal.android.inapppurchase.billing.PlayStoreData
import com.meltarix.portal.android.inapppurchase.cocos.entities.CocosEntryPoints
import com.meltarix.portal.android.inapppurchase.cocos.entities.CocosProduct
import com.meltarix.portal.android.inapppurchase.cocos.entities.PlayStoreDetail
import com.meltarix.portal.android.inapppurchase.cocos.entities.isFreeProduct

/**
 * In-App-Payment SDK declares Config as valid if it has at least one matching productId in CoCos and
 * Play Store, in that case it chooses available productId
 * In case of none matching product ids between CoCos and Play Store we declare Config as invalid
 *
 */
internal class ConfigValidator(private val freeProductProvider: FreeProductsProvider) {
    /**
     * Filter out and validate all the products
     * This method filters out and fetches all the valid product-detail to be sent over IapConfig
     * It verifies the possibility of the availability of each cocos product.
     * To determine this, it matches the cocos product productIds against the ids of the
     * product details in [playStoreData]
     */
    @Throws(IllegalStateException::class, NoAvailableProductIdException::class)
    fun filterOutAndValidateProducts(
        cocosProducts: List<CocosProduct>,
        playStoreData: PlayStoreData
    ): Map<String, ProductUnion> {
        // Products are first narrowed to ids the Play Store returned, so the lookups below only
        // see ids known to exist there.
        return filterCocosProductsWithProductIdsPresentInPlayStoreOrFreeProducts(
            cocosProducts, playStoreData.productDetails
        )
            .associate { cocosProduct ->
                cocosProduct.cocosId to
                    if (cocosProduct.isFreeProduct) {
                        // Free products skip Play Store matching and take their details from the
                        // provider, or fail with IllegalStateException.
                        ProductUnion(cocosProduct, getFreeProductPlayStoreDetails(cocosProduct))
                    } else {
                        // Throws IllegalStateException if any remaining id has no matching
                        // ProductDetails.
                        val possibleProductDetails = findPlayStoreProductDetailsForGivenCocosProductsIds(
                            cocosProduct.productIds,
                            playStoreData.productDetails
                        )
                        // Throws NoAvailableProductIdException when every candidate is already
                        // purchased or the first unpurchased one is not a subscription.
                        val details = findMatchingPurchasablePlayStoreDetails(
                            playStoreData.purchasedProductIds, possibleProductDetails
                        )
                        ProductUnion(cocosProduct, details)
                    }
            }
    }

    @Throws(NoAvailableProductIdException::class)
    private fun findMatchingPurchasablePlayStoreDetails(
        purchasedProductIds: List<String>,
        productDetails: List<ProductDetails>
    ): PlayStoreDetail {
        // Order of productDetails follows the CoCos productIds order, so the first unpurchased id
        // in CoCos order wins.
        val productDetailsToConsider = productDetails.firstOrNull {
            !purchasedProductIds.contains(it.productId)
        }

        // Only the first unpurchased product is checked; a non-subscription there fails even if a
        // later one is a subscription.
        if (productDetailsToConsider == null ||
            productDetailsToConsider.productType != BillingClient.ProductType.SUBS
        ) {
            throw NoAvailableProductIdException("All the configured ProductIds have already been sold to this user")
        }

        // The base plan is the offer with a null offerId; without one, the non-null assertion
        // throws NullPointerException.
        val defaultProductDetails = productDetailsToConsider.subscriptionOfferDetails?.firstOrNull {
            it.offerId == null
        }!!
        // Only the first pricing phase is read, so a trial phase at the start determines price and
        // period.
        val firstPricingPhase = defaultProductDetails.pricingPhases.pricingPhaseList[0]
        return PlayStoreDetail(
            productId = productDetailsToConsider.productId,
            description = productDetailsToConsider.description,
            title = productDetailsToConsider.title,
            price = firstPricingPhase.formattedPrice,
            subscriptionPeriod = firstPricingPhase.billingPeriod,
            freeTrialPeriod = if (firstPricingPhase.priceAmountMicros == 0L) {
                // A zero-priced first phase is treated as a free trial lasting its billing period,
                // e.g. 0 micros with "P1W" gives a one-week trial.
                firstPricingPhase.billingPeriod
            } else {
                ""
            },
            priceAmountMicros = firstPricingPhase.priceAmountMicros
        )
    }

    private fun filterCocosProductsWithProductIdsPresentInPlayStoreOrFreeProducts(
        cocosProducts: List<CocosProduct>,
        playStoreProducts: List<ProductDetails>
    ): List<CocosProduct> {
        // A set keeps the intersections below linear in the id count.
        val playStoreProductIds = playStoreProducts.map(ProductDetails::getProductId).toSet()

        return cocosProducts
            .filter { it.isFreeProduct || it.productIds.intersect(playStoreProductIds).isNotEmpty() }
            .map { cocosProduct ->
                if (cocosProduct.isFreeProduct) {
                    cocosProduct
                } else {
                    // Ids are trimmed to those present in the Play Store; intersect keeps the
                    // CoCos order and drops duplicates.
                    cocosProduct.copy(productIds = cocosProduct.productIds.intersect(playStoreProductIds).toList())
                }
            }
    }

    @Throws(IllegalStateException::class)
    private fun getFreeProductPlayStoreDetails(cocosProduct: CocosProduct): PlayStoreDetail {
        // A null from the provider becomes an IllegalStateException naming the cocosId.
        val freeProductFromProvider = freeProductProvider.getFreeProductForId(cocosProduct.cocosId)
        return freeProductFromProvider ?: error(
            "No cocos ProductIds configured and no free product could be provided for id: " +
                cocosProduct.cocosId +
                ". Either add ProductIds in CoCos or provide a valid free product for the ID"
        )
    }

    /**
     * Find the product details for the given cocos products ids from the play store products
     */
    private fun findPlayStoreProductDetailsForGivenCocosProductsIds(
        cocosProductIds: List<String>,
        playStoreProducts: List<ProductDetails>
    ): List<ProductDetails> {
        // One entry per CoCos id, null where the Play Store has no product with that id.
        val productDetailsByProductIds: List<ProductDetails?> = cocosProductIds
            .map { playStoreId -> playStoreProducts.firstOrNull { it.productId == playStoreId } }
        // A single missing id fails the whole product rather than being skipped.
        return if (productDetailsByProductIds.any { it == null }) {
            error("Not all ProductIds could be fetched from the Play Store")
        } else {
            productDetailsByProductIds.filterNotNull()
        }
    }

    /**
     * Keep only the products contained in [validCocosProductIds] and drop entry points left without products
     */
    fun filterOutInvalidEntryPoints(
        cocosEntryPoints: List<CocosEntryPoints>,
        validCocosProductIds: Set<String>
    ): List<CocosEntryPoints> {
        // Entry points keep product order; those whose products all drop out are removed entirely.
        return cocosEntryPoints
            .map { cocosEntryPoint ->
                cocosEntryPoint.copy(
                    products = cocosEntryPoint.products.filter { product ->
                        validCocosProductIds.contains(product)
                    }
                )
            }
            .filter { it.products.isNotEmpty() }
    }
}
