/*
 * Turns a legal footnote into an ordered list of text segments, some flagged as links, plus an
 * optional contract URL. A remote footnote goes through LegalTextParser, which pulls out a
 * bracketed link label and its URL. The display text is then split around the label into plain,
 * link and plain segments. A local footnote is built from string resources: a three-part contract
 * download text when a contract URL is present, otherwise a legal text chosen by trial period and
 * filled with the brand name. Cancellation policy segments always follow in the local case.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.legal

import com.meltarix.portal.android.inapppurchase.R
import com.meltarix.portal.android.inapppurchase.ui.model.LegalFootNote
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.inapppurchasenew.domain.mapping.pricingPeriodStringValue
import com.meltarix.portal.android.inapppurchasenew.ui.model.LegalInfoData
import com.meltarix.portal.android.inapppurchasenew.ui.model.LegalSegmentData
import com.meltarix.portal.android.lib.string.StringValue

internal class LegalInfoBuilder(
    private val parser: LegalTextParser
) {
    fun build(
        footNote: LegalFootNote,
        pricing: Pricing?,
        brandName: String
    ): LegalInfoData {
        return when (footNote) {
            is LegalFootNote.Remote -> buildRemote(footNote.legalText)
            is LegalFootNote.Local -> buildLocal(footNote.contractUrl, pricing, brandName)
        }
    }

    private fun buildRemote(footNote: String): LegalInfoData {
        val parsed = parser.updateWithPriceAndParse(footNote)
        return LegalInfoData(
            segments = buildRemoteSegments(parsed),
            contractUrl = parsed.contractUrl
        )
    }

    private fun buildRemoteSegments(
        parsed: LegalTextData
    ): List<LegalSegmentData> {
        val displayText = parsed.displayText.orEmpty()
        val clickableText = parsed.clickableText
        val contractUrl = parsed.contractUrl

        // Without both a label and a URL there is no link to show, so the whole display text
        // becomes one plain segment, or the list is empty when that text is blank.
        if (clickableText.isNullOrBlank() || contractUrl.isNullOrBlank()) {
            return listOfNotNull(
                displayText
                    .takeIf { it.isNotBlank() }
                    ?.let { LegalSegmentData(StringValue.of(it)) }
            )
        }

        val beforeClickable = displayText.substringBefore(clickableText)
        val afterClickable = displayText.substringAfter(clickableText)

        val segments = mutableListOf<LegalSegmentData>()

        (beforeClickable).also {
            // Blank parts are dropped, so a label at the very start or end of the text yields two
            // segments instead of three.
            addIfNotBlank(segments, it) { value ->
                LegalSegmentData(
                    text = StringValue.of(value)
                )
            }
        }

        (clickableText).also {
            segments.add(
                LegalSegmentData(
                    text = StringValue.of(it),
                    isLink = true
                )
            )
        }

        (afterClickable).also {
            addIfNotBlank(segments, it) { value ->
                LegalSegmentData(
                    text = StringValue.of(value)
                )
            }
        }

        return segments
    }

    private fun buildLocal(
        footNote: String?,
        pricing: Pricing?,
        brandName: String
    ): LegalInfoData {
        val legalMainSegments = when {
            // A non-blank contract URL selects the contract download text and is also returned as
            // contractUrl. A null or blank URL falls back to the legal text.
            !footNote.isNullOrBlank() -> buildContractSegments()
            else -> buildLegalTextSegments(pricing, brandName)
        }
        val cancellationPolicySegments = buildCancellationPolicySegments(pricing)

        return LegalInfoData(
            segments = legalMainSegments + cancellationPolicySegments,
            contractUrl = footNote
        )
    }

    private fun buildContractSegments(): List<LegalSegmentData> {
        return listOf(
            LegalSegmentData(
                text = StringValue.of(R.string.iap_contract_download_pt1)
            ),
            LegalSegmentData(
                text = StringValue.of(R.string.iap_contract_download_pt2_link),
                isLink = true
            ),
            LegalSegmentData(
                text = StringValue.of(R.string.iap_contract_download_pt3)
            )
        )
    }

    private fun buildLegalTextSegments(
        pricing: Pricing?,
        brandName: String
    ): List<LegalSegmentData> {
        // The trial wording is used only when pricing is known and trialPeriodDays is above zero.
        // Null pricing or zero days picks the wording without a trial period.
        val legalTextResId = if (pricing != null && pricing.trialPeriodDays > 0) {
            R.string.iap_legal_text_with_test_period
        } else {
            R.string.iap_legal_text_without_test_period
        }

        return listOf(
            LegalSegmentData(
                text = StringValue.of(legalTextResId, brandName)
            )
        )
    }

    private fun buildCancellationPolicySegments(
        pricing: Pricing?
    ): List<LegalSegmentData> {
        // Each piece, including every single-space separator, becomes its own plain segment. That
        // gives six segments with pricing and four without.
        return buildList {
            add(StringValue.of(" "))
            add(StringValue.of(R.string.iap_cancellation_policy_pt1))

            if (pricing != null) {
                add(StringValue.of(" "))
                // The middle part is filled with the price and the pricing period text, so it is
                // left out entirely when pricing is null.
                add(
                    StringValue.of(
                        R.string.iap_cancellation_policy_pt2,
                        pricing.price,
                        pricing.pricingPeriodStringValue()
                    )
                )
            }

            add(StringValue.of(" "))
            add(StringValue.of(R.string.iap_cancellation_policy_pt3))
        }.map { value ->
            LegalSegmentData(text = value)
        }
    }

    private fun addIfNotBlank(
        target: MutableList<LegalSegmentData>,
        value: String?,
        factory: (String) -> LegalSegmentData
    ) {
        // Null and blank values are skipped, and the factory is only called for text that will
        // actually be added.
        value
            .takeIf { !it.isNullOrBlank() }
            ?.let { target.add(factory(it)) }
    }
}
