/*
 * Robolectric tests for how the library reports installs and updates of tracked apps to a server,
 * and whether it keeps or drops each tracked app afterwards. A local HttpServer records each
 * request as path and body and answers "{}" with the current `status`. setUp points Communicator
 * at that server, clears the Appvertising singleton by reflection and sets the EventTracker's
 * retry fields to small values. Each test stores a tracked app through DbAdapter, then triggers an
 * install broadcast or a fresh start. It waits for the requests and for EventTracker threads to
 * end, then checks the recorded queries and the stored row.
 */
package de.renberel.appvertising

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppvertisingTest {

    private lateinit var server: HttpServer
    /**
     * The server's handler thread appends while the test thread reads, so a copy-on-write list
     * lets both run without locking.
     */
    private val queries = CopyOnWriteArrayList<String>()
    /**
     * The handler reads this for every response, so a test sets it before anything sends a report.
     */
    private var status = 200
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            queries += exchange.requestURI.path + "?" + exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val body = "{}".toByteArray()
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        Communicator.serverUrl = "http://127.0.0.1:${server.address.port}/"
        // Clearing the private static `instance` makes the next getInstance create a new
        // Appvertising that uses this test's server and settings.
        Appvertising::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        EventTracker.SLEEP_TIME_AFTER_ERROR = 10
        // With MAX_ERRORS at 2, a report that keeps failing is sent twice, which is why the
        // failing test waits for 2 queries.
        EventTracker.MAX_ERRORS = 2
    }

    @After
    fun tearDown() = server.stop(0)

    private fun installAndWait(appvertising: Appvertising, expectedQueries: Int) {
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$APP_ID")))
        // The broadcast only runs once the paused main looper is idled, so receivers see it before
        // the polling below starts.
        shadowOf(Looper.getMainLooper()).idle()
        val deadline = System.currentTimeMillis() + 60_000
        // Timing out here does not fail the test; the caller's assertEquals on the query count
        // does.
        while (queries.size < expectedQueries && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // the tracker's thread stores the answer (or gives up) after the last query: wait until it has ended
        while (Thread.getAllStackTraces().values.any { trace -> trace.any { it.className == EventTracker::class.java.name } }
            && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertNotNull(appvertising)
    }

    @Test
    fun installOfAnAdvertisedAppIsReportedAndForgotten() {
        val appvertising = Appvertising.getInstance(app)
        appvertising.dbAdapter.setAppTracked(APP_ID, false, "partner-1", 4)

        installAndWait(appvertising, 1)

        assertEquals(1, queries.size)
        val query = queries[0]
        assertEquals("/track-event", query.substringBefore('?'))
        listOf("event=INSTALLED", "appId=$APP_ID", "update=0", "client=partner-1", "slotId=4").forEach {
            assert(query.contains(it)) { "$it missing in $query" }
        }
        // After a successful report the row is gone, so isAppTracked gives null.
        assertNull(appvertising.dbAdapter.isAppTracked(APP_ID))
    }

    @Test
    fun failedReportKeepsTheAppTrackedForTheNextStart() {
        status = 500
        val appvertising = Appvertising.getInstance(app)
        appvertising.dbAdapter.setAppTracked(APP_ID, true, "partner-1", 4)

        installAndWait(appvertising, 2)

        assertEquals(2, queries.size)
        assertEquals(true, appvertising.dbAdapter.isAppTracked(APP_ID)!![0])
    }

    @Test
    fun updateOfferIsReportedAtStartOnlyOnceTheAppWasUpdatedAfterTheOffer() {
        val info = PackageInfo().apply {
            packageName = APP_ID
            applicationInfo = ApplicationInfo().apply { packageName = APP_ID }
            lastUpdateTime = System.currentTimeMillis() - 60_000
        }
        // Registering the package lets the start-up check read its lastUpdateTime, which is one
        // minute before the offer stored on the next line.
        shadowOf(app.packageManager).installPackage(info)
        DbAdapter(app).setAppTracked(APP_ID, true, "partner-1", 4)
        fun startAndWait(expectedQueries: Int) {
            // Dropping the singleton and calling getInstance again acts as a fresh app start,
            // which repeats the start-up check.
            Appvertising::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            Appvertising.getInstance(app)
            val deadline = System.currentTimeMillis() + 10_000
            while (queries.size < expectedQueries && System.currentTimeMillis() < deadline) Thread.sleep(20)
            // With 0 expected queries the loop above ends at once, so this pause gives a tracker
            // thread time to start before the check for running EventTracker threads.
            Thread.sleep(300)
            while (Thread.getAllStackTraces().values.any { trace -> trace.any { it.className == EventTracker::class.java.name } }) Thread.sleep(20)
        }

        // installed before the offer and not updated since: no report
        startAndWait(0)
        assertEquals(0, queries.size)

        // The update time is now after the stored offer, so the next start reports the app with
        // update=1.
        info.lastUpdateTime = System.currentTimeMillis() + 1
        shadowOf(app.packageManager).installPackage(info)
        startAndWait(1)
        assertEquals(1, queries.size)
        assert(queries[0].contains("update=1")) { queries[0] }
    }

    private companion object {
        const val APP_ID = "com.example.game"
    }
}
