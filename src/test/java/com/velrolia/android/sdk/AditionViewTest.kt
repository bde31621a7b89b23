/*
 * Runs AditionView against a loopback HttpServer that answers with whatever adJson the test set,
 * then checks how the view parsed the ad. loadAd builds a host activity, grants the network
 * permissions, starts execute and polls the main looper until the view has contents or a minute
 * has passed. Listener calls go through a dynamic proxy, so a test handles only the methods it
 * checks for.
 */
package com.velrolia.android.sdk

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AditionViewTest {

    /**
     * Created fresh for each test; port 0 lets the system pick a free port, which base reads back.
     */
    private lateinit var server: HttpServer
    /**
     * Read by the server thread when a request arrives, so each test sets it before calling
     * loadAd.
     */
    private var adJson = ""
    private val base get() = "http://127.0.0.1:${server.address.port}"

    @Before
    fun setUp() {
        // a plain ad server on loopback: answers every request with the ad JSON set by the test
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The one context at "/" matches every path, so the banner request gets the same JSON
        // whatever its address.
        server.createContext("/") { exchange ->
            val body = adJson.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            // use closes the response body, which ends the exchange.
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun loadAd(listener: InvocationHandler? = null): AditionView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The permissions are granted on the application before execute runs.
        shadowOf(activity.application).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val view = AditionView(activity, "$base/banner", true)
        activity.setContentView(view)
        if (listener != null) {
            // The proxy routes every AdViewListener method to the one handler and returns whatever
            // the handler returns, here null.
            view.adViewListener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdViewListener::class.java), listener) as AdViewListener
        }
        view.execute()
        val end = System.currentTimeMillis() + 60_000
        // Sleeps 20 ms per round and idles the main looper so posted results get applied; after 60
        // s it returns anyway with contents still null.
        while (view.contents == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return view
    }

    @Test
    fun markupAdFromServerOpensItsLandingPageOnClick() {
        adJson = """{"ad_type":"html","width":320,"height":50,"body":"<p>Ad text</p>","click_url":"$base/landing"}"""
        val view = loadAd()

        val web = view.contents as WebAdView
        // The markup was loaded as data with a base URL, not fetched from the server.
        assertEquals("<p>Ad text</p>", shadowOf(web).lastLoadDataWithBaseURL.data)
        assertEquals(320, view.adWidth)
        // The test calls onPageFinished itself, and the visibility check below depends on that
        // call.
        shadowOf(web).webViewClient.onPageFinished(web, "$base/banner")
        assertEquals(View.VISIBLE, view.visibility)

        view.click()
        val intent = shadowOf(view.context as Activity).nextStartedActivity
        assertEquals(AditionActivity::class.java.name, intent.component!!.className)
        val landing = Robolectric.buildActivity(AditionActivity::class.java, intent).setup().get()
        // Looks up the landing page's web view by the id 100.
        val shown = landing.window.decorView.findViewById<WebView>(100)
        assertEquals("$base/landing", shadowOf(shown).lastLoadedUrl)
    }

    @Test
    fun nativeImageAdWithoutLinkIsReportedAsError() {
        adJson = """{"ad_type":"nativeimg","assets":[{"id":3,"img":{"url":"$base/a.png"}}]}"""
        val errors = mutableListOf<String>()
        // Records only onAdSDKError calls, as "first argument: second argument"; all other
        // listener calls are ignored.
        val view = loadAd { _, method, args ->
            if (method.name == "onAdSDKError") errors += "${args[0]}: ${args[1]}"
            null
        }

        assertTrue(view.contents is ImageAdView)
        // Asset 3 has an image but no link, so the error names asset 3.
        assertEquals(listOf("REQUEST_ERROR: Asset 3 has no link url"), errors)
    }
}
