/*
 * Turns purchase-screen models (toggles, product cards, offers, pricing) into UI data for product
 * cards. mapOnePagerToggle builds a tab whose label and discount text use the first card's first
 * offer, then passes each card to mapProductCard. mapProductCard converts the content texts, maps
 * each offer to a button through mapOffer, and asks the LegalInfoBuilder for the legal block.
 * Period labels come from pricingPeriodStringValue, resolved against the injected Resources. The
 * private extensions at the end turn raw string codes from the model into enum values.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.mapping

import android.content.res.Resources

import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.helper.formatPriceAndPeriod
import com.meltarix.portal.android.inapppurchase.ui.model.ContentText
import com.meltarix.portal.android.inapppurchase.ui.model.HeaderIcon
import com.meltarix.portal.android.inapppurchase.ui.model.Highlight
import com.meltarix.portal.android.inapppurchase.ui.model.HighlightType
import com.meltarix.portal.android.inapppurchase.ui.model.LegalFootNote
import com.meltarix.portal.android.inapppurchase.ui.model.OnePagerToggle
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod
import com.meltarix.portal.android.inapppurchase.ui.model.UiButton
import com.meltarix.portal.android.inapppurchase.ui.model.UiOffer
import com.meltarix.portal.android.inapppurchase.ui.model.UiProductCard
import com.meltarix.portal.android.inapppurchasenew.domain.legal.LegalInfoBuilder
import com.meltarix.portal.android.inapppurchasenew.ui.model.IapColors
import com.meltarix.portal.android.inapppurchasenew.ui.model.NewContentText
import com.meltarix.portal.android.inapppurchasenew.ui.model.NewHighlight
import com.meltarix.portal.android.inapppurchasenew.ui.model.NewHighlightType
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductBadgeData
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductButtonData
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductCardMediaType
import com.meltarix.portal.android.inapppurchasenew.ui.model.ProductCardUiData
import com.meltarix.portal.android.inapppurchasenew.ui.viewmodel.OnePagerTab
import com.meltarix.portal.android.lib.string.StringValue

/**
 * Keeps no mutable state: both dependencies are only read while mapping, so one instance serves
 * every toggle and card.
 */
