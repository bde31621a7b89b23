package com.meltarix.portal.trackingcrashes

import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.android.remoteconfig.models.CrashTrackingConfig as RemoteCrashTrackingConfig
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.trackingcrashes.sentry.SentryConfigStore
import com.sun.net.httpserver.HttpServer
import io.sentry.Sentry
import java.net.InetSocketAddress
import java.util.Collections
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Crash reporting follows the user's choice: the program starts with the crash tracking config an earlier run saved
 * (Sentry, its DSN on a loopback crash collector), so a handled crash reaches the collector; once the user turns crash
 * reporting off (the choice the about screen stores), Sentry is closed and later crashes are dropped.
 */
@Config(application = CrashReportingJobTest.App::class)
@RunWith(RobolectricTestRunner::class)
class CrashReportingJobTest {

    /** The program's Application, started on the crash tracking config that the remote config saved in an earlier run. */
    class App : GmxMailApplication() {
        override fun onCreate() {
            runBlocking {
                SentryConfigStore(this@App).saveSentryConfig(
                    RemoteCrashTrackingConfig(sentryDsn = "http://public@127.0.0.1:${collector.address.port}/3", sampleRate = 1.0)
                )
            }
            super.onCreate()
        }
    }

    companion object {
        val received: MutableList<String> = Collections.synchronizedList(mutableListOf())
        val collector: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                val body = exchange.requestBody.readBytes()
                val text = if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(body.inputStream()).readBytes() else body
                received += String(text)
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }

        @JvmStatic
        @AfterClass
        fun stop() = collector.stop(0)
    }

    private fun waitFor(what: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) { if (what()) return true; Thread.sleep(100) }
        return what()
    }

    @Test
    fun handledCrashesAreReportedOnlyWhileTheUserAllowsIt() {
        val component = ComponentProvider.getApplicationComponent()
        val crashManager = component.crashManager
        assertTrue(Sentry.isEnabled())

        crashManager.submitHandledCrash(IllegalStateException("first-crash-while-allowed"), "job test")
        assertTrue(waitFor { received.any { it.contains("first-crash-while-allowed") } })

        runBlocking { component.mailSentryInitializer.sentryConfigStore.setCrashTrackingAllowedByUser(false) }
        assertTrue(waitFor { !Sentry.isEnabled() })
        crashManager.submitHandledCrash(IllegalStateException("second-crash-after-opt-out"), "job test")
        Thread.sleep(3_000)
        assertFalse(received.any { it.contains("second-crash-after-opt-out") })
    }
}
