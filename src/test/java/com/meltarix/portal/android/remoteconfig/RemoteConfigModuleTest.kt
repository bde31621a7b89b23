/*
 * Initializes AccountModule, AuthenticationModule and RemoteConfigModule with dynamic proxies for
 * the interfaces they need, then syncs through the module's repository against an HttpServer on a
 * free loopback port. The server answers /anonymous/appconfig2 with one app config set that turns
 * the AppMon flag off. The flag reads true before the sync and false after, so the synced value
 * replaces the one answered before.
 */
package com.meltarix.portal.android.remoteconfig

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.lib.di.async.DispatcherComponent
import com.meltarix.portal.android.mail.account.AccountModule
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.remoteconfig.models.AppMonConfig
import com.meltarix.portal.authentication.AuthenticationModule
import com.meltarix.portal.authentication.AuthenticationModuleAdapter
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The module's graph syncs the app configs from the config server (loopback) and answers them. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigModuleTest {

    /**
     * One config set named AppMon with isAppMonEnabled false, the value the final assertion
     * expects.
     */
    private val body = """{"configCollection":[{"definitionName":"app","configSets":[
        {"name":"AppMon","configAttributes":[{"name":"isAppMonEnabled","value":false}]}]}]}"""

    /**
     * Every method of the proxy returns answer(method name); a null answer only suits methods with
     * object or void results.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun syncedAppConfigIsAnswered() = runBlocking {
        // Port 0 lets the system pick a free port, read back later from server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/anonymous/appconfig2") { exchange ->
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            // use closes the response body, which ends the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val preferences = proxy<PreferencesInterface> { null }
        // Every DispatcherComponent method answers Dispatchers.IO.
        AccountModule.init(context, preferences, proxy<DispatcherComponent> { Dispatchers.IO }) { _, _ -> }
        // User configs would go through the authentication graph's network communicators.
        AuthenticationModule.init(context, proxy<AuthenticationModuleAdapter> { null }, OkHttpClient(), OkHttpClient(), preferences,
            dagger.Lazy { proxy<NetworkCommunicatorProvider.MobileContextListener> { null } }, proxy { null })
        // Both ConfixSettings URLs point at the loopback server.
        val url = "http://127.0.0.1:${server.address.port}/"
        RemoteConfigModule.init(context, OkHttpClient(), ConfixSettings(url, url), { _, _ -> }, {},
            object : ConfixRequestParametersProvider {
                // Fixed request parameters for the sync: version name, zero accounts, a bucket of
                // 0.5 and OS version 35.
                override fun getParameters() = ConfixRequestParameters.Builder().apply {
                    app { versionName = "9.21.1"; accountsCount = 0; bucket = 0.5f }
                    device { osVersion = 35 }
                }.build()
            })
        // Taken from the module's component, so it uses the client and settings given to init.
        val repository = RemoteConfigModule.getComponent().provideRemoteConfigsRepository()

        assertTrue(repository.getAppConfig(AppMonConfig::class).isAppMonEnabled)
        assertTrue(repository.syncAppConfigs())
        assertFalse(repository.getAppConfig(AppMonConfig::class).isAppMonEnabled)
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0)
    }
}
