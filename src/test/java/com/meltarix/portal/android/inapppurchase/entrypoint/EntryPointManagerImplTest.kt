/*
 * Builds EntryPointManagerImpl with the system clock, real data stores and a fake EntryPointApi
 * that records each account uuid it is called with. The fake answers "offline" with HTTP 503 and
 * every other account with a single CLOUD_DRAWER entry. The test asks for the drawer and the queue
 * for "account", and the drawer for "offline". It expects the fetched entry, a default with null
 * config and false for the missing queue, and a default for the failed fetch. It also expects
 * exactly one fetch per account.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint

import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.inapppurchase.entrypoint.api.EntryPointApi
import com.meltarix.portal.android.inapppurchase.entrypoint.model.EntryPointInfo
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointDataStore
import com.meltarix.portal.android.inapppurchase.entrypoint.persistence.EntryPointQueryParameterDataStore
import com.meltarix.portal.android.inapppurchase.helper.FacadeLanguageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlin.time.ExperimentalTime

/** Entry points come from the facade once per account and are then served from the cache; a failed fetch shows the default. */
@OptIn(ExperimentalTime::class)
@RunWith(RobolectricTestRunner::class)
class EntryPointManagerImplTest {

    /**
     * One entry per API call, in order. A second entry for the same account would mean the cached
     * result was not reused.
     */
    private val fetchedFor = mutableListOf<String>()

    private val api = object : EntryPointApi {
        override suspend fun getEntryPoints(localeCode: String, accountUuid: String, queryParameters: Map<String, String>): Response<List<EntryPointInfo>> {
            fetchedFor += accountUuid
            // A 503 with an empty body makes the Response unsuccessful, which the test expects to
            // surface as the default info.
            return if (accountUuid == "offline") {
                Response.error(503, "".toResponseBody())
            } else {
                // Reads `config`, declared below. This works because the body runs only when the
                // manager calls the API, after the whole test instance is initialised.
                Response.success(listOf(EntryPointInfo(config, true, EntryPoint.CLOUD_DRAWER.identifier)))
            }
        }
    }

    private val config = EntryPointInfo.Config("Upgrade", 600, null, null, null, false, null, "https://127.0.0.1/upgrade", emptyMap())

    @Test
    fun entryPointsAreFetchedOncePerAccountAndFailuresShowTheDefault() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val manager = EntryPointManagerImpl(
            Clock.System,
            EntryPointManager.Config(debug = false, featureEnabled = true, clientCacheDurationFallback = 8.hours),
            EntryPointDataStore(context),
            api,
            FacadeLanguageHelper(),
            Dispatchers.IO,
            CoroutineScope(Dispatchers.IO),
            EntryPointQueryParameterDataStore(context),
        )

        val drawer = manager.infoForEntryPoint(EntryPoint.CLOUD_DRAWER, "account").first()
        // The fetched entry carries the identifier "cloud_drawer", taken from
        // EntryPoint.CLOUD_DRAWER.identifier in the fake.
        assertEquals(EntryPointInfo(config, true, "cloud_drawer"), drawer)
        // The response for "account" has no queue entry, so a default is expected, and no second
        // fetch happens (checked below).
        assertEquals(EntryPointInfo(null, false, "cloud_queue"), manager.infoForEntryPoint(EntryPoint.CLOUD_QUEUE, "account").first())
        assertEquals(EntryPointInfo(null, false, "cloud_drawer"), manager.infoForEntryPoint(EntryPoint.CLOUD_DRAWER, "offline").first())
        // Exactly two calls: one for "account", covering both entry points, and one for "offline".
        assertEquals(listOf("account", "offline"), fetchedFor)
    }
}
