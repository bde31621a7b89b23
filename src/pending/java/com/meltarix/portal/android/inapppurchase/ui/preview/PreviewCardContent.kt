/*
 * Builds fixed sample product cards for Compose previews of the purchase screen. Shared private
 * values (icon, highlight texts, legal footnote, animation path and button text) feed two
 * builders. One returns a single card with a monthly and an annual offer that share one trial
 * length. The other returns three one-pager cards whose offers mix a simple button and a headline
 * button. Headlines are numbered through previewHeadline so the cards can be told apart, and each
 * call creates new card objects without keeping any state between calls.
 */
package com.meltarix.portal.android.inapppurchase.ui.preview

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.ProductCardBadge
import com.meltarix.portal.android.inapppurchase.ui.model.ContentText
import com.meltarix.portal.android.inapppurchase.ui.model.CrownType
import com.meltarix.portal.android.inapppurchase.ui.model.HeaderIcon
import com.meltarix.portal.android.inapppurchase.ui.model.Highlight
import com.meltarix.portal.android.inapppurchase.ui.model.HighlightType
import com.meltarix.portal.android.inapppurchase.ui.model.LegalFootNote
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod
import com.meltarix.portal.android.inapppurchase.ui.model.UiButton
import com.meltarix.portal.android.inapppurchase.ui.model.UiOffer
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard
import com.meltarix.portal.android.looksui.LooksBrand

object PreviewCardContent {
    /**
     * Asset path passed unchanged as previewAnimation to every card that either builder creates.
     */
    private const val PREVIEW_ANIMATION = "test_images/dummy_lottie_animation.json"
    /**
     * Label shared by every SimpleButton offer; the bracketed tokens are kept exactly as written
     * in the text.
     */
    private const val PREVIEW_SIMPLE_BUTTON_TEXT = "Only [PR]/[PE]"

    /**
     * Default header icon for generatePreviewProductData, and the fixed icon of every one-pager
     * card.
     */
    private val previewIcon = HeaderIcon.LocalResource(CrownType.SILVER)

    // Data for preview
    private val previewContentTexts: List<ContentText> = listOf(
        ContentText.SimpleText("Alle Vorteile auf einen Blick"),
        ContentText.Highlights(
            listOf(
                Highlight(
                    "5 GB Speicherplatz für Ihre E-Mails",
                    HighlightType.CHECKMARK
                ),
                Highlight(
                    "50 MB große Anhänge versenden",
                    HighlightType.CHECKMARK
                ),
                Highlight(
                    "5 GB Cloud-Speicher",
                    HighlightType.DASH
                ),
                Highlight(
                    "10 individuelle E-Mail-Adressen",
                    HighlightType.CHECKMARK
                ),
                Highlight(
                    "Keine Werbung in Ihrer GMX App",
                    HighlightType.DASH
                ),
                Highlight(
                    "Jederzeit kündbar unter \"Abos\" bei Google Play",
                    HighlightType.CHECKMARK
                )
            )
        )
    )

    /**
     * One legal footnote object, shared by both card builders.
     */
    private val previewLegalText = LegalFootNote.Local("http")

    /**
     * Appends the product position after a dash only when one is given: (3) gives "Promail 3", and
     * (3, 2) gives "Promail 3-2".
     */
    private fun previewHeadline(cardPosition: Int, productPosition: Int? = null): String {
        return if (productPosition == null) "Promail $cardPosition" else "Promail $cardPosition-$productPosition"
    }

    /**
     * Relies on the brand's string form, so the text shown depends on how LooksBrand renders
     * itself.
     */
    private fun previewDescription(brand: LooksBrand) = "$brand Premium Upgrade"

    /**
     * Builds a monthly and an annual offer that receive the same trial length, so a preview shows
     * a trial on both offers or on neither.
     */
    private fun previewOfferList(pricingTrialPeriod: Int): List<UiOffer> {
        val offerMonth = UiOffer(
            skuName = "sku_month",
            pricing = Pricing(
                pricePerInterval = "4.99€",
                pricingPeriod = PricingPeriod.MONTH,
                pricingTrialPeriod = pricingTrialPeriod
            ),
            contentText = null,
            button = UiButton.SimpleButton(text = PREVIEW_SIMPLE_BUTTON_TEXT),
            pricingPhaseIndex = -1
        )

        val offerYear = UiOffer(
            skuName = "sku_annual",
            pricing = Pricing(
                pricePerInterval = "49.99€",
                pricingPeriod = PricingPeriod.YEAR,
                pricingTrialPeriod = pricingTrialPeriod
            ),
            contentText = null,
            button = UiButton.SimpleButton(text = PREVIEW_SIMPLE_BUTTON_TEXT),
            pricingPhaseIndex = -1
        )
        return listOf(offerMonth, offerYear)
    }

