/*
 * Runs BillingApiImpl under Robolectric, where no Play billing service is available, and checks
 * that nothing counts as bought. The connection response code is not OK, the purchase-token query
 * returns null, and fetching purchased product ids fails with PlayStoreDataException.
 */
package com.meltarix.portal.android.inapppurchase.billing

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Without a Play billing service nothing counts as purchased: the purchase checks answer unpaid. */
@RunWith(RobolectricTestRunner::class)
class BillingApiImplTest {

    private val io = CoroutineScope(Dispatchers.IO)

    /**
     * Starts the block on the IO scope and idles the main looper every 10 ms until it completes.
     * This lets any work the block posts to the main thread run meanwhile. runCatching turns a
     * thrown exception into a failed Result instead of failing the wait.
     */
    private fun <T> await(block: suspend () -> T): Result<T> {
        val call = io.async { runCatching { block() } }
        while (!call.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return runBlocking { call.await() }
    }

    @Test
    fun withoutPlayBillingServiceNothingIsPurchased() {
        val api = BillingApiImpl(ApplicationProvider.getApplicationContext(), io)

        assertNotEquals(BillingClient.BillingResponseCode.OK, await { api.startConnection() }.getOrThrow().responseCode)
        assertNull(await { api.queryPurchaseToken("premium") }.getOrThrow())
        // exceptionOrNull separates a thrown PlayStoreDataException from a returned value; a
        // returned empty list would fail this check.
        assertTrue(await { api.fetchPurchasedProductIds() }.exceptionOrNull() is PlayStoreDataException)
    }
}
