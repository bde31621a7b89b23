/*
 * Checks the force-update flow end to end against a local HTTP server that serves the test's rule
 * list as JSON with a chosen status code. Each test builds a controller with a Retrofit backend
 * pointed at that server and calls check(). The test then reads the next activity the application
 * started, and opens it with Robolectric to inspect its views. The tests cover hard and soft
 * prompts, the cancel opt-out surviving later checks and a server error, rules that don't apply to
 * this version, and the back button on a hard prompt.
 */
package com.meltarix.portal.android.lib.forceupdate

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.android.forceupdate.R
import com.meltarix.portal.android.lib.forceupdate.network.ForceUpdateBackend
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

@RunWith(RobolectricTestRunner::class)
class ForceUpdateTest {

    /**
     * Started before and stopped after each test, so every test gets its own port.
     */
    private lateinit var server: HttpServer
    /**
     * Read on every request, so a test can change the served rules or status between two checks.
     */
    private var rules = "[]"
    private var status = 200
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Context "/" answers every path, including the forceupdate.json file the controller asks
        // for.
        server.createContext("/") { exchange ->
            val bytes = rules.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length is the byte count of the encoded body, not the string length.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    /**
     * A new controller per call, so state that must last between checks has to live in the
     * application's storage, not in the controller.
     */
    private fun controller(): ForceUpdateController {
        val url = "http://127.0.0.1:${server.address.port}/forceupdate.json"
        // Retrofit rejects a base URL without a trailing slash, hence the "/" after the endpoint.
        val backend = Retrofit.Builder()
            .baseUrl(ForceUpdateController.getUrlEndpoint(url) + "/")
            .addConverterFactory(JacksonConverterFactory.create())
            .client(OkHttpClient())
            .build()
            .create(ForceUpdateBackend::class.java)
        return ForceUpdateController(app, url, VERSION, 0L, 60_000L, backend)
    }

    /**
     * The default range 1..500000 contains VERSION 405223, so a rule matches unless a test narrows
     * it.
     */
    private fun rule(type: String, from: Int = 1, to: Int = 500_000) =
        """{"from": $from, "to": $to, "update": {"type": "$type", "title": "New version", "text": "Please update now"}}"""

    @Test
    fun hardUpdateRuleOpensThePromptWithoutWayOut() {
        rules = "[${rule("hard")}]"

        controller().check()

        // Consumes the started intent, so a later call sees only activities started after this
        // one.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ForceUpdateActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ForceUpdateActivity::class.java, intent).setup().get()
        assertEquals("Please update now", activity.findViewById<TextView>(R.id.updateText).text.toString())
        // A hard prompt hides both ways to dismiss it.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buttonCancel).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.buttonLater).visibility)
    }

    @Test
    fun softPromptCancelStopsFurtherPrompts() {
        rules = "[${rule("soft")}]"
        controller().check()
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(ForceUpdateActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.buttonLater).visibility)

        activity.findViewById<View>(R.id.buttonCancel).performClick()
        // A fresh controller over the same application, so the cancel choice must have been
        // stored, not held in memory.
        controller().check(true)

        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun serverErrorKeepsTheSoftPromptOptOut() {
        rules = "[${rule("soft")}]"
        controller().check()
        val intent = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(ForceUpdateActivity::class.java, intent).setup().get()
            .findViewById<View>(R.id.buttonCancel).performClick()

        // A failing answer must not wipe the stored opt-out, checked by the 200 answer that
        // follows.
        status = 500
        controller().check(true)
        status = 200
        controller().check(true)

        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun rulesForOtherVersionsOrUnknownTypesShowNothing() {
        // The first rule ends at VERSION - 1 = 405222, so it skips this version, and "urgent" is
        // neither hard nor soft.
        rules = "[${rule("hard", to = VERSION - 1)}, ${rule("urgent")}]"

        controller().check()

        assertNull(shadowOf(app).nextStartedActivity)
        // Nothing was stored for this version either.
        assertNull(ForceUpdateStorage(app).getForceUpdateResponse(VERSION))
    }

    @Test
    fun hardUpdateBackButtonKeepsThePrompt() {
        // Built by hand with the activity's extras, so no server round trip is needed.
        val intent = Intent(app, ForceUpdateActivity::class.java)
            .putExtra(ForceUpdateActivity.EXTRA_UPDATE_TYPE, "hard")
            .putExtra(ForceUpdateActivity.EXTRA_UPDATE_TEXT, "Please update now")
        val activity = Robolectric.buildActivity(ForceUpdateActivity::class.java, intent).setup().get()

        activity.onBackPressed()

        // Back does not finish a hard prompt.
        assertEquals(false, activity.isFinishing)
    }

    private companion object {
        const val VERSION = 405223
    }
}
