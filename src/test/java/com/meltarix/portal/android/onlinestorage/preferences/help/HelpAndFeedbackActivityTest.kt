/*
 * Starts HelpAndFeedbackActivity and recreates it as a configuration change would. It then checks
 * that the fragment container holds exactly one HelpAndFeedbackFragment and that this fragment's
 * preference screen gets entries.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The help and feedback screen keeps one filled FAQ list when it is recreated, e.g. on rotation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class HelpAndFeedbackActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private val host = CloudTransferTestHost(app)

    @After
    fun tearDown() = host.close()

    @Test
    fun recreatedScreenShowsOneFilledList() {
        Robolectric.buildActivity(HelpAndFeedbackActivity::class.java, Intent(app, HelpAndFeedbackActivity::class.java)).setup().use { controller ->
            controller.recreate()
            // Only fragments in the container are counted; two there would mean a restored
            // fragment and a newly added one exist side by side.
            val fragments = controller.get().supportFragmentManager.fragments.filter { it.id == R.id.fragment_container }
            assertEquals(1, fragments.size)
            val fragment = fragments.single() as HelpAndFeedbackFragment
            // Polls because the list may fill after setup; a null preference screen counts as zero
            // entries.
            assertTrue(waitUntil { (fragment.preferenceScreen?.preferenceCount ?: 0) > 0 })
        }
    }
}
