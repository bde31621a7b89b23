package com.meltarix.portal.android.onlinestorage.workers

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app settings download: the worker the module schedules asks the config lookup (a loopback server at the
 * `cloud_generic_cocos_lookup_url` setting) and applies the document it answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class AppSettingsCocosWorkerTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    /**
     * Synchronized because the server's handler thread appends while the test thread reads.
     */
    private val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Read by the handler on each request, so each test sets it before enqueuing the worker.
     */
    private var answer = ""
    /**
     * Bound to a fixed port and started as the test instance is built, before setUp runs; tearDown
     * stops it.
     */
    private val lookup = HttpServer.create(InetSocketAddress("127.0.0.1", 8098), 0).apply {
        createContext("/cocos/") { exchange ->
            requests += exchange.requestMethod + " " + exchange.requestURI.rawPath
            val body = answer.toByteArray()
            // The length sent is the byte count, not the character count, so the response is
            // framed correctly for any text.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        host.onWifi()
    }

    @After
    fun tearDown() {
        host.close()
        lookup.stop(0)
    }

    @Test
    fun downloadedSettingsAreApplied() {
        answer = """{"mergeStatus":"SUCCESS","lookupPayload":[{"document":{"registration":{"url":"https://signup.example/"},
            "upselling":{"percentage":40,"percentageIncrement":7}}}]}"""
        // true asks for the forced run, whose unique work name forcedRunFinished polls.
        AppSettingsCocosWorker.Enqueuer(app).enqueue(true)

        assertTrue(host.crashes.toString(), waitUntil { forcedRunFinished() })
        // The first request must be a POST to the lookUp path, with the spaces of the bundle id
        // encoded as %20.
        assertEquals("POST /cocos/APP_CONFIGURATION/App%20settings%20cocos%20bundle%20id/lookUp", requests.first())
        assertTrue(component.appSettingsPreferences.appConfigDownloaded)
        assertEquals("https://signup.example/", component.registrationConfig.getRegistrationUrl())
    }

    @Test
    fun unmergedAnswerChangesNothing() {
        answer = """{"mergeStatus":"FAILED","lookupPayload":[{"document":{"registration":{"url":"https://signup.example/"}}}]}"""
        AppSettingsCocosWorker.Enqueuer(app).enqueue(true)

        assertTrue(host.crashes.toString(), waitUntil { forcedRunFinished() })
        // Shows the server was asked, so the unchanged state comes from the FAILED status and not
        // from a missing request.
        assertTrue(requests.isNotEmpty())
        assertFalse(component.appSettingsPreferences.appConfigDownloaded)
        assertNull(component.registrationConfig.getRegistrationUrl())
    }

    private val component get() = ComponentProvider.getApplicationComponent()

    /**
     * An empty list counts as not finished, so polling cannot pass before the work exists;
     * isFinished is true for succeeded, failed and cancelled work.
     */
    private fun forcedRunFinished() = WorkManager.getInstance(app)
        .getWorkInfosForUniqueWork(AppSettingsCocosWorker.WORK_NAME_FORCED).get().let { it.isNotEmpty() && it.all { info -> info.state.isFinished } }
}
