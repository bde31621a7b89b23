/*
 * Wires RemoteConfigsRepositoryImpl by hand: a Retrofit ConfixService built with a lenient Json
 * against a loopback HttpServer, a NetworkDataSource that always fetches the guest config set, a
 * DataStore-backed LocalDataSource, and a parser map holding only AppMon. The test syncs once with
 * the server up and once after stopping it, and checks that the stored value survives the failed
 * sync. A request counter shows that one sync sent one request, and the list of AppMon events
 * gathered through TrackingHelper must stay empty.
 */
package com.meltarix.portal.android.remoteconfig.internal

import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.remoteconfig.internal.data.AccountStrategy
import com.meltarix.portal.android.remoteconfig.internal.data.local.DataStoreProviderImpl
import com.meltarix.portal.android.remoteconfig.internal.data.local.LocalDataSource
import com.meltarix.portal.android.remoteconfig.internal.data.local.RemoteConfigsSerializer
import com.meltarix.portal.android.remoteconfig.internal.data.network.ConfixService
import com.meltarix.portal.android.remoteconfig.internal.data.network.GuestConfixCommunicator
import com.meltarix.portal.android.remoteconfig.internal.data.network.NetworkDataSource
import com.meltarix.portal.android.remoteconfig.internal.data.network.RetrofitServiceFactory
import com.meltarix.portal.android.remoteconfig.internal.di.ConfigHandlersModule
import com.meltarix.portal.android.remoteconfig.internal.tracking.TrackingHelper
import com.meltarix.portal.android.remoteconfig.models.AppMonConfig
import com.meltarix.portal.authentication.login.AppBrand
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** App configs come from a loopback config server, are stored, and are answered from the store. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigsRepositoryImplTest {

    /**
     * One config set named AppMon with isAppMonEnabled false, the value read back after the sync.
     */
    private val body = """{"configCollection":[{"definitionName":"app","configSets":[
        {"name":"AppMon","configAttributes":[{"name":"isAppMonEnabled","value":false}]}]}]}"""

    @Test
    fun syncLoadsStoresAndAnswersAppConfig() = runBlocking {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Incremented on the server's handler thread and read after syncAppConfigs has returned.
        var requests = 0
        server.createContext("/anonymous/appconfig2") { exchange ->
            requests++
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val events = mutableListOf<AppMonEvent>()
        // ignoreUnknownKeys lets fields the models lack pass without failing; the same Json serves
        // both Retrofit and the stored-config serializer.
        val json = Json { ignoreUnknownKeys = true }
        val service = RetrofitServiceFactory(json, OkHttpClient())
            .create("http://127.0.0.1:${server.address.port}/", ConfixService::class.java)
        val guest = GuestConfixCommunicator(service)
        // Ignores the account strategy and always uses the guest communicator; body()!! throws if
        // the response has no body.
        val network = object : NetworkDataSource {
            override suspend fun loadData(accountStrategy: AccountStrategy) =
                guest.fetchConfigSet(emptyMap()).body()!!
        }
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The second lambda collects each AppMon event for the final check.
        val tracking = TrackingHelper({ _, _ -> }, { events += it })
        // Every PreferencesInterface method answers null.
        val preferences = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PreferencesInterface::class.java)) { _, _, _ -> null }
        // Only AppMonConfig has a parser, so only that config type can be answered.
        val repository = RemoteConfigsRepositoryImpl(
            mapOf(AppMonConfig::class.java to ConfigHandlersModule().provideAppMonConfigParser(AppBrand.GMX)),
            network,
            LocalDataSource(DataStoreProviderImpl(context, RemoteConfigsSerializer(json)), tracking),
            tracking,
            AccountManager(context, preferences as PreferencesInterface),
        )

        // Before any sync the parser answers true.
        assertTrue(repository.getAppConfig(AppMonConfig::class).isAppMonEnabled)
        assertTrue(repository.syncAppConfigs())
        // One sync issues exactly one request.
        assertEquals(1, requests)
        assertFalse(repository.getAppConfig(AppMonConfig::class).isAppMonEnabled)

        server.stop(0)
        // With the server stopped the sync reports false, yet the earlier stored value stays in
        // place.
        assertFalse(repository.syncAppConfigs())
        assertFalse(repository.getAppConfig(AppMonConfig::class).isAppMonEnabled)
        // Neither the successful sync nor the failed one produced an AppMon event.
        assertTrue(events.isEmpty())
    }
}