    /**
     * Unlike previewOfferList, the trial values here are fixed: 7 on the monthly offer and 0 on
     * the annual one, so a one-pager preview shows a trial offer next to an offer without a trial.
     */
    private fun previewOfferListOnePager(): List<UiOffer> {
        val offerMonth = UiOffer(
            skuName = "sku_month",
            pricing = Pricing(
                pricePerInterval = "4.99€",
                pricingPeriod = PricingPeriod.MONTH,
                pricingTrialPeriod = 7
            ),
            contentText = null,
            button = UiButton.SimpleButton(text = PREVIEW_SIMPLE_BUTTON_TEXT),
            pricingPhaseIndex = -1
        )

        // The annual offer uses a HeadlineButton instead of a SimpleButton, with long filler text
        // in both of its description fields.
        val offerYear = UiOffer(
            skuName = "sku_annual",
            pricing = Pricing(
                pricePerInterval = "49.99€",
                pricingPeriod = PricingPeriod.YEAR,
                pricingTrialPeriod = 0
            ),
            contentText = null,
            button = UiButton.HeadlineButton(
                text = "[PR]",
                description = "Jahres-Abo qwehqweghj qweghjgqwjeg qweghjqgjhwe qweghjqjhwe",
                descriptionHex = "Annual cancellation qwehjqhwjek qwehjqhwe qwebhjqwgbe qwebhjqwjbe qwebhjqjwe",
            ),
            pricingPhaseIndex = -1
        )
        return listOf(offerMonth, offerYear)
    }

    /**
     * Produces a dummy data ProductCard object for Compose previews.
     */
    internal fun generatePreviewProductData(
        brand: LooksBrand,
        pricingTrialPeriodDays: Int = 0,
        headerIcon: HeaderIcon = previewIcon,
        cardPosition: Int = 0,
        contentTexts: List<ContentText> = previewContentTexts,

    ) = UiProductCard(
        headline = previewHeadline(cardPosition),
        description = previewDescription(brand),
        headerIcon = headerIcon,
        previewAnimation = PREVIEW_ANIMATION,
        contentTexts = contentTexts,
        hasProductPlanToggle = true,
        toggleIndex = 0,
        popularProductToggle = false,
        legalFootNote = previewLegalText,
        offers = previewOfferList(pricingTrialPeriodDays)
    )

    /**
     * Builds one one-pager card. Unlike generatePreviewProductData, it adds a ProductCardBadge and
     * sets neither toggleIndex nor popularProductToggle, so those keep whatever values
     * UiProductCard gives them when they are omitted.
     */
    private fun generatePreviewDataOnePagerCard(
        brand: LooksBrand,
        productPosition1: Int,
        productPosition2: Int
    ) = UiProductCard(
        headline = previewHeadline(productPosition1, productPosition2),
        description = previewDescription(brand),
        headerIcon = previewIcon,
        previewAnimation = PREVIEW_ANIMATION,
        contentTexts = previewContentTexts,
        hasProductPlanToggle = true,
        legalFootNote = previewLegalText,
        offers = previewOfferListOnePager(),
        productCardBadge = ProductCardBadge("Badge text")
    )

    /**
     * Produces a list of dummy one-pager product cards for Compose previews.
     */
    internal fun generatePreviewOnePagerCardList(
        brand: LooksBrand,
        toggleIndex: Int
    ): List<UiProductCard> {
        // toggleIndex only supplies the first number of each headline. For example, toggleIndex 1
        // yields three cards headed "Promail 1-0", "Promail 1-1" and "Promail 1-2".
        return listOf(
            generatePreviewDataOnePagerCard(brand, toggleIndex, 0),
            generatePreviewDataOnePagerCard(brand, toggleIndex, 1),
            generatePreviewDataOnePagerCard(brand, toggleIndex, 2)
        )
    }

}
