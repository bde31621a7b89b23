/*
 * Validates a one-pager DTO into domain content and later turns that content into UI facade data.
 * createFrom checks the number of toggles against the preselected index; when the shape is invalid
 * it logs through Timber and returns null instead of throwing. asFacadeData walks the toggles,
 * their cards and those cards' offers, and pairs each card's offers with prices from the supplied
 * Products. listAllOffersSkus and allOffers flatten the same hierarchy into distinct SKUs and into
 * offer objects.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.one_pager

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.base.ContentBase
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.base.mapOffersToPricing
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.Card
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.DebugInfo
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.Products
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.TrackingData
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.OnePagerDTO
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.Template
import com.meltarix.portal.android.inapppurchase.ui.model.FacadeData
import com.meltarix.portal.android.inapppurchase.ui.model.HeaderIcon
import com.meltarix.portal.android.inapppurchase.ui.model.LegalFootNote
import com.meltarix.portal.android.inapppurchase.ui.model.OnePagerToggle
import com.meltarix.portal.android.inapppurchase.ui.model.UiOffer
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard
import timber.log.Timber

/**
 * Toggles, the selected index and the premium flag are private, so UI code gets them through
 * asFacadeData rather than directly.
 */
internal data class OnePagerContent(
    override val template: Template,
    override val debugInfo: DebugInfo,
    override val tracking: TrackingData,
    private val toggles: List<Toggle>,
    private val selected: Int,
    private val hasPremiumLookAndFeel: Boolean,
    private val title: String? = null
) : ContentBase(template, debugInfo, tracking) {

    companion object {
        /**
         * Returns null for malformed toggle setups. Example: with three toggles, a
         * preselectedToggle of 3 fails because the valid range is 0 until 3, while a
         * preselectedToggle of 1 passes and becomes selected.
         */
        internal fun createFrom(source: OnePagerDTO): OnePagerContent? {
            val content = source.content

            // A single toggle must have no preselection; several toggles need a valid preselected index
            if (content.toggles.isEmpty()) {
                reportError("Content toggles cannot be empty/blank")
                return null
            } else if (content.toggles.size == 1) {
                if (content.preselectedToggle != null) {
                    reportError("Preselected toggle is not null")
                    return null
                }
            } else {
                val toggleRange = 0 until content.toggles.size
                if (content.preselectedToggle == null || content.preselectedToggle !in toggleRange) {
                    reportError("Invalid preselected toggle index")
                    return null
                }
            }

            return OnePagerContent(
                template = source.templateId,
                debugInfo = DebugInfo.init(source.debugInfo),
                tracking = TrackingData.init(source.content.tracking),
                toggles = source.content.toggles.map { toggle -> Toggle.init(toggle) },
                selected = source.content.preselectedToggle ?: 0,
                hasPremiumLookAndFeel = source.hasPremiumLookAndFeel,
                title = content.title
            )
        }

        /**
         * Logs at error level through Timber; each caller still returns null itself.
         */
        private fun reportError(message: String) = Timber.e(message)
    }

    /**
     * Builds the tracking info from the base class's builder on every call, and prices every card
     * against the given products through mapTogglesToUi.
     */
    override fun asFacadeData(products: Products): FacadeData.OnePagerData =
        FacadeData.OnePagerData(
            preselectedToggle = selected,
            toggles = mapTogglesToUi(toggles, products),
            allOffers = allOffers(),
            trackingInfo = getTrackingBuilder().build(),
            debugInfo = debugInfo,
            title = title
        )

    /**
     * Removes duplicate SKUs: if cards in two toggles offer the same SKU, it appears once, at its
     * first position in toggle, card and offer order.
     */
    override fun listAllOffersSkus() =
        toggles.flatMap { toggle -> toggle.cards.flatMap { card -> card.offers.map { offer -> offer.sku } } }.distinct()

    /**
     * Keeps the toggle order, so the preselected index still points at the same toggle in the UI
     * list.
     */
    private fun mapTogglesToUi(toggles: List<Toggle>, products: Products) =
        toggles.map { toggle ->
            OnePagerToggle(
                name = toggle.category,
                discountText = toggle.discount,
                cards = mapCardsToUi(toggle.cards, products)
            )
        }

    private fun mapCardsToUi(cards: List<Card>, products: Products) =
        cards.map { card ->
            val offersWithPrices = mapOffersToPricing(card.offers, products)
            UiProductCard(
                name = card.product.title.text,
                subtitle = card.product.subtitle.text,
                headerIcon = HeaderIcon.RemoteResource(card.icon),
                animationImage = card.illustration,
                contentTexts = card.product.mapContentTexts(),
                hasPremiumLookAndFeel = hasPremiumLookAndFeel,
                legalFootNote = LegalFootNote.Remote(card.product.legalText?.text.orEmpty()),
                offerList = offersWithPrices.map { (offer, pricing) ->
                    UiOffer(
                        productId = offer.sku,
                        pricing = pricing,
                        uiVariant = offer.uiVariant,
                        button = offer.button,
                        offerId = offer.offerId,
                        promoId = offer.promoId
                    )
                },
                badge = card.badge,
                borderColor = card.product.borderColor,
                bulletsType = card.product.bulletsType,
                bulletsColor = card.product.bulletsColor
            )
        }

    /**
     * Unlike listAllOffersSkus, this keeps duplicates and full offer objects, in toggle, card and
     * offer order.
     */
    internal fun allOffers() = toggles.flatMap { toggle -> toggle.cards.flatMap { card -> card.offers } }
}
