/*
 * Defines fixed placeholder content: one product card built from placeholder keys, and the
 * multi-page UI state that wraps it.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.inapppurchase.ui.model.ContentText
import com.meltarix.portal.android.inapppurchase.ui.model.HeaderIcon
import com.meltarix.portal.android.inapppurchase.ui.model.Highlight
import com.meltarix.portal.android.inapppurchase.ui.model.HighlightType
import com.meltarix.portal.android.inapppurchase.ui.model.LegalFootNote
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard

/**
 * Every field is a constant: four checkmark highlights, no footer texts, a merchantId of -1 and
 * isPlaceHolderData set to true. The flag lets consumers tell this card apart from a real one.
 */
val PlaceHolderProduct = UiProductCard(
    title = "placeholder_title",
    description = "placeholder_description",
    headerIcon = HeaderIcon.RemoteResource("icon"),
    headerImage = "product_image",
    contentTexts = listOf(
        ContentText.Highlights(
            listOf(
                Highlight("place_highlight1", HighlightType.CHECKMARK),
                Highlight("place_highlight2", HighlightType.CHECKMARK),
                Highlight("place_highlight3", HighlightType.CHECKMARK),
                Highlight("place_highlight4", HighlightType.CHECKMARK)
            )
        )
    ),
    isPlaceHolderData = true,
    merchantId = -1,
    isPrimaryCTA = false,
    legalFootNote = LegalFootNote.Local(text = ""), //no foot note required
    footerTexts = listOf()
)

/**
 * Wraps PlaceHolderProduct as the only card, keeps the default selectedPage of 0 and carries no
 * tracking or debug info.
 */
internal val PlaceholderMultiLandingPageUI = MultiLandingPageUi(
    isPlaceHolderData = true,
    trackingInfo = null,
    debugInfo = null,
    mediaCode = "",
    productDataList = listOf(PlaceHolderProduct),
)
