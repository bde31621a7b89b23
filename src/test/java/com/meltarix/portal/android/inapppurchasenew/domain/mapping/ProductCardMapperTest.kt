/*
 * Checks that a six-month Pricing's period label, resolved against app resources, reads "6
 * months", with the count filled into the period template.
 */
package com.meltarix.portal.android.inapppurchasenew.domain.mapping

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.inapppurchase.ui.model.Pricing
import com.meltarix.portal.android.inapppurchase.ui.model.PricingPeriod
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A product card's period label: counted periods fill their count into the shared template. */
@RunWith(RobolectricTestRunner::class)
class ProductCardMapperTest {

    @Test
    fun countedPeriodReadsItsCount() {
        val resources = ApplicationProvider.getApplicationContext<Context>().resources
        // Only the period matters for the assertion; MONTH_6 is expected to resolve to "6 months".
        val label = Pricing(price = "9,99 €", period = PricingPeriod.MONTH_6, trialPeriodDays = 0).pricingPeriodStringValue()

        assertEquals("6 months", label.resolve(resources))
    }
}
