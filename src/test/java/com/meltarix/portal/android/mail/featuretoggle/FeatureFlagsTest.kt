/*
 * Reads two flag sources before and after writes: AISearchFeatureFlagsManager, which has no store
 * and answers from its default, and InteractiveEmailDebugFeatureFlagManager, which is backed by a
 * Preferences DataStore in a fresh temporary file. The debug manager's flows give defaults (false
 * and an empty set) until its setters write, and then give the stored values.
 */
package com.meltarix.portal.android.mail.featuretoggle

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.meltarix.portal.android.mail.featuretoggle.features.aisearch.AISearchFeatureFlagsManager
import com.meltarix.portal.android.mail.featuretoggle.features.interactive_email.InteractiveEmailDebugFeatureFlagManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feature flags answer from their sources: the built-in default, then what the debug store holds. */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagsTest {

    @Test
    fun flagsAnswerFromDefaultsAndFromTheirStore() = runBlocking {
        // The file is deleted right after it is created, so the DataStore starts with no data and
        // its first reads return defaults.
        val file = File.createTempFile("flags", ".preferences_pb").apply { delete() }
        // PreferenceDataStoreFactory requires the .preferences_pb extension. A SupervisorJob keeps
        // a failure in one child coroutine from cancelling the scope.
        val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) { file }
        val manager = InteractiveEmailDebugFeatureFlagManager(store)

        assertFalse(AISearchFeatureFlagsManager().isAISearchFeatureEnabled())
        // first() takes the flow's current value and stops collecting.
        assertFalse(manager.debugInteractiveEmailEnabledFlow.first())
        assertEquals(emptySet<String>(), manager.debugTrustedPartnerUuidsFlow.first())

        manager.setDebugInteractiveEmailEnabled(true)
        manager.setDebugTrustedPartnerUuids(setOf("partner-1"))

        // The reads happen after the suspending writes above, so they see the stored values.
        assertTrue(manager.debugInteractiveEmailEnabledFlow.first())
        assertEquals(setOf("partner-1"), manager.debugTrustedPartnerUuidsFlow.first())
    }
}
