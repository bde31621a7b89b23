/*
 * Parses one JSON ConfigDocument with Jackson and hands it to four config blocks that share one
 * SharedPreferences file. Each block persists its part and runs its post-config hook before its
 * getters are read. A block the document does not mention answers its default, and a later empty
 * document resets the login wizard block. A second test round-trips a MailSearchConfig through its
 * resolver's encode and decode.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.AppMonConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.CalDavConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.LoginWizardConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.TrafficControlConfigBlock
import com.meltarix.portal.android.remoteconfig.cocosconfig.network.ConfigDocument
import com.meltarix.portal.android.remoteconfig.internal.data.local.StoredConfigDto
import com.meltarix.portal.android.remoteconfig.internal.data.resolvers.MailSearchConfigResolver
import com.meltarix.portal.android.remoteconfig.models.MailSearchConfig
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A synced cocos config document is persisted by each config block, which then answers from its preferences. */
@RunWith(RobolectricTestRunner::class)
class ConfigBlocksTest {

    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("config", Context.MODE_PRIVATE)
    /**
     * All four blocks read and write this one preferences file through the same Lazy.
     */
    private val lazyPrefs = Lazy { prefs }

    @Test
    fun documentIsPersistedAndAnsweredPerBlock() {
        val document = jacksonObjectMapper().readValue<ConfigDocument>(
            """{"appMon":{"enabled":true},"trafficControl":{"warnTimeout":7000},"loginWizard":{"wizardMaxShowCount":5}}"""
        )
        val appMon = AppMonConfigBlock(lazyPrefs)
        val calDav = CalDavConfigBlock(lazyPrefs)
        val trafficControl = TrafficControlConfigBlock(lazyPrefs)
        val loginWizard = LoginWizardConfigBlock(lazyPrefs)
        // For each block, persistConfiguration runs before postConfigHook.
        listOf(appMon, calDav, trafficControl, loginWizard).forEach { it.persistConfiguration(document); it.postConfigHook() }

        assertTrue(appMon.isAppMonEnabled())
        // The document has no calDav entry, so this block answers false.
        assertFalse(calDav.isCalDavEnabled())
        // 7000 comes from trafficControl.warnTimeout in the JSON above.
        assertEquals(7000L, trafficControl.warnModeTimeout)
        assertEquals(5, loginWizard.wizardMaxShowCount)
        // A later document without the login wizard block clears it back to the defaults.
        loginWizard.persistConfiguration(ConfigDocument())
        // After the empty document the count falls from 5 back to 2.
        assertEquals(2, loginWizard.wizardMaxShowCount)
    }

    @Test
    fun resolverEncodesAndDecodesItsConfigSet() = runBlocking {
        val resolver = MailSearchConfigResolver()
        // StoredConfigDto wraps the list of encoded config sets.
        val stored = StoredConfigDto(listOf(resolver.encode(MailSearchConfig(isSmartSearchEnabled = true))))
        assertTrue(resolver.decode(stored).isSmartSearchEnabled)
        // An empty StoredConfigDto decodes with smart search off.
        assertFalse(resolver.decode(StoredConfigDto()).isSmartSearchEnabled)
    }
}