internal class ProductCardMapper(
    private val legalInfoBuilder: LegalInfoBuilder,
    private val resources: Resources,
) {

    fun mapOnePagerToggle(
        toggle: OnePagerToggle,
        brandName: String,
        premiumLookAndFeelEnabled: Boolean
    ): OnePagerTab {
        // Only the first offer of the first card supplies the price and period for the tab texts.
        // With no cards or no offers, both values stay null and are still passed to
        // formatPriceAndPeriod.
        val pricing = toggle.cards.firstOrNull()?.offerList?.firstOrNull()?.pricing
        val price = pricing?.price
        val pricingPeriod = pricing?.pricingPeriodStringValue()?.resolve(resources)
        // A missing toggle name becomes an empty string, so the label is always a String. A
        // missing discountText leaves discountText null.
        return OnePagerTab(
            label = (toggle.name ?: "").formatPriceAndPeriod(price, pricingPeriod),
            discountText = toggle.discountText?.formatPriceAndPeriod(price, pricingPeriod),
            cards = toggle.cards.map { card ->
                mapProductCard(card, brandName, premiumLookAndFeelEnabled)
            }
        )
    }

    fun mapProductCard(
        card: UiProductCard,
        brandName: String,
        premiumLookAndFeelEnabled: Boolean,
    ): ProductCardUiData {
        // The title, subtitle, badge, content texts and remote legal note all use this first
        // offer's price and period, even when the card has several offers. Buttons use each
        // offer's own values.
        val firstOffer = card.offerList.firstOrNull()
        val price = firstOffer?.pricing?.price
        val pricingPeriod: String? = firstOffer?.pricing?.pricingPeriodStringValue()?.resolve(resources)

        // Local footnotes pass through unchanged. Only the Remote text is formatted, and it is
        // wrapped in a new Remote instance.
        val legal = when (val legalFootNote = card.legalFootNote) {
            is LegalFootNote.Local -> legalFootNote
            is LegalFootNote.Remote -> LegalFootNote.Remote(legalFootNote.legalText.formatPriceAndPeriod(price, pricingPeriod))
        }

        // A title or subtitle that is blank after formatting becomes null. For the border, an
        // explicit borderColor wins. Otherwise a card without a badge gets DEFAULT, a badge with
        // no color gets EVENT, and a badge with its own color leaves the border null.
        return ProductCardUiData(
            productId = card.offerList.firstOrNull()?.productId.orEmpty(),
            title = card.name.formatPriceAndPeriod(price, pricingPeriod).takeIf { it.isNotBlank() },
            subtitle = card.subtitle.formatPriceAndPeriod(price, pricingPeriod).takeIf { it.isNotBlank() },
            headerIconUrl = (card.headerIcon as? HeaderIcon.RemoteResource)?.url,
            badge = card.badge?.let { badge ->
                ProductBadgeData(
                    text = badge.text.formatPriceAndPeriod(price, pricingPeriod),
                    color = badge.color?.toIapColor(premiumLookAndFeelEnabled) ?: IapColors.EVENT,
                )
            },
            media = card.animationImage.toProductCardMediaType(),
            borderColor = card.borderColor?.toIapColor(premiumLookAndFeelEnabled)
                ?: if (card.badge == null) IapColors.DEFAULT else if (card.badge?.color == null) IapColors.EVENT else null,
            bulletsType = card.bulletsType?.toNewHighlightType(),
            bulletsColor = card.bulletsColor?.toIapColor(premiumLookAndFeelEnabled),
            contentTexts = card.contentTexts.map {
                // Content texts go through two passes. The first converts the old model types to
                // the new ones, and the second formats every text.
                mapOldContentTextToNew(it)
            }.map { contentText ->
                // fill price and period placeholders of the first offer into every text
                when (contentText) {
                    is NewContentText.Highlights -> NewContentText.Highlights(
                        contentText.highlights.map { highlight ->
                            highlight.copy(text = highlight.text.formatPriceAndPeriod(price, pricingPeriod))
                        }
                    )
                    is NewContentText.Text -> NewContentText.Text(
                        contentText.text.formatPriceAndPeriod(price, pricingPeriod)
                    )
                }
            },
            buttons = card.offerList.map { offer ->
                mapOffer(
                    offer,
                    offer.pricing?.price,
                    offer.pricing?.pricingPeriodStringValue()?.resolve(resources),
                    premiumLookAndFeelEnabled,
                )
            },
            legalInfoData = legalInfoBuilder.build(
                footNote = legal,
                pricing = card.offerList.firstOrNull()?.pricing,
                brandName = brandName
            ),
        )
    }

    /**
     * A SimpleText's infoText becomes a plain Text. Highlights keep their order, and each one is
     * converted by mapHighlight.
     */
    private fun mapOldContentTextToNew(contentText: ContentText): NewContentText =
        when (contentText) {
            is ContentText.Highlights -> NewContentText.Highlights(contentText.highlights.map { it.mapHighlight() })
            is ContentText.SimpleText -> NewContentText.Text(text = contentText.infoText)
        }

    private fun Highlight.mapHighlight(): NewHighlight {
        return NewHighlight(
            text = text,
            type = when (highlightType) {
                HighlightType.CHECKMARK -> NewHighlightType.SUCCESS
                HighlightType.DASH -> NewHighlightType.SUCCESS
            },
        )
    }

    /**
     * price and period are this offer's own values, resolved by mapProductCard and passed in.
     */
    private fun mapOffer(
        offer: UiOffer,
        price: String?,
        period: String?,
        premiumLookAndFeelEnabled: Boolean,
    ): ProductButtonData =
        with(offer) {
            // Only a HeadlineButton carries a headline and description. A SimpleButton or a
            // missing button leaves both null.
            val headline = when (val localButton = button) {
                is UiButton.HeadlineButton -> localButton.headline.formatPriceAndPeriod(price, period)
                is UiButton.SimpleButton -> null
                null -> null
            }
            val description = when (val localButton = button) {
                is UiButton.HeadlineButton -> localButton.description?.formatPriceAndPeriod(price, period)
                is UiButton.SimpleButton -> null
                null -> null
            }

            val pricing = offer.pricing
            // A missing pricing counts as zero trial days. The trial is active only for a positive
            // day count: 7 gives true, 0 gives false.
            val isTrialActive = (pricing?.trialPeriodDays ?: 0) > 0
            // The explicit pricing != null check lets the compiler smart-cast pricing inside the
            // branch, because isTrialActive alone does not prove it non-null.
            val buttonText = if (isTrialActive && pricing != null) {
                // During a trial the configured button text is ignored. The day count is used
                // twice, once to pick the plural form and once as the format argument.
                StringValue.of(
                    R.plurals.iap_free_trial_button,
                    pricing.trialPeriodDays,
                    pricing.trialPeriodDays
                ).resolve(resources)
            } else {
                // Without a trial, a missing button or missing button text gives an empty label.
                button?.text?.formatPriceAndPeriod(price, period) ?: ""
            }

            // A missing or unrecognized button type falls back to FILLED. Premium styling needs
            // both the button's isPremium flag and premiumLookAndFeelEnabled. A missing pricing
            // reports MONTH as its period.
            ProductButtonData(
                productId = productId,
                id = offerId,
                text = buttonText,
                type = button?.type?.toButtonType() ?: ProductButtonData.Type.FILLED,
                applyPremiumLookAndFeel = button?.isPremium == true && premiumLookAndFeelEnabled,
                promoSticker = button?.badge,
                freeTrial = if (isTrialActive && pricing != null) {
                    // The trial-conditions string takes the offer's price and the unresolved
                    // period StringValue as arguments. The resolved text is then passed through
                    // formatPriceAndPeriod with the same price and period.
                    StringValue.of(
                        R.string.iap_free_trial_conditions,
                        pricing.price,
                        pricing.pricingPeriodStringValue(),
                    ).resolve(resources).formatPriceAndPeriod(price, period)
                } else null,
                headline = headline,
                description = description,
                uiVariant = uiVariant,
                pricingPeriod = pricing?.period ?: PricingPeriod.MONTH,
                promoId = offer.promoId,
                link = button?.link,
            )
        }
}

