/*
 * Tests LegalInfoBuilder with LegalTextParser, resolving each segment's text against app
 * resources. A remote note with a markdown link splits into three segments, with only the middle
 * one marked as a link, and the link target becomes contractUrl. A local note keeps its URL as
 * contractUrl, starts with non-link, link and non-link segments, and its joined text contains the
 * price with its period.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.legal

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.meltarix.portal.android.inapppurchase.ui.model.LegalFootNote
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The legal text under a product card: a remote note's markdown link becomes the clickable part; a local contract URL gives the download link. */
@RunWith(RobolectricTestRunner::class)
class LegalInfoBuilderTest {

    private val resources = ApplicationProvider.getApplicationContext<Context>().resources
    private val builder = LegalInfoBuilder(LegalTextParser)

    @Test
    fun remoteNoteSplitsAroundItsLink() {
        // No pricing is passed here. The expected segments come only from splitting the note
        // around its markdown link.
        val info = builder.build(LegalFootNote.Remote("Read [the terms](https://127.0.0.1/t) now"), null, "Mail")

        assertEquals("https://127.0.0.1/t", info.contractUrl)
        // The spaces around the link stay in the outer segments: "Read " and " now".
        assertEquals(listOf("Read " to false, "the terms" to true, " now" to false),
            info.segments.map { it.text.resolve(resources) to it.isLink })
    }

    @Test
    fun localContractUrlGivesDownloadLinkAndPricedCancellationPolicy() {
        val pricing = Pricing(price = "4,99 €", period = PricingPeriod.MONTH, trialPeriodDays = 0)
        val info = builder.build(LegalFootNote.Local("https://127.0.0.1/contract.pdf"), pricing, "Mail")

        assertEquals("https://127.0.0.1/contract.pdf", info.contractUrl)
        assertEquals(listOf(false, true, false), info.segments.take(3).map { it.isLink })
        val text = info.segments.joinToString("") { it.text.resolve(resources) }
        // Kotlin's assert checks only when JVM assertions are enabled; the lambda supplies the
        // full joined text as the failure message.
        assert(text.contains("4,99 € per month")) { text }
    }
}
