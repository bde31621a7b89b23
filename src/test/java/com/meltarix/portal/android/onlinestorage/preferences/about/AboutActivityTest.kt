/*
 * Opens AboutActivity with a plain explicit intent under CloudTestApp. It polls the view tree's
 * texts until the menu info title string and the three legal entry labels have all appeared.
 */
package com.meltarix.portal.android.onlinestorage.preferences.about

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.texts
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The about screen, opened from the cloud's navigation drawer, shows its title and the legal entries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class AboutActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    /**
     * Built when the test class is instantiated, which JUnit does once per test method, so each
     * test gets its own host, and tearDown closes it.
     */
    private val host = CloudTransferTestHost(app)

    @After
    fun tearDown() = host.close()

    @Test
    fun showsTheLegalEntries() {
        // as the drawer's about entry starts it
        Robolectric.buildActivity(AboutActivity::class.java, Intent(app, AboutActivity::class.java)).setup().use { controller ->
            val root = controller.get().window.decorView
            val shown = listOf(app.getString(R.string.cloud_menu_info), "Imprint", "Terms and conditions", "Privacy")
            // On failure, the message lists every text found, to show what did render.
            assertTrue(root.texts().toString(), waitUntil { root.texts().containsAll(shown) })
        }
    }
}
