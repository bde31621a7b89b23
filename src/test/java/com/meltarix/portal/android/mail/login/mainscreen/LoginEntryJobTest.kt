package com.meltarix.portal.android.mail.login.mainscreen

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.SignedInApp.Companion.roots
import com.meltarix.portal.android.mail.login.mainscreen.models.Screen
import com.meltarix.portal.android.mail.login.webauthentication.WebAuthenticationActivity
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginStage
import com.meltarix.portal.chimera.ChimeraJsInterface
import com.meltarix.portal.mail.R
import com.meltarix.portal.android.mail.login.R as LoginR
import com.meltarix.portal.ui.HostActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * The login as it starts without an account: the launcher opens the login entry, which shows its loading state while
 * it fetches the onboarding wizard's and the app's remote config from the config lookup (a loopback server at the
 * `cocosLookUpURL` setting), then its login button. The button opens the web login at the brand detection page; there
 * the page (as the test plays it, through the program's JS bridge) hands over the login name and its brand, and the
 * program starts the brand's code grant for the sign-in page. The brand's OAuth2 config is hidden in the empty
 * R.raw.oauth2, so the login stops there (OAuth2AuthenticatorFactory.getOauth2Authenticator, from
 * AuthorizationCodeGrantHandlerImpl.startAuthorizationCodeGrant): the brand detection page stays, no password page.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class LoginEntryJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val mapper = ObjectMapper()
    private val lookups: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val answering = CountDownLatch(1)

    /** The config lookup: POST <type>/<bundle id>/lookUp with the client's context; the document of a known bundle. */
    private val lookup = HttpServer.create(InetSocketAddress("127.0.0.1", 8099), 0).apply {
        createContext("/cocos/") { exchange ->
            val path = exchange.requestURI.rawPath.removePrefix("/cocos/").split("/").map { URLDecoder.decode(it, "UTF-8") }
            val client = mapper.readTree(exchange.requestBody.readBytes())["client"]
            val document = when (path.getOrNull(1)) {
                app.getString(R.string.onBoardingWizardCocosBundleId) -> """{"screens":[],"configRefName":"entry"}"""
                app.getString(R.string.configCocosBundleId) -> "{}"
                else -> null
            }
            if (exchange.requestMethod != "POST" || path.getOrNull(2) != "lookUp" || document == null) {
                exchange.sendResponseHeaders(404, -1)
            } else {
                answering.await(60, TimeUnit.SECONDS)
                lookups += "${path[1]} for ${client["app"]["name"].asText()} with ${client["accounts"].size()} accounts"
                val body = """{"mergeStatus":"SUCCESS","lookupPayload":[{"document":$document}]}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            exchange.close()
        }
        start()
    }

    @After
    fun tearDown() {
        answering.countDown()
        lookup.stop(0)
        SignedInApp.resetGraph()
    }

    @Test
    fun loginEntryLeadsToTheWebLoginUpToTheHiddenSignInConfig() {
        // frames as the clock moves (the loading indicator's animation asks for frames without end)
        ShadowChoreographer.setPaused(true)
        online()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val host = Robolectric.buildActivity(HostActivity::class.java, launch).setup().get()
        val entryIntent = shadowOf(host).nextStartedActivity
        assertEquals(AuthenticationMainActivity::class.java.name, entryIntent.component!!.className)

        // the entry screen shows its loading state while it fetches its config, then offers the login
        val entry = Robolectric.buildActivity(AuthenticationMainActivity::class.java, entryIntent).setup().get()
        val login = app.getString(LoginR.string.action_login)
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        assertEquals(Screen.LOADING, entry.viewModel.uiState.value.screen)
        assertTrue(texts(entry).toString(), login !in texts(entry))
        answering.countDown()
        waitFor("the login button") { login in texts(entry) }
        assertTrue(texts(entry).toString(),
            texts(entry).containsAll(listOf(app.getString(LoginR.string.brand_slogan), app.getString(LoginR.string.action_sign_up_for_free))))
        val asked = listOf(
            "${app.getString(R.string.onBoardingWizardCocosBundleId)} for mail with 0 accounts",
            "${app.getString(R.string.configCocosBundleId)} for mail with 0 accounts",
        )
        assertTrue(lookups.toString(), lookups.containsAll(asked))

        // its login button opens the web login at the brand detection page
        val button = semantics(entry).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == login } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        val webLogin = waitForValue("the web login started") { shadowOf(entry).nextStartedActivity }
        assertEquals(WebAuthenticationActivity::class.java.name, webLogin.component!!.className)
        val screen = Robolectric.buildActivity(WebAuthenticationActivity::class.java, webLogin).setup().get()
        val brandDetection = app.getString(LoginR.string.login_brand_detection_url)
        assertEquals(LoginStage.Input.Email(brandDetection), screen.viewModel.state.value.currentStage)
        val page = waitForValue("the page's web view") { webView(screen.window.decorView) }
        waitFor("the brand detection page loaded") { shadowOf(page).lastLoadedUrl == brandDetection }

        // the page: the bridge's handshake, then the login name with its brand as the brand detection found them
        val bridge = shadowOf(page).getJavascriptInterface(ChimeraJsInterface.NAME) as ChimeraJsInterface
        fromPage(bridge, """{"type":"REQUEST","id":"page-1","payload":{"name":"VALIDATE_INTERFACES","parameters":{"interfaces":[]}}}""")
        val offered = toPage(page)
        assertEquals("WebSignIn", offered["payload"]["parameters"]["interfaces"][0]["name"].asText())
        fromPage(bridge, """{"type":"RESPONSE","id":"${offered["id"].asText()}","payload":{"type":"RESOLVE",
            "value":[{"name":"WebSignIn","version":"1.0.0"}]}}""")

        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        var stop: Throwable? = null
        main.setUncaughtExceptionHandler { _, e -> stop = e }
        try {
            fromPage(bridge, """{"type":"REQUEST","id":"page-2","payload":{"name":"CALL_METHOD","parameters":{"interface":"WebSignIn",
                "method":"openBrandSignIn","parameters":{"eMailAddress":"anna@example.org","brand":"gmxnet"}}}}""")
            waitFor("the code grant's start") { stop != null }
        } finally {
            main.uncaughtExceptionHandler = handler
        }

        // the code grant stops at the brand's hidden OAuth2 config: the brand detection page stays, no password page
        val causes = generateSequence(stop) { it.cause }.map { it.message.orEmpty() }.toList()
        assertTrue(causes.toString(), causes.any { "OAuth2 config for brand 'gmxde'" in it })
        assertEquals(LoginStage.Input.Email(brandDetection), screen.viewModel.state.value.currentStage)
        assertEquals("page-2 RESOLVE", toPage(page).let { "${it["id"].asText()} ${it["payload"]["type"].asText()}" })
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    /** The device is online (the entry screen checks it before it acts on its buttons). */
    private fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The bridge's last message to the page (`window.postMessage(<message>, window)`). */
    private fun toPage(page: WebView) =
        mapper.readTree(shadowOf(page).lastEvaluatedJavascript.removePrefix("window.postMessage(").removeSuffix(", window)"))

    /** A message of the page, as its script posts it to the bridge (on the web view's own thread). */
    private fun fromPage(bridge: ChimeraJsInterface, message: String) {
        thread { bridge.postMessage(message) }.join()
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun <T : Any> waitForValue(what: String, value: () -> T?): T {
        var found: T? = null
        waitFor(what) { value()?.also { found = it } != null }
        return found!!
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    private fun semantics(activity: Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots(activity.window.decorView).flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun texts(activity: Activity): List<String> =
        semantics(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
