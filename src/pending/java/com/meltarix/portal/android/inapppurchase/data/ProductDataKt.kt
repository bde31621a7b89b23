/*
 * Declares two bracketed offer tokens and a fixed placeholder product with dummy names, four
 * checkmark highlights, a local footnote with empty disclaimer text, and a monthly price with no
 * trial days.
 */
@file:JvmName("ProductDataKt")

package com.meltarix.portal.android.inapppurchase.data

const val OFFER_PRICE = "[PR]"
const val OFFER_PERIOD = "[PE]"

/**
 * uiVariant is not passed, so it defaults to productId and becomes placeholder_product_id;
 * orderIndex is set to -1.
 */
val placeHolderProduct = ProductData(
    productId = "placeholder_product_id",
    name = "placeholder_title",
    subtitle = "placeholder_description",
    headerIcon = HeaderIcon.RemoteResource("icon"),
    animationImage = "product_image",
    productHighlights = listOf(
        Highlight(name = "place_highlight1", type = HighlightType.CHECKMARK),
        Highlight(name = "place_highlight2", type = HighlightType.CHECKMARK),
        Highlight(name = "place_highlight3", type = HighlightType.CHECKMARK),
        Highlight(name = "place_highlight4", type = HighlightType.CHECKMARK),
    ),
    pricing = Pricing(
        price = "placeholder_price",
        pricingPeriod = PricingPeriod.MONTH,
        trialPeriodDays = 0
    ),
    orderIndex = -1,
    preselected = false,
    legalFootNote = LegalFootNote.Local(disclaimerTextDynamic = "")
)
