package com.meltarix.portal.iap

import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.premium.EntryPoint
import com.meltarix.portal.billing.BillingProduct
import com.meltarix.portal.billing.BillingUserInventory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Play Billing, asked by the program's in-app purchase path (its IAP library as the application initialises it), has
 * no Play Store to answer here: the purchases can't be fetched, so no entry point offers a product, and the
 * subscription inventory holds no ad-free product; nothing counts as paid.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class PlayBillingUnpaidJobTest {
    @Test
    fun billingAnswersUnpaid() = SignedInApp(afterLoginSteps = false).use { app ->
        val available = runBlocking(Dispatchers.IO) {
            withTimeout(60_000) { IapWrapper().isEntryPointAvailable(EntryPoint.MAIL_QUOTA_NOTIFICATION.entryPointId) }
        }
        assertFalse(available)
        assertFalse(BillingUserInventory(app.context).hasProduct(BillingProduct.ADFREE))
    }
}
