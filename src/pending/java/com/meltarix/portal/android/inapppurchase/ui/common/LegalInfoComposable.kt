/*
 * Builds and draws the legal footnote under a purchase offer. fetchLegalInfo picks either remote
 * text, parsed by LegalTextParser, or local text assembled from string resources. Both paths
 * return a LegalInfo: its AnnotatedString shows the contract link in primaryVariant, and its
 * contractUrl is left for the caller to open. LegalText draws that string as a shimmering
 * placeholder while visible is true, and it forwards taps to an optional callback. All builders
 * here read string resources or theme values, so they must run during composition.
 */
package com.meltarix.portal.android.inapppurchase.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.helper.LegalTextParser
import com.meltarix.portal.android.inapppurchase.ui.model.LegalFootNote
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod
import com.meltarix.portal.android.looksui.LooksTheme

@Composable
internal fun LegalText(
    string: AnnotatedString,
    visible: Boolean,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null
) {
    val highlight: PlaceholderHighlight = PlaceholderHighlight.shimmer()
    // Kept across recompositions so the clickable keeps one interaction source. With indication
    // null, a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // The whole text is clickable, not just the link span. When onClick is null, a tap does
    // nothing.
    Text(
        modifier = modifier
            .placeholder(
                visible = visible,
                highlight = highlight
            )
            .testTag("legalText")
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick?.invoke() }
            ),
        text = string,
        style = LooksTheme.typography.legal.copy(
            color = LooksTheme.colors.textColorTertiary
        )
    )
}

/**
 * A local footnote carries a contract URL that may be null and gets generated text built with
 * price and pricing. A remote footnote carries ready-made text and ignores both.
 */
@Composable
internal fun fetchLegalInfo(
    footNote: LegalFootNote,
    pricing: Pricing?,
    price: String
): LegalInfo? =
    when (footNote) {
        is LegalFootNote.Local -> generateLocalLegalInfo(
            contractUrl = footNote.value,
            price = price,
            pricing = pricing
        )

        is LegalFootNote.Remote -> generateRemoteLegalInfo(
            legalText = footNote.value
        )
    }

@Composable
private fun generateRemoteLegalInfo(
    legalText: String
): LegalInfo {
    // The parsed result gives displayText, clickableText and contractUrl, and the clickable part
    // sits in displayText inside square brackets.
    val legalTextData = LegalTextParser.updateWithPriceAndParse(
        legalText = legalText
    )

    return LegalInfo(
        text = buildAnnotatedString {
            // For example, displayText "Read [terms] now" with clickableText "terms" becomes "Read
            // ", then a styled "terms", then " ", then "now", which shows as "Read terms now".
            if (!legalTextData.contractUrl.isNullOrEmpty()) {
                val clickable = legalTextData.clickableText

                // This relies on the parser supplying displayText whenever contractUrl is
                // non-empty; if it is null, !! throws.
                append(
                    legalTextData.displayText!!.substringBefore("[$clickable]")
                )

                withStyle(SpanStyle(color = LooksTheme.colors.primaryVariant)) {
                    append(legalTextData.clickableText)
                }
                // The tail after the marker is trimmed, so this space is the only gap after the
                // link.
                append(" ")
                append(
                    legalTextData.displayText.substringAfter("[$clickable]")
                        .trim()
                )
            } else if (!legalTextData.displayText.isNullOrEmpty()) {
                // Without a contract URL the text appears unstyled. If displayText is also empty,
                // the string stays empty.
                append(
                    text = legalTextData.displayText
                )
            }
        },
        contractUrl = legalTextData.contractUrl
    )
}

@Composable
private fun generateLocalLegalInfo(
    contractUrl: String?,
    pricing: Pricing?,
    price: String
) = LegalInfo(
    text = buildAnnotatedString {
        // A non-blank URL gives the three-part download sentence with a styled middle. A null or
        // blank URL gives the plain legal sentence instead.
        if (!contractUrl.isNullOrBlank()) {
            append(stringResource(R.string.iap_contract_download_pt1))
            append(" ")
            withStyle(
                style = SpanStyle(
                    color = LooksTheme.colors.primaryVariant
                )
            ) {
                append(stringResource(R.string.iap_contract_download_pt2_link))
            }
            append(" ")
            append(stringResource(R.string.iap_contract_download_pt3))

            // Both branches end with the same cancellation policy.
            cancellationPolicyString(pricing)
        } else {
            // A null pricing, a null trialPeriodDays, or a value of zero or less selects the text
            // without a trial period.
            val legalTextId = if (pricing?.trialPeriodDays?.let { it > 0 } == true) {
                R.string.iap_legal_text_with_test_period
            } else {
                R.string.iap_legal_text_without_test_period
            }

            // The chosen resource is formatted with price as its only argument.
            append(
                text = stringResource(
                    id = legalTextId,
                    price
                )
            )

            cancellationPolicyString(pricing)
        }
    },
    contractUrl = contractUrl
)

@Composable
private fun AnnotatedString.Builder.cancellationPolicyString(
    pricing: Pricing?
) {
    // Appends pt1, then pt2 with the price and period when pricing is non-null, then pt3, each
    // after a space. For a null pricing, pt2 is left out entirely.
    append(" ")
    append(stringResource(R.string.iap_cancellation_policy_pt1))
    pricing?.let { pricing ->
        append(" ")
        append(
            stringResource(
                R.string.iap_cancellation_policy_pt2,
                pricing.price,
                pricing.convertPricingPeriodToString()
            )
        )
    }
    append(" ")
    append(stringResource(R.string.iap_cancellation_policy_pt3))
}

/**
 * Multi-unit periods put the count before the plural unit. For example, MONTH_6 gives "6 "
 * followed by the iap_months string, while MONTH uses the singular string with no number.
 */
@Composable
internal fun Pricing.convertPricingPeriodToString(): String =
    when (this.period) {
        PricingPeriod.WEEK -> stringResource(R.string.iap_week)
        PricingPeriod.WEEKS_4 -> "4 ${stringResource(R.string.iap_weeks)}"
        PricingPeriod.MONTH -> stringResource(R.string.iap_month)
        PricingPeriod.MONTH_3 -> "3 ${stringResource(R.string.iap_months)}"
        PricingPeriod.MONTH_6 -> "6 ${stringResource(R.string.iap_months)}"
        PricingPeriod.YEAR -> stringResource(R.string.iap_year)
    }