/**
 * Single periods use their own string. Multi-period entries share a counted string and supply the
 * count, so MONTH_6 resolves iap_months_count with 6 and WEEKS_4 resolves iap_weeks_count with 4.
 */
fun Pricing.pricingPeriodStringValue(): StringValue = when (period) {
    PricingPeriod.WEEK -> StringValue.of(R.string.iap_week)
    PricingPeriod.MONTH -> StringValue.of(R.string.iap_month)
    PricingPeriod.YEAR -> StringValue.of(R.string.iap_year)
    PricingPeriod.WEEKS_4 -> StringValue.of(R.string.iap_weeks_count, 4 as Any)
    PricingPeriod.MONTH_3 -> StringValue.of(R.string.iap_months_count, 3 as Any)
    PricingPeriod.MONTH_6 -> StringValue.of(R.string.iap_months_count, 6 as Any)
}

/**
 * Matching is exact and case-sensitive, so "premium" falls to DEFAULT like any other unknown code.
 * "PREMIUM" becomes EVENT when the premium look is off.
 */
private fun String.toIapColor(premiumLookAndFeelEnabled: Boolean): IapColors =
    when (this) {
        "PREMIUM" -> if (premiumLookAndFeelEnabled) IapColors.PREMIUM else IapColors.EVENT
        "EVENT" -> IapColors.EVENT
        "PRIMARY" -> IapColors.PRIMARY
        else -> IapColors.DEFAULT
    }

/**
 * Unknown codes default to SUCCESS, so only the exact code "ERROR" produces an error bullet type.
 */
private fun String.toNewHighlightType() = when (this) {
    "SUCCESS" -> NewHighlightType.SUCCESS
    "ERROR" -> NewHighlightType.ERROR
    else -> NewHighlightType.SUCCESS
}

/**
 * Matching is exact and case-sensitive, and any other code, including null handled by the caller,
 * ends up as FILLED.
 */
private fun String.toButtonType() = when (this) {
    "TEXT" -> ProductButtonData.Type.TEXT
    "FILLED" -> ProductButtonData.Type.FILLED
    "OUTLINED" -> ProductButtonData.Type.TONAL
    else -> ProductButtonData.Type.FILLED
}

/**
 * The type is chosen from the text after the last dot, so "intro.anim.json" becomes Lottie. A
 * string without a dot is compared whole and maps to Image unless it equals an extension. A URL
 * with a query after the extension, such as "a.gif?x=1", also becomes Image.
 */
private fun String.toProductCardMediaType(): ProductCardMediaType = when (substringAfterLast('.')) {
    "gif" -> ProductCardMediaType.Gif(this)
    "mp4" -> ProductCardMediaType.Mp4(this)
    "svg" -> ProductCardMediaType.Svg(this)
    "json" -> ProductCardMediaType.Lottie(this)
    else -> ProductCardMediaType.Image(this)
}
