/*
 * Checks that turning debug on makes the data store report a fixed pair of supported sections and
 * a fixed pair of capabilities, and that turning it off again empties both sets.
 */
package com.meltarix.portal.android.mail.ucl.config

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UclFeatureConfigDataStoreTest {

    @Test
    fun debugShowsTheFixedSectionsAndCapabilitiesUntilTurnedOff() = runBlocking {
        val config = UclFeatureConfigDataStore(ApplicationProvider.getApplicationContext())

        config.toggleDebug(true)
        assertEquals(setOf("app_and/inbox", "app_and/general"), config.supportedSections())
        assertEquals(setOf("ucl_pcl", "ucl_pcl_iap"), config.capabilities())

        // The same instance is switched back, so this also checks that the debug toggle reverses
        // rather than sticks.
        config.toggleDebug(false)
        assertEquals(emptySet<String>(), config.supportedSections())
        assertEquals(emptySet<String>(), config.capabilities())
    }
}
