/*
 * Converts a screen's content state into the older UI content models: a multi-landing page becomes
 * a MultiLandingPageUi and a one-pager becomes an OnePagerUi. Tracking info, debug info and a
 * media code are attached to the result. Each product card passes through toLegacyProductCard, and
 * each of its buttons through toUiOffer. The class keeps no state, so calls do not depend on one
 * another.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.mapping

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.DebugInfo
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo
import com.meltarix.portal.android.inapppurchase.ui.MultiLandingPageUi
import com.meltarix.portal.android.inapppurchase.ui.OnePagerUi
import com.meltarix.portal.android.inapppurchase.ui.UiContentBase
import com.meltarix.portal.android.inapppurchase.ui.model.HeaderIcon
import com.meltarix.portal.android.inapppurchase.ui.model.LegalFootNote
import com.meltarix.portal.android.inapppurchase.ui.model.OnePagerToggle
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.inapppurchase.ui.model.UiButton
import com.meltarix.portal.android.inapppurchase.ui.model.UiOffer
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductButtonData
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductCardUiData
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.UiState

internal class TrackingStateMapper {

    fun map(
        content: UiState.Content,
        trackingInfo: TrackingInfo?,
        debugInfo: DebugInfo?,
        mediaCode: String?
    ): UiContentBase? {
        // A null media code becomes an empty string in both branches, so the legacy models always
        // get a non-null value.
        val mappedMediaCode = mediaCode ?: ""
        return when (content) {
            is UiState.Content.MultiLandingPage -> {
                // An empty product list gives null instead of an empty landing page, so callers
                // must handle a null result.
                if (content.products.isEmpty()) return null
                return MultiLandingPageUi(
                    isPlaceHolderData = false,
                    trackingInfo = trackingInfo,
                    debugInfo = debugInfo,
                    mediaCode = mappedMediaCode,
                    productDataList = content.products.map { product ->
                        product.toLegacyProductCard()
                    },
                    selectedPage = content.selectedPage
                )
            }
            is UiState.Content.OnePager -> {
                // Only the tab list is checked here, so a tab with no cards still becomes a toggle
                // with an empty card list.
                if (content.tabs.isEmpty()) return null
                // Unlike the multi-landing branch, null tracking and debug info are replaced here
                // with placeholder objects built from empty strings and -1 values.
                return OnePagerUi(
                    isPlaceHolderData = false,
                    trackingInfo = trackingInfo ?: TrackingInfo("", ""),
                    debugInfo = debugInfo ?: DebugInfo("", "", "", -1L, "", "", -1),
                    mediaCode = mappedMediaCode,
                    toggles = content.tabs.map { tab ->
                        OnePagerToggle(
                            name = tab.label,
                            discountText = tab.discountText,
                            cards = tab.cards.map { product ->
                                product.toLegacyProductCard()
                            }
                        )
                    },
                    selectedToggle = content.selectedTab
                )
            }
        }
    }

    /**
     * Missing title, subtitle, media or contract URL become empty strings, and a null header icon
     * URL falls back to a local icon. The card gets the premium look if any button asks for it, so
     * two buttons with one premium give a premium card. Content texts are always empty.
     */
    private fun ProductCardUiData.toLegacyProductCard(): UiProductCard {
        return UiProductCard(
            name = title ?: "",
            subtitle = subtitle ?: "",
            headerIcon = headerIconUrl?.let { HeaderIcon.RemoteResource(it) } ?: HeaderIcon.LocalResource(),
            animationImage = media?.url ?: "",
            contentTexts = emptyList(),
            hasPremiumLookAndFeel = buttons.any { it.applyPremiumLookAndFeel },
            legalFootNote = LegalFootNote.Local(legalInfoData.contractUrl ?: ""),
            offerList = buttons.map { button ->
                button.toUiOffer()
            }
        )
    }

    /**
     * Pricing carries only the pricing period, with an empty string and 0 in its other fields. The
     * button type is passed on as its name string.
     */
    fun ProductButtonData.toUiOffer() = UiOffer(
        productId = productId,
        pricing = Pricing("", pricingPeriod, 0),
        uiVariant = uiVariant,
        button = UiButton.SimpleButton(
            text = text,
            link = link,
            isPremium = applyPremiumLookAndFeel,
            badge = promoSticker,
            type = type.name
        ),
        offerId = id,
        promoId = promoId
    )
}
