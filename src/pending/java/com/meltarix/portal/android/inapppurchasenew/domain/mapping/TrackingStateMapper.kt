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

class TrackingStateMapper {

    fun map(
        content: UiState.Content,
        trackingInfo: TrackingInfo?,
        debugInfo: DebugInfo?,
        mediaCode: String?
    ): UiContentBase? {
        // A missing media code is passed on as an empty string in both page types.
        val mappedMediaCode = mediaCode ?: ""
        return when (content) {
            is UiState.Content.MultiLandingPage -> {
                // An empty product list yields null rather than a page with no cards, so callers
                // must treat null as "nothing to show".
                if (content.products.isEmpty()) return null
                return MultiLandingPageUi(
                    hasError = false,
                    trackingInfo = trackingInfo,
                    debugInfo = debugInfo,
                    mediaCode = mappedMediaCode,
                    products = content.products.map { product ->
                        product.toLegacyProductCard()
                    },
                    selectedPage = content.selectedPage
                )
            }
            is UiState.Content.OnePager -> {
                // Same rule as the multi-landing page: no tabs means null, not an empty one-pager.
                if (content.tabs.isEmpty()) return null
                return OnePagerUi(
                    hasError = false,
                    trackingInfo = trackingInfo ?: TrackingInfo("", ""),
                    debugInfo = debugInfo ?: DebugInfo("", "", "", -1L, "", "", -1),
                    mediaCode = mappedMediaCode,
                    toggles = content.tabs.map { tab ->
                        OnePagerToggle(
                            label = tab.label,
                            discount = tab.discountText,
                            products = tab.cards.map { product ->
                                product.toLegacyProductCard()
                            }
                        )
                    },
                    selectedToggle = content.selectedTab
                )
            }
        }
    }

    private fun ProductCardUiData.toLegacyProductCard(): UiProductCard {
        return UiProductCard(
            title = title ?: "",
            subTitle = subtitle ?: "",
            headerIcon = headerIconUrl?.let { HeaderIcon.RemoteResource(it) } ?: HeaderIcon.LocalResource(),
            imageUrl = media?.url ?: "",
            payload = emptyList(),
            applyPremiumLookAndFeel = buttons.any { it.applyPremiumLookAndFeel },
            legalFootnote = LegalFootNote.Local(legalInfoData.contractUrl),
            offerData = buttons.map { button ->
                button.toUiOffer()
            }
        )
    }

    /**
     * The price text is left empty and the numeric price field is 0; only the pricing period is
     * carried over from the button.
     */
    fun ProductButtonData.toUiOffer() = UiOffer(
        productId = productId,
        priceData = Pricing("", pricingPeriod, 0),
        type = uiVariant,
        button = UiButton.SimpleButton(
            text = text,
            link = link,
            applyPremiumLook = applyPremiumLookAndFeel,
            topLabel = promoSticker,
            id = type.name
        ),
        recognitionId = id,
        offerId = promoId
    )
}
