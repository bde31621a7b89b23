/*
 * Builds product cards for a paywall entry point from the products database, and looks up that
 * entry point's tracking info. Tracking lookups switch to the injected IO dispatcher. Product
 * queries call the DAO without a dispatcher switch. convertToProductData turns each product into
 * one card, fills in pricing, an offer, highlights and a preselection flag, and then sorts the
 * cards by the entry point's stored product order. The freeProducts map is used only to check
 * whether a product id is present as a key.
 */
package com.meltarix.portal.android.inapppurchase

import com.meltarix.portal.android.inapppurchase.cocos.entities.PlayStoreDetail
import com.meltarix.portal.android.inapppurchase.helper.PeriodHelper
import com.meltarix.portal.android.inapppurchase.persistence.ProductsDatabase
import com.meltarix.portal.android.inapppurchase.persistence.dao.EntryPointDao
import com.meltarix.portal.android.inapppurchase.persistence.dao.ProductDao
import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointWithProduct
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductWithDetails
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo
import com.meltarix.portal.android.inapppurchase.ui.model.ContentText
import com.meltarix.portal.android.inapppurchase.ui.model.HeaderIcon
import com.meltarix.portal.android.inapppurchase.ui.model.Highlight
import com.meltarix.portal.android.inapppurchase.ui.model.HighlightType
import com.meltarix.portal.android.inapppurchase.ui.model.LegalFootNote
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod
import com.meltarix.portal.android.inapppurchase.ui.model.UiButton
import com.meltarix.portal.android.inapppurchase.ui.model.UiOffer
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard
import com.meltarix.portal.android.lib.di.async.Dispatcher
import com.meltarix.portal.android.lib.di.async.UipDispatchers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Repo used to access entryPointDao and productsDao.
 */
internal class ProductsRepo(
    db: ProductsDatabase,
    private val freeProducts: Map<String, PlayStoreDetail>,
    @Dispatcher(UipDispatchers.IO) private val backgroundDispatcher: CoroutineContext
) {
    private val productsDao = db.productsDao()
    private val entryPointDao = db.entryPointDao()

    /**
     * Runs the DAO query on the background dispatcher, and a null result is returned as it is.
     */
    internal suspend fun getTrackingInfoForEntryPoint(entryPointName: String): TrackingInfo? =
        withContext(backgroundDispatcher) {
            entryPointDao.getTrackingInfoForEntryPoint(entryPointName)
        }

    /**
     * Unlike the tracking lookup, this calls the DAO without withContext, so the query runs on
     * whatever context the caller and DAO use.
     */
    internal suspend fun getProductsForEntryPoint(entryPointName: String): List<UiProductCard> =
        convertToProductData(
            productsDao.getProductsForEntryPoint(entryPointName)
        )

    /**
     * Returns the raw entry point with its products, without any conversion to UI models.
     */
    internal suspend fun getProductDetailsForEntryPoint(entryPointName: String): EntryPointWithProduct? =
        productsDao.getProductsForEntryPoint(entryPointName)

    /**
     * A missing entry point and a null product list both give an empty list, so callers never get
     * null.
     */
    private fun convertToProductData(entryPoint: EntryPointWithProduct?): List<UiProductCard> {
        if (entryPoint == null) {
            return emptyList()
        }
        if (entryPoint.productList == null) {
            return emptyList()
        }

        // The cards are sorted ascending by orderIndex. A product missing from productIdsSorted
        // gets -1 from indexOf, so it sorts first. For example, with sorted ids [a, b] and
        // products b, c, a, the indices are 1, -1, 0, which gives the order c, a, b. Free products
        // get null pricing, and the period falls back to MONTH when PeriodHelper yields null.
        return entryPoint.productList
            .map { productWithDetails: ProductWithDetails ->
                val pricing = if (isNotFreeProduct(productWithDetails.productEntity.idInCocos)) Pricing(
                    price = productWithDetails.productEntity.price,
                    period = with(PeriodHelper) { productWithDetails.productEntity.subscriptionPeriod.toPricingPeriod() } ?: PricingPeriod.MONTH,
                    trialPeriodDays = with(PeriodHelper) { productWithDetails.productEntity.freeTrialPeriod.toDays() }
                ) else null
                // An empty Play Store id gives no offers. Otherwise there is exactly one offer
                // with offerId -1, no promo and an empty button label.
                val offer =
                    if (productWithDetails.productEntity.playStoreProductId.isNotEmpty()) listOf(
                        UiOffer(
                            productId = productWithDetails.productEntity.playStoreProductId,
                            pricing = pricing,
                            button = UiButton.SimpleButton(""),
                            offerId = -1,
                            promoId = null
                        )
                    ) else emptyList()
                UiProductCard(
                    name = productWithDetails.productEntity.title,
                    subtitle = productWithDetails.productEntity.description,
                    headerIcon = HeaderIcon.LocalResource(productWithDetails.productEntity.crownType),
                    animationImage = productWithDetails.productEntity.image,
                    contentTexts = listOf(ContentText.Highlights(
                        productWithDetails.highlights
                            .map {
                                // The stored integer type is mapped through HighlightType.fromInt,
                                // so its handling of unknown values decides the result.
                                Highlight(it.text, HighlightType.fromInt(it.type))
                            }
                    )),
                    orderIndex = entryPoint.entryPointEntity.productIdsSorted.indexOf(productWithDetails.productEntity.idInCocos),
                    hasPremiumLookAndFeel = false,
                    preselected = isPreselected(entryPoint, productWithDetails),
                    legalFootNote = LegalFootNote.Local(productWithDetails.productEntity.contractUrl.orEmpty()),
                    offerList = offer
                )
            }
            .sortedBy { it.orderIndex }
    }

    /**
     * Only key presence counts here, and the PlayStoreDetail values are not read.
     */
    private fun isNotFreeProduct(idInCocos: String) = !freeProducts.containsKey(idInCocos)

    /**
     * The card is preselected when its idInCocos equals the entry point's preSelectedProductId.
     */
    private fun isPreselected(
        entryPoint: EntryPointWithProduct,
        it: ProductWithDetails
    ) = it.productEntity.idInCocos == entryPoint.entryPointEntity.preSelectedProductId
}
