/*
 * Turns a TemplateDTO into a checked Content that holds campaign info, tracking data and cards,
 * and then turns that Content into FacadeData for the purchase screen. createFrom comes first: it
 * rejects an empty card list or an out-of-range preselected index, and it flags exactly one card
 * as preselected. asFacadeData then builds an unbuilt tracking builder and maps the cards to
 * ProductData. Cards with an empty SKU are mapped directly, while cards with a SKU are mapped only
 * when a ProductEntity with the same Play Store id exists. It also lists local SKUs that appear in
 * no card's offers.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

import com.meltarix.portal.android.inapppurchase.data.FacadeData
import com.meltarix.portal.android.inapppurchase.data.HeaderIcon
import com.meltarix.portal.android.inapppurchase.data.LegalFootNote
import com.meltarix.portal.android.inapppurchase.data.ProductData
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.TemplateDTO
import com.meltarix.portal.android.inapppurchase.persistence.entities.EntryPointEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.ProductEntity
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo

data class Content(
    val campaignInfo: CampaignInfo,
    val tracking: TrackingData,
    val cards: List<Card>,
    val preselectedCard: Int,
) {

    internal companion object {
        @Throws(IllegalArgumentException::class)
        internal fun createFrom(source: TemplateDTO): Content {
            val sourceContent = source.content

            // reject content without cards or with an invalid preselected index
            if (sourceContent.cards.isEmpty()) {
                throw IllegalArgumentException("Content cards cannot be empty/blank")
            }
            val listSize = sourceContent.cards.size
            // Example: with 3 cards, only 0, 1 or 2 pass, while -1 or 3 throw. This check means
            // the mapIndexed step below marks exactly one card as preselected.
            if (sourceContent.preselectedCard !in 0 until listSize) {
                throw IllegalArgumentException("Invalid preselected card index")
            }

            // Campaign info comes from the template's debugInfo, not from its content.
            return Content(
                CampaignInfo.init(source.debugInfo),
                TrackingData.init(sourceContent.tracking),
                sourceContent.cards.mapIndexed { index, it ->
                    Card.init(
                        it,
                        index == sourceContent.preselectedCard
                    )
                },
                sourceContent.preselectedCard
            )
        }
    }

    // This function is creating a FacadeData object from the content
    fun asFacadeData(
        listOfSkus: List<String>,
        entryPointEntity: EntryPointEntity,
        activeProductId: String,
        cocosProductList: List<ProductEntity>
    ): FacadeData {
        val trackingInfo = getTrackingBuilder(tracking)
        val products =
            convertToProductData(entryPointEntity, activeProductId, cocosProductList)

        //sanity check that everything is present
        val listOfMissingSkusOnResponse = getListOfMissingSkusOnResponse(listOfSkus)

        // The missing-SKU list travels with the products so callers can see which local SKUs the
        // remote template did not offer.
        return FacadeData(
            products,
            trackingInfo,
            listOfMissingSkusOnResponse
        )
    }

    //local skus that are missing from the offers of the cards
    private fun getListOfMissingSkusOnResponse(
        localListOfSkus: List<String>
    ): List<String> {
        // Collects the SKUs of every offer on every card, not only the first offer of each card.
        val listOfRemoteSkus = mutableListOf<String>()
        cards.forEach { card ->
            val listOfSkuInOffer = card.offers.map { it.sku }
            listOfRemoteSkus.addAll(listOfSkuInOffer)
        }
        // minus keeps the order of the local list and drops every local entry found remotely.
        // Example: local [a, b, c] and remote offers {a, c} give [b].
        return localListOfSkus.minus(listOfRemoteSkus.toSet())
    }

    // This function is creating a TrackingInfo.Builder object from the TrackingData
    private fun getTrackingBuilder(trackingData: TrackingData): TrackingInfo.Builder {
        // apply returns the builder itself, unbuilt, so FacadeData receives a
        // TrackingInfo.Builder.
        return TrackingInfo.Builder().apply {
            setCampaign(trackingData.campaign)
            setVariant(trackingData.variant)
        }
    }

    // This function is converting the cards to ProductData objects, paid ones only when a matching ProductEntity exists
    private fun convertToProductData(
        entryPointEntity: EntryPointEntity,
        activeProductId: String,
        cocosProductList: List<ProductEntity>
    ): List<ProductData> {
        val productDataList = mutableListOf<ProductData>()
        cards.forEach { card ->
            val offer = card.offers.first()
            if (offer.sku.isEmpty()) {
                // it's free product
                productDataList.add(
                    mapToFreeProductCard(
                        card = card,
                        offer = offer
                    )
                )
            } else {
                // The first entity with a matching Play Store id wins. If none matches, the card
                // is skipped, so the product list can hold fewer entries than there are cards.
                cocosProductList.firstOrNull { it.playStoreProductId == offer.sku }
                    ?.let { cocosProduct ->
                        // It's a regular product (including the preselected one)
                        mapToPaidProduct(
                            activeProductId = activeProductId,
                            card = card,
                            offer = offer,
                            productEntity = cocosProduct,
                            entryPointEntity = entryPointEntity
                        )
                    }?.run { productDataList.add(this) }
            }
        }
        // Products keep the order of the cards they came from.
        return productDataList
    }

    /**
     * A free card gets no pricing, always hides the purchase button, counts as the applied product
     * and gets a local footnote with no text. Its id is the empty SKU.
     */
    private fun mapToFreeProductCard(
        card: Card,
        offer: Offer
    ) = ProductData(
        id = offer.sku,
        title = card.product.title.text,
        subTitle = card.product.subtitle?.text ?: "",
        iconInfo = HeaderIcon.RemoteResource(card.icon ?: ""),
        featureImageUrl = card.illustration ?: "",
        highlights = card.product.bullets.map { it.asHighlightText() },
        hidePurchaseButton = true,
        buttonText = offer.button?.text?.text,
        showBestSellerBadge = false,
        showSpecialOfferBadge = false,
        isAppliedProduct = true,
        tickColor = -1,
        isSelected = card.isPreselected,
        remark = LegalFootNote.Local(null),
        uiVariant = offer.uiVariant,
    )

    /**
     * Badges and the applied flag come from comparing the entity's idInCocos with the entry
     * point's best-seller and special ids and with activeProductId. Each comparison is
     * independent, so one product can get both badges.
     */
    private fun mapToPaidProduct(
        activeProductId: String,
        card: Card,
        offer: Offer,
        productEntity: ProductEntity,
        entryPointEntity: EntryPointEntity
    ) = ProductData(
        id = offer.sku,
        title = card.product.title.text,
        subTitle = card.product.subtitle?.text ?: "",
        iconInfo = HeaderIcon.RemoteResource(card.icon ?: ""),
        featureImageUrl = card.illustration ?: "",
        highlights = card.product.bullets.map { it.asHighlightText() },
        pricingInfo = productEntity.toPricing(),
        hidePurchaseButton = productEntity.hidePurchaseButton,
        buttonText = offer.button?.text?.text,
        showBestSellerBadge = productEntity.idInCocos == entryPointEntity.bestSellerProductId,
        showSpecialOfferBadge = productEntity.idInCocos == entryPointEntity.specialProductId,
        isAppliedProduct = productEntity.idInCocos == activeProductId,
        tickColor = -1,
        isSelected = card.isPreselected,
        remark = LegalFootNote.Remote(
            card.product.legalText?.text, card.product.remark?.text
        ),
        uiVariant = offer.uiVariant,
    )
}
