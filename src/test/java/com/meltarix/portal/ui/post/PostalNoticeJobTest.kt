package com.meltarix.portal.ui.post

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.webkit.WebView
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.account.ottjump.AuthenticatingAccountManager
import de.alritor.mobile.android.mail.R
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The postal notice (post-avise) screen opened for an account: it reads the page from the service document
 * ("PostAnnouncement" of the mail service stand-in), asks the brand's OTT login service (a loopback server at the login
 * host the resources name) for a one-time token with the account's OTT-scope access token, and loads the page with the
 * token and the campaign. The page itself is not loaded.
 */
@Config(application = GmxMailApplication::class, shadows = [AuthenticatingAccountManager::class])
@RunWith(RobolectricTestRunner::class)
class PostalNoticeJobTest {
    private val ottRequests = mutableListOf<Pair<String?, String>>()

    /** The OTT login service: answers the form with a redirect carrying the token. */
    private val ottServer = SignedInApp.loopbackServer(8097).apply {
        createContext("/") { exchange ->
            val form = URLDecoder.decode(String(exchange.requestBody.readBytes()), "UTF-8")
            synchronized(ottRequests) { ottRequests += exchange.requestHeaders.getFirst("Authorization") to form }
            exchange.responseHeaders.set("Location", "http://127.0.0.1:8097/done?ott=postal-token")
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = ottServer.stop(0)

    @Test
    fun postalNoticePageOpensWithAOneTimeToken() = SignedInApp(afterLoginSteps = false).use { app ->
        val screen = Robolectric.buildActivity(PostAviseWebviewActivity::class.java,
            PostAviseWebviewActivity.getIntent(app.context, app.account.id, "campaign")).setup().get()
        val webView = screen.findViewById<WebView>(R.id.webview)

        val loaded = app.waitForValue("the page loaded") { shadowOf(webView).lastLoadedUrl }
        assertEquals(app.service.baseUrl + "post-announcement/?ott=postal-token&env=androidmail#.mma_campaign_PostAvise_Sunrise", loaded)
        val (authorization, form) = synchronized(ottRequests) { ottRequests.single() }
        assertTrue(authorization!!, authorization.startsWith("Bearer at-ott_interceptions-"))
        assertTrue(form, "service=postalavise" in form)
    }

    /** A TAN link (path "/code", the address in "u") opens the screen through its deep-link filter, for the account with that address. */
    @Test
    fun tanLinkOpensThePageForTheAccountOfItsAddress() = SignedInApp().use { app ->
        val link = "https://postal-notice.example/code?u=" + Uri.encode(app.login.address)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val resolved = app.context.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(PostAviseWebviewActivity::class.java.name, resolved.name)
        val screen = Robolectric.buildActivity(PostAviseWebviewActivity::class.java, view.setClassName(app.context, resolved.name)).setup().get()
        val webView = screen.findViewById<WebView>(R.id.webview)

        val loaded = app.waitForValue("the page loaded") { shadowOf(webView).lastLoadedUrl }
        assertEquals("$link&ott=postal-token&env=androidmail#.mma_postavise_deeplink_PostAvise_Sunrise", loaded)
    }

    /**
     * A TAN link for an address that is not signed in is handed to the browser; where the first browser has no launch
     * entry, the screen shows the no-browser notice and closes.
     */
    @Test
    fun tanLinkOfAnotherAddressWithoutALaunchableBrowserClosesWithTheNotice() = SignedInApp().use { app ->
        val browser = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "org.example.browser.View" }
        }
        shadowOf(app.context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser)
        val link = "https://postal-notice.example/code?u=" + Uri.encode("carl@example.org")
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            .setClassName(app.context, PostAviseWebviewActivity::class.java.name)
        val screen = Robolectric.buildActivity(PostAviseWebviewActivity::class.java, view).setup().get()

        app.waitFor("the screen closed") { screen.isFinishing }
        assertEquals(app.context.getString(R.string.no_browser_error), ShadowToast.getTextOfLatestToast())
    }
}
