/*
 * Builds fixed sample product cards for previewing the purchase UI. previewProducts creates three
 * cards through previewProductCard, which takes the id, badge, border and prices from the card's
 * index. Every other field holds the same German sample content: highlights, a lorem ipsum
 * paragraph, two purchase buttons and a legal notice whose first segment is a link.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components.preview

import com.meltarix.portal.android.inapppurchasenew.ui.model.IapColors
import com.meltarix.portal.android.inapppurchasenew.ui.model.LegalInfoData
import com.meltarix.portal.android.inapppurchasenew.ui.model.LegalSegmentData
import com.meltarix.portal.android.inapppurchasenew.ui.model.NewContentText
import com.meltarix.portal.android.inapppurchasenew.ui.model.NewHighlight
import com.meltarix.portal.android.inapppurchasenew.ui.model.NewHighlightType
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductBadgeData
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductButtonData
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductCardMediaType
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductCardUiData
import com.meltarix.portal.android.lib.string.StringValue

/**
 * Indices 0 to 2 give the ids product_0 to product_2, and only the middle card, ProMail, gets the
 * badge and the highlighted border.
 */
internal fun previewProducts(): List<ProductCardUiData> = listOf(
    previewProductCard("MailPlus", 0),
    previewProductCard("ProMail", 1),
    previewProductCard("TopMail", 2),
)

/**
 * The index drives the variation: productId is "product_" plus the index, and only index 1 adds
 * the "Beliebteste Wahl" badge and an EVENT border. Both prices add the index to their base, so
 * index 2 raises the monthly base of 22.99 by 2. The unnamed null fills the fifth constructor
 * parameter by position, and both buttons take the index as their id.
 */
internal fun previewProductCard(name: String, index: Int): ProductCardUiData = ProductCardUiData(
    productId = "product_$index",
    title = name,
    subtitle = "Flexibel monatlich kündbar",
    media = ProductCardMediaType.Image("https://testimage.de"),
    null,
    badge = if (index == 1) ProductBadgeData("Beliebteste Wahl", IapColors.EVENT) else null,
    borderColor = if (index == 1) IapColors.EVENT else null,
    contentTexts = listOf(
        NewContentText.Highlights(
            listOf(
                NewHighlight("10 GB Speicher", NewHighlightType.SUCCESS),
                NewHighlight("Werbefrei", NewHighlightType.ERROR),
                NewHighlight("Priorisierter Support", NewHighlightType.SUCCESS),
            ),
        ),
        NewContentText.Text(
            "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor " +
                "inviduntm nonumy eirmod tempor invidunt ut labore et dolore magna aliquyam erat",
        ),
    ),
    buttons = listOf(
        ProductButtonData(
            id = index.toLong(),
            text = "${22.99 + index} €",
            headline = "Monats-Abo",
            description = "Flexibel monatlich kündbar",
        ),
        ProductButtonData(
            id = index.toLong(),
            text = "${2.99 + index} € / Monat",
            promoSticker = "10% Rabatt",
            freeTrial = "7 Tage kostenlos",
        ),
    ),
    legalInfoData = LegalInfoData(
        segments = listOf(
            LegalSegmentData(StringValue.of("Vertragsübersicht"), isLink = true),
            LegalSegmentData(StringValue.of(" wurde zur Kenntnis genommen.")),
        ),
        contractUrl = "https://example.com/contract",
    ),
)
