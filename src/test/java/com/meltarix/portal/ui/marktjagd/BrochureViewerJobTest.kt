package com.meltarix.portal.ui.marktjagd

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import de.alritor.mobile.android.mail.R
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URLDecoder
import kotlin.concurrent.thread
import okhttp3.Credentials
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A brochure ad opened in the brochure viewer: the viewer looks the ad's zip code up at the brochure server (a loopback
 * server at the resources' freereader_url, which wants the resources' basic-auth credentials), asks it for the brochure
 * at that place with its store, and shows the brochure's title and the store with its address and opening hours. The
 * brochure names its page images on an image host that speaks no TLS here, so the page fails to load, and the viewer
 * says so under the page.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class BrochureViewerJobTest {
    private val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()

    /** The image host the brochure names: it takes each connection and closes it. */
    private val imageHost = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1")).also { host ->
        thread(isDaemon = true) { while (!host.isClosed) runCatching { host.accept().close() } }
    }

    private val brochureServer = HttpServer.create(InetSocketAddress("127.0.0.1", 8115), 0).apply {
        val zipCodes = mapOf("10115" to "52.53,13.38")
        // zip codes the server answers without a match: no "result", or a result without "zipcodes"
        val unmatched = mapOf("20095" to "{}", "80331" to """{"result":{}}""")
        createContext("/") { exchange ->
            val query = exchange.requestURI.rawQuery.orEmpty().split("&")
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val path = exchange.requestURI.path
            val (status, body) = when {
                exchange.requestHeaders.getFirst("Authorization") !=
                    Credentials.basic(app.getString(R.string.freereader_user), app.getString(R.string.freereader_pass)) -> 401 to ""
                path == "/zipcodes" && query["title"] in zipCodes -> 200 to zipCodes.getValue(query["title"]!!).split(",")
                    .let { (lat, lng) -> """{"result":{"zipcodes":[{"title":"${query["title"]}","latitude":"$lat","longitude":"$lng"}]}}""" }
                path == "/zipcodes" && query["title"] in unmatched -> 200 to unmatched.getValue(query["title"]!!)
                path == "/offers/brochures/4711" && query["geo"] in zipCodes.values && query["with_store"] == "true" ->
                    200 to brochure(path.substringAfterLast("/").toInt(), zipCodes.entries.first { it.value == query["geo"] }.key)
                else -> 404 to ""
            }
            if (status == 401) exchange.responseHeaders.set("WWW-Authenticate", "Basic realm=\"brochures\"")
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private fun brochure(id: Int, zipCode: String): String {
        val images = "127.0.0.1:${imageHost.localPort}"
        val page = { n: Int -> """{"image":{"url":"$images/pages","id":$n,"width":1000,"height":1400,"type":"jpg"},"links":[]}""" }
        return """{"id":$id,"title":"Weekly offers","trackingBugs":[],"pageResult":{"pages":[${page(1)},${page(2)}]},
            "store":{"id":7,"title":"Corner Market","distance":0.4,"logo":{"url":"$images/logos","id":70,"type":"png"},
            "address":{"street":"Main Street","streetNumber":"5","zipcode":"$zipCode","city":"Springfield"},
            "hours":[{"weekday":1,"times":[{"from":"08:00","to":"20:00"}]}]}}"""
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @After
    fun stop() {
        brochureServer.stop(0)
        imageHost.close()
    }

    @Test
    fun brochureAdShowsTheBrochureAndItsStore() = SignedInApp(afterLoginSteps = false).use { signedIn ->
        // the viewer's tracking pixels (one of them to a fixed outside host) wait while the device is offline
        signedIn.online(false)
        val viewer = open("marktjagd://4711?PP=ad_10115&CC=DE&HID=visitor-1", signedIn)
        fun shown(id: Int) = viewer.findViewById<TextView>(id).text.toString()
        signedIn.waitFor("the brochure") { shown(R.id.brochure_name).isNotEmpty() }
        assertEquals("Weekly offers", shown(R.id.brochure_name))
        assertEquals("Weekly offers", viewer.supportActionBar!!.title)
        assertEquals(listOf("Corner Market", "Main Street 5", "10115 Springfield"), listOf(shown(R.id.company_name), shown(R.id.street), shown(R.id.city)))
        assertEquals(listOf("08:00 - 20:00 ", "-"), listOf(shown(R.id.monday), shown(R.id.tuesday)))
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.open_hours_container).visibility)
        assertEquals(2, viewer.brochure.brochurePageCount)

        val pageError = app.getString(R.string.freereader_page_error)
        signedIn.waitFor("the page's notice") { pageError in texts(viewer.window.decorView) }
    }

    @Test
    fun unknownBrochureOrPlaceShowsTheError() = SignedInApp(afterLoginSteps = false).use { signedIn ->
        signedIn.online(false)
        // a brochure the server doesn't know (its answer: 404), and a place whose zip code it doesn't know (the client
        // can't start)
        for (contentUrl in listOf("marktjagd://4712?PP=ad_10115&CC=DE&HID=visitor-1", "marktjagd://4711?PP=ad_99999&CC=DE&HID=visitor-1")) {
            val viewer = open(contentUrl, signedIn)
            signedIn.waitFor("the error of $contentUrl") { viewer.findViewById<View>(R.id.brochure_error).visibility == View.VISIBLE }
            assertEquals("", viewer.findViewById<TextView>(R.id.brochure_name).text.toString())
        }
    }

    @Test
    fun zipCodeAnswerWithoutAMatchShowsTheError() = SignedInApp(afterLoginSteps = false).use { signedIn ->
        signedIn.online(false)
        for (zipCode in listOf("20095", "80331")) {
            val viewer = open("marktjagd://4711?PP=ad_$zipCode&CC=DE&HID=visitor-1", signedIn)
            signedIn.waitFor("the error of $zipCode") { viewer.findViewById<View>(R.id.brochure_error).visibility == View.VISIBLE }
        }
    }

    @Test
    fun browsingOfflineUntilTheTrackingQueueIsFullKeepsTheViewerOpen() = SignedInApp(afterLoginSteps = false).use { signedIn ->
        // offline, each tracking pixel waits in a queue of 512; more pixels than that are dropped, not an error
        signedIn.online(false)
        val viewer = open("marktjagd://4711?PP=ad_10115&CC=DE&HID=visitor-1", signedIn)
        signedIn.waitFor("the brochure") { viewer.findViewById<TextView>(R.id.brochure_name).text.isNotEmpty() }
        repeat(600) { viewer.marktJagdTracker.trackSingleUrl(viewer, "http://127.0.0.1:${imageHost.localPort}/pixel") }
        assertEquals("Weekly offers", viewer.findViewById<TextView>(R.id.brochure_name).text.toString())
    }

    @Test
    fun firstPageThatFailsToLoadEndsTheLoading() = SignedInApp(afterLoginSteps = false).use { signedIn ->
        signedIn.online(false)
        val viewer = open("marktjagd://4711?PP=ad_10115&CC=DE&HID=visitor-1", signedIn)
        // the first page fails (its image host speaks no TLS here): the spinner goes, so the pages can be swiped again
        val pageError = app.getString(R.string.freereader_page_error)
        signedIn.waitFor("the page's notice") { pageError in texts(viewer.window.decorView) }
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.loading_progress_marktjagd).visibility)
        assertFalse(viewer.currentlyLoading)
    }

    @Test
    fun adWithoutAZipCodeClosesTheViewer() = SignedInApp(afterLoginSteps = false).use { signedIn ->
        signedIn.online(false)
        // the ad's PP names no zip code after its underscore
        val viewer = open("marktjagd://4711?PP=ad_&CC=DE&HID=visitor-1", signedIn)
        assertTrue(viewer.isFinishing)
    }

    /** The viewer of a brochure ad mail with [contentUrl], as the ad opens it. */
    private fun open(contentUrl: String, signedIn: SignedInApp): MarktJagdActivity {
        // Picasso's provider (the manifest's), which the platform creates at the process start (Robolectric does not)
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        val intent = Intent(app, MarktJagdActivity::class.java)
            .putExtra(MarktJagdActivity.CONTENT_URL, contentUrl)
            .putExtra(MarktJagdActivity.ACCOUNT_ID, signedIn.account.id)
            .putExtra(MarktJagdActivity.INBOXAD_MAIL_ID, 99L)
        return Robolectric.buildActivity(MarktJagdActivity::class.java, intent).setup().get()
    }
}
