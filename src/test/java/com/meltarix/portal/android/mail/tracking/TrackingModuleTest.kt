/*
 * Checks how the tracker handles cookies against a loopback HTTP server. Each test starts a server
 * on a free port whose /pixel handler queues the request's Cookie header and sets a uid cookie in
 * the reply, and stops it afterwards. One test calls a custom URL twice, rebuilding the module
 * between the calls, and expects the cookie only on the second call. The other runs WorkerRunnable
 * with cookies switched off and expects neither queued call to carry one.
 */
package com.meltarix.portal.android.mail.tracking

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.tracking.adtracker.TrackingSender
import com.meltarix.portal.android.mail.tracking.adtracker.WorkerRunnable
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingModuleTest {
    // Cookie header of each call the ad server (loopback) receives; "-" for none.
    private val received = LinkedBlockingQueue<String>()
    /**
     * Created in startServer before each test and stopped after it.
     */
    private lateinit var server: HttpServer

    // Only the tracker's graph is built here: none of the app's account lookups are reached by a custom URL.
    private val adapter = object : TrackingModuleAdapter {
        override val isInstrumentationTest = false
        override suspend fun getLastUsedAccountInfo() = TODO()
        override suspend fun getCurrentAccountInfo() = TODO()
        override suspend fun getDefaultTrackingAccountInfo() = TODO()
        override suspend fun getTrackingAccountInfo(accountUuid: String) = TODO()
        @Deprecated("")
        override suspend fun getTrackingAccountInfo(accountId: Long) = TODO()
        override fun getAppInfo() = TODO()
        override suspend fun constructIndexPixelParametersLabel(accountInfo: com.meltarix.portal.android.mail.tracking.data.TrackingAccountInfo, deviceInfo: com.meltarix.portal.android.mail.tracking.data.TrackingDeviceInfo) = TODO()
        override fun submitHandledCrash(throwable: Throwable, description: String) = Unit
        override val tracking2Collector = object : Collector {
            override fun fork() = this
            override suspend fun track(accountUuid: String, event: TrackingEvent) = Unit
            override fun getEventsPerAccount() = flowOf(emptyMap<String, List<TrackingEventEntity>>())
            override suspend fun flush(accountUuid: String) = Unit
        }
        override suspend fun getTracking2ValidationEnabled() = false
        override val isGooglePlayServiceMissing = false
        override fun getDeviceInfo() = TODO()
        override fun enrichTrustedMailTrackingParameters(folderType: com.meltarix.portal.android.mail.types.FolderType, accountId: Long, parameters: String) = parameters
    }

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port, read back via server.address.port; backlog 0
        // uses the default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/pixel") { exchange ->
            received.add(exchange.requestHeaders.getFirst("Cookie") ?: "-")
            // Max-Age and Path=/ make the cookie valid for /pixel on later requests.
            exchange.responseHeaders.add("Set-Cookie", "uid=42; Max-Age=3600; Path=/")
            // A length of -1 sends the reply with no body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun customUrlIsSentWithTheTrackingCookie() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TrackingModule.init(context, adapter, "agof")
        val tracker = TrackingModule.getTrackingComponent().tracker
        // The component hands out the same tracker instance on each call.
        assertSame(tracker, TrackingModule.getTrackingComponent().tracker)
        val url = "http://127.0.0.1:${server.address.port}/pixel"

        tracker.trackCustomUrl(url)
        // The first call carries no cookie, so the handler queued "-"; poll waits because the call
        // may complete on another thread.
        assertEquals("-", received.poll(60, TimeUnit.SECONDS))
        // The cookie the server set comes back on the next call, also from a new graph (it is stored).
        TrackingModule.init(context, adapter, "agof")
        TrackingModule.getTrackingComponent().tracker.trackCustomUrl(url)
        assertEquals("uid=42", received.poll(60, TimeUnit.SECONDS))
    }

    @Test
    fun workerSendsNoCookieOnceCookiesAreSwitchedOff() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val url = URI("http://127.0.0.1:${server.address.port}/pixel")
        // The queue holds the same URL twice, so draining it makes two calls to the server.
        val worker = WorkerRunnable(context, context.getSystemService(ConnectivityManager::class.java), LinkedBlockingQueue(listOf(url, url)), TrackingSender())
        // Cookies are switched off before the queue is drained.
        worker.setUseCookies(false)

        // Sends both queued URLs; each poll below waits up to 60 s for the server to see one.
        worker.sendQueue()

        // The server's cookie is neither kept from the first call nor sent on the second.
        assertEquals(listOf("-", "-"), listOf(received.poll(60, TimeUnit.SECONDS), received.poll(60, TimeUnit.SECONDS)))
    }
}
