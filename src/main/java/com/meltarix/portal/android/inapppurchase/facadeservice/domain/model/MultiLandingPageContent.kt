/*
 * Builds a checked multi-card landing page model from its transfer object and later turns it into
 * UI data. createFrom checks that cards exist and that the preselected index lies inside the card
 * list, then maps each card and reads tracking and debug info. asFacadeData pairs each card's
 * offers with pricing taken from Products and emits one UI product card per card, in card order,
 * plus the flat offer list. Cards whose offers all have empty SKUs become free cards with no
 * offers, and the rest become paid cards.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.base.ContentBase
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.base.mapOffersToPricing
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.DebugInfo
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.Products
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.TrackingData
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.MultiLandingPageContentDTO
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.MultiLandingPageDTO
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.Template
import com.meltarix.portal.android.inapppurchase.ui.model.FacadeData
import com.meltarix.portal.android.inapppurchase.ui.model.HeaderIcon
import com.meltarix.portal.android.inapppurchase.ui.model.LegalFootNote
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.inapppurchase.ui.model.UiOffer
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard

internal data class MultiLandingPageContent(
    override val template: Template,
    override val debugInfo: DebugInfo,
    override val tracking: TrackingData,
    private val cards: List<Card>,
    private val preselected: Int,
    private val hasPremiumLookAndFeel: Boolean,
    private val title: String? = null,
) : ContentBase(template, debugInfo, tracking) {

    companion object {
        /**
         * Throws IllegalArgumentException when the card list is empty or the preselected index is
         * out of range.
         */
        @Throws(IllegalArgumentException::class)
        internal fun createFrom(source: MultiLandingPageDTO): MultiLandingPageContent {
            val content: MultiLandingPageContentDTO = source.content

            val cardsList = content.cards

            // The empty check runs first, so the range check below never faces a size of zero.
            require(cardsList.isNotEmpty()) { "Content cards cannot be empty/blank" }

            val preselectedCard = content.preselectedCard
            // The index must fall in 0 until size: with 3 cards, 0 to 2 pass, while -1 or 3
            // throws.
            require(preselectedCard >= 0 && preselectedCard < cardsList.size) { "Invalid preselected card index" }

            return MultiLandingPageContent(
                source.templateId,
                DebugInfo.init(source.debugInfo),
                TrackingData.init(content.tracking),
                cardsList.map { Card.init(it) },
                content.preselectedCard,
                source.hasPremiumLookAndFeel,
                content.title,
            )
        }
    }

    /**
     * Product cards keep card order, so the preselected index still points at the same card inside
     * productData.
     */
    override fun asFacadeData(products: Products): FacadeData.MultiLandingPageData {
        val productCardList = convertToProductData(products)

        return FacadeData.MultiLandingPageData(
            preselected = preselected,
            productData = productCardList,
            allOffers = allOffers(),
            trackingInfo = getTrackingBuilder().build(),
            debugInfo = debugInfo,
            title = title,
        )
    }

    /**
     * A SKU shared by several cards appears once, and distinct keeps the order of first
     * appearance.
     */
    override fun listAllOffersSkus(): List<String> {
        return cards.flatMap { card ->
            card.offers.map { it.sku }
        }.distinct()
    }

    /**
     * Unlike listAllOffersSkus, this keeps every Offer, duplicates included, flattened in card
     * order.
     */
    internal fun allOffers() = cards.flatMap { it.offers }

    private fun convertToProductData(products: Products): List<UiProductCard> {
        val productCards = mutableListOf<UiProductCard>()
        cards.forEach { card ->
            val offers = card.offers
            // A card counts as paid when at least one offer has a non-empty SKU, so a card with no
            // offers or only empty SKUs takes the free path.
            val hasOffers = offers.any { it.sku.isNotEmpty() }
            if (!hasOffers) {
                productCards.add(mapToFreeProductCard(card))
            } else {
                // On the paid path, every offer of the card is passed on for pricing, including
                // any offer with an empty SKU.
                val offerPricingPairs = mapOffersToPricing(offers, products)
                productCards.add(mapToPaidProduct(card, offerPricingPairs))
            }
        }
        return productCards
    }

    /**
     * A free card carries an empty offer list and a local footnote instead of the card's legal
     * text.
     */
    private fun mapToFreeProductCard(card: Card) = UiProductCard(
        name = card.product.title.text,
        subtitle = card.product.subtitle.text,
        headerIcon = HeaderIcon.RemoteResource(card.icon),
        animationImage = card.illustration,
        contentTexts = card.product.mapContentTexts(),
        hasPremiumLookAndFeel = hasPremiumLookAndFeel,
        -1,
        legalFootNote = LegalFootNote.Local(""),
        offerList = emptyList(),
        badge = card.badge,
        borderColor = card.product.borderColor,
        bulletsType = card.product.bulletsType,
        bulletsColor = card.product.bulletsColor,
    )

    /**
     * Each offer keeps the Pricing paired with it, which may be null, and its SKU becomes the UI
     * productId.
     */
    private fun mapToPaidProduct(card: Card, offerPricingPairs: List<Pair<Offer, Pricing?>>): UiProductCard {
        // When legal text is missing, orEmpty gives the remote footnote an empty string instead of
        // null.
        val legalText = card.product.legalText
        return UiProductCard(
            name = card.product.title.text,
            subtitle = card.product.subtitle.text,
            headerIcon = HeaderIcon.RemoteResource(card.icon),
            animationImage = card.illustration,
            contentTexts = card.product.mapContentTexts(),
            hasPremiumLookAndFeel = hasPremiumLookAndFeel,
            -1,
            legalFootNote = LegalFootNote.Remote(legalText?.text.orEmpty()),
            offerList = offerPricingPairs.map { offerPricingPair ->
                val offer = offerPricingPair.first
                UiOffer(
                    productId = offer.sku,
                    pricing = offerPricingPair.second,
                    uiVariant = offer.uiVariant,
                    button = offer.button,
                    offerId = offer.offerId,
                    promoId = offer.promoId,
                )
            },
            badge = card.badge,
            borderColor = card.product.borderColor,
            bulletsType = card.product.bulletsType,
            bulletsColor = card.product.bulletsColor,
        )
    }
}
