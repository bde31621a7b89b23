/*
 * Drives AdsFeatureFlagsManager through reflection proxies. The remote config proxy answers for
 * each account depending on whether its first argument is in id5Accounts. The AccountManager gets
 * its accounts flow from the accounts StateFlow. Each flag is read with first() after its sources
 * change, which shows three things: the ID5 flag follows the accounts' remote configs, the debug
 * drawer changes only the isDebug = true reading, and Cocos settings feed the non-debug readings.
 * State written to the manager's data store outlives each test, so the banner test restores its
 * values.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.remoteconfig.RemoteConfigsRepository
import com.meltarix.portal.android.remoteconfig.models.AdvertisingIdentityConfig
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsFeatureFlagsManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A MutableStateFlow, so setting value changes what later collections of the accounts see.
     */
    private val accounts = MutableStateFlow<List<AccountInterfaceJava?>?>(listOf(account("a"), account("b")))
    private val id5Accounts = mutableSetOf("b")

    private val manager = AdsFeatureFlagsManager(
        context,
        { proxy(RemoteConfigsRepository::class.java) { _, args -> flowOf(AdvertisingIdentityConfig(isId5Enabled = args[0] in id5Accounts)) } },
        { AccountManager(context, proxy(PreferencesInterface::class.java) { name, _ -> if (name == "getAccountsFlow") accounts else null }) },
    )

    @Test
    fun flagsAnswerFromRemoteConfigAndCocosWhileTheDebugDrawerCanOnlySwitchOn() = runBlocking {
        // With accounts "a" and "b" and only "b" in id5Accounts, the flag is true, so one enabled
        // account is enough.
        assertEquals(true, manager.isId5EnabledFlow().first())
        id5Accounts.clear()
        assertEquals(false, manager.isId5EnabledFlow().first())
        accounts.value = emptyList()
        // With no accounts left, the flag stays false.
        assertEquals(false, manager.isId5EnabledFlow().first())
        manager.setId5EnabledInDebugDrawer(true)
        // Switching it on in the debug drawer leaves the non-debug reading false. Only the isDebug
        // = true reading turns true.
        assertEquals(false, manager.isId5EnabledFlow().first())
        assertEquals(true, manager.isId5EnabledFlow(isDebug = true).first())

        manager.setEndlessIbaEnabledByCocos(true)
        manager.setEndlessIbaEnabledInDebugDrawer(false)
        // Cocos switched it on and the debug drawer switched it off, yet both readings are true:
        // the drawer cannot switch off what Cocos switched on.
        assertEquals(true, manager.isEndlessIbaEnabledFlow().first())
        assertEquals(true, manager.isEndlessIbaEnabledFlow(isDebug = true).first())

        manager.setCocosExcludedAdPlacementFolders(setOf("SPAM"))
        assertEquals(setOf("SPAM"), manager.getExcludedAdPlacementFolders().first())
        // The debug reading ignores the Cocos folder set and gives an empty set.
        assertEquals(emptySet<String>(), manager.getExcludedAdPlacementFolders(isDebug = true).first())
    }

    @Test
    fun bannersAreOnUntilCocosSwitchesThemOff() = runBlocking {
        // Before any Cocos setting, both banners read true.
        assertEquals(true, manager.isHTMLBannerFeatureEnabledFlow().first())
        assertEquals(true, manager.isGoogleBannerFeatureEnabledFlow().first())

        manager.setIsHTMLBannerEnabledByCocos(false)
        manager.setIsGoogleBannerEnabledByCocos(false)
        assertEquals(false, manager.isHTMLBannerFeatureEnabledFlow().first())
        assertEquals(false, manager.isGoogleBannerFeatureEnabledFlow().first())
        // The data store lives as long as the process, so the banners are switched back on for
        // the tests that follow.
        manager.setIsHTMLBannerEnabledByCocos(true)
        manager.setIsGoogleBannerEnabledByCocos(true)
    }

    /**
     * Both accounts report id 1 and brand 0. They differ only in uuid.
     */
    private fun account(uuid: String) = proxy(AccountInterfaceJava::class.java) { name, _ ->
        when (name) { "getUuid" -> uuid; "getId" -> 1L; "getBrand" -> 0; else -> null }
    }

    /**
     * Wraps an interface in a dynamic proxy that routes each call to answer with the method name
     * and arguments. A call with no arguments gets an empty array instead of null. type.cast
     * checks the proxy against the interface.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a -> answer(m.name, a ?: emptyArray()) })
}
