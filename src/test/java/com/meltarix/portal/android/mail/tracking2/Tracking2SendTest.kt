/*
 * Sends tracking2 events to a loopback server through the module's real collector and network
 * interface. The config repository answers every app config request with the default
 * Tracking2Config, and the adapter reports fixed device and app values and builds a communicator
 * that posts to the server's /events path, where each gzip body is unzipped and queued as text.
 * One test tracks a screen view, sees it queued for the account and not yet sent, flushes, and
 * checks the body that arrived and the emptied queue. The other shows a screen payload builder
 * with only EventData set is invalid and refuses to build.
 */
package com.meltarix.portal.android.mail.tracking2

import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.lib.appmon.Monitoring
import com.meltarix.portal.android.lib.appmon.events.AppMonEvent
import com.meltarix.portal.android.mail.tracking2.event.ScreenViewEvent
import com.meltarix.portal.android.mail.tracking2.internal.builder.ScreenEventPayloadBuilder
import com.meltarix.portal.android.mail.tracking2.internal.model.AppEventBatchRepresentationV1
import com.meltarix.portal.android.mail.tracking2.internal.network.Network
import com.meltarix.portal.android.mail.tracking2.internal.mapper.toBigDecimalTimestamp
import com.meltarix.portal.android.mail.tracking2.model.*
import com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated.ClientInfoRepresentationV1.ConnectionType
import com.meltarix.portal.android.remoteconfig.models.AppConfig
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.UserConfig
import com.meltarix.portal.android.remoteconfig.models.Tracking2Config
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Tracking2SendTest {
    private val received = LinkedBlockingQueue<String>()
    private lateinit var server: HttpServer

    private val configs = object : RemoteConfigsRepository {
        @Suppress("UNCHECKED_CAST")
        override suspend fun <T : AppConfig> getAppConfig(configClass: KClass<T>) = Tracking2Config.default() as T
        // A flow of one value, fetched with runBlocking when the flow is created.
        override fun <T : AppConfig> getAppConfigFlow(configClass: KClass<T>): Flow<T> = flowOf(runBlocking { getAppConfig(configClass) })
        // User configs are not reached by these tests; both stubs throw if called.
        override fun <T : UserConfig> getUserConfigFlow(accountUuid: String, configClass: KClass<T>): Flow<T> = TODO()
        override suspend fun <T : UserConfig> getUserConfig(accountUuid: String, configClass: KClass<T>): T = TODO()
        override suspend fun removeUserConfigs(accountUuid: String) = Unit
        override suspend fun syncUserConfigs(accountUuid: String) = true
        override suspend fun syncAppConfigs() = true
    }

    // The app's side of the module: settings it reports, and the communicator that posts to the tracking URL.
    private val adapter = object : Tracking2ModuleAdapter {
        override fun getApplicationId() = "de.alritor.mobile.android.mail"
        override fun getAppBrand() = Tracking2Brand.GMX
        override fun getSoftwareVersion() = "7.1"
        override fun getClientInfo() = ClientInfoData(ConnectionType.WIFI, deviceLanguage = "de", screenOrientation = ScreenOrientation.PORTRAIT, screenHeight = 800, screenWidth = 480, screenPpi = 240)
        // Reads the server's port when called, so it is valid only after startServer has run; the
        // trailing slash is the base for the /events path.
        override fun getTracking2BaseUrl() = "http://127.0.0.1:${server.address.port}/"
        // Each call builds a new communicator, and each send creates the network interface afresh
        // and stamps the batch with the current time.
        override fun getTracking2Communicator(accountUuid: String) = object : Tracking2NetworkCommunicator {
            override fun sendEvents(mailBody: AppEventBatchRepresentationV1) = Network.createTracking2Interface(getTracking2BaseUrl())
                .sendEvents(mailBody, System.currentTimeMillis().toBigDecimalTimestamp()).execute()
        }
        override suspend fun isPremiumLookAndFeelEnabled(accountUuid: String) = false
        override suspend fun hasAccountImage(accountUuid: String) = false
        override fun getAppPermissions() = listOf(AppPermission("notifications", true))
        override suspend fun isOneInbox(accountUuid: String) = OneInboxActivation.ACTIVE
        override fun getUaId() = "ua-1"
        override fun getMaId() = "ma-1"
        override fun submitHandledCrash(throwable: Throwable, description: String?) = Unit
        override suspend fun isPayMailer(accountUuid: String) = false
        override suspend fun saveLastTrackingTime(currentTimeMillis: Long) = Unit
        // Reports the last tracking time as now.
        override suspend fun getLastTrackingTime() = System.currentTimeMillis()
        override suspend fun getTcString(accountUuid: String) = "tc"
        override suspend fun getCloudSettings() = CloudSettings()
    }

    @Before
    fun startServer() {
        // Binds to a free loopback port, read back by getTracking2BaseUrl.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/events") { exchange ->
            received.add(GZIPInputStream(exchange.requestBody).bufferedReader().readText())
            // A length of -1 sends the 200 reply with no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun screenViewIsBuiltQueuedAndSent() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val monitoring = object : Monitoring { override fun sendEvent(event: AppMonEvent) = Unit }
        // The module is initialized before its component is read; monitoring events are dropped.
        Tracking2Module.init(context, adapter, monitoring, configs)
        val collector = Tracking2Module.getComponent().provideCollector()

        // One screen view named "inbox" is tracked for account "acc-1".
        collector.track("acc-1", ScreenViewEvent(EventData(BusinessEventType.SCREEN_VIEW, "inbox", PageType.APPLICATION, ApplicationArea.MAIL)))
        // The event is stored under its account, so "acc-1" holds exactly one entry.
        assertEquals(1, collector.getEventsPerAccount().first()["acc-1"]?.size)
        // A single event is no full batch: it stays queued until a flush forces the send.
        assertTrue(received.isEmpty())
        collector.flush("acc-1")

        // The send may run on another thread; poll waits up to 60 s and returns null if nothing
        // arrived.
        val body = received.poll(60, TimeUnit.SECONDS)
        assertNotNull(body)
        // The body is also the failure message, so a failed check prints what was sent.
        assertTrue(body, body!!.contains("\"type\":\"application/vnd.AppScreenViewEvent-v1+json\""))
        assertTrue(body, body.contains("\"contentName\":\"inbox\""))
        // After a successful send the account's queue is gone or empty.
        assertTrue(collector.getEventsPerAccount().first()["acc-1"].isNullOrEmpty())
    }

    @Test
    fun payloadWithoutEnrichedDataIsRejected() {
        // The builder gets an event id and a screen id but none of the enriched data.
        val builder = ScreenEventPayloadBuilder("event-1", "screen-1")
        builder.set(EventData(BusinessEventType.SCREEN_VIEW, "inbox", PageType.APPLICATION, ApplicationArea.MAIL))
        assertFalse(builder.isValid())
        // runCatching captures the failure, so the test checks that build throws
        // IllegalStateException instead of returning a payload.
        assertTrue(runCatching { builder.build() }.exceptionOrNull() is IllegalStateException)
    }
}
