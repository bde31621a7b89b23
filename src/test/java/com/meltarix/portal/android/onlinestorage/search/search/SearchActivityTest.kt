/*
 * Builds a small RestFS tree, gets the "Photos" folder resource for the selected account and
 * starts the search activity for that folder by its start intent. It then types a query into the
 * action bar's text field and reads every text in the window. The test passes only if the matching
 * file shows up and the two non-matches never do. Each test gets its own host in setUp, which
 * tearDown closes.
 */
package com.meltarix.portal.android.onlinestorage.search.search

import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.shares.rootFile
import com.meltarix.portal.android.onlinestorage.shares.selectedAccountWithUserinfo
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.texts
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cloud search screen, started by its own intent for a folder, lists the files below that folder whose names the
 * RestFS search matches, and none from elsewhere.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class SearchActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() {
        host.close()
    }

    @Test
    fun findsAFileInTheFolderByName() {
        File(host.restFs.root, "Photos").mkdir()
        // Inside the folder but not matching "holi", so it checks the name filter.
        File(host.restFs.root, "Photos/holiday.jpg").writeBytes(ByteArray(100))
        File(host.restFs.root, "Photos/beach.jpg").writeBytes(ByteArray(100))
        // Matches "holi" but lies outside Photos, so it checks that the search stays within the
        // folder.
        File(host.restFs.root, "holiday-plan.txt").writeText("hello")
        // The files must exist before this call, because rootFile syncs the root folder and only
        // then looks up its children by name.
        val photos = selectedAccountWithUserinfo().rootFile("Photos")

        val intent = SearchActivity.getStartIntent(app, photos.resourceId)
        Robolectric.buildActivity(SearchActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            // "holi" is a prefix of both holiday.jpg and holiday-plan.txt; only folder scope tells
            // them apart.
            activity.supportActionBar!!.customView.findViewById<EditText>(R.id.edittext).setText("holi")

            val root = activity.window.decorView
            // The assertion passes only if waitUntil reports the condition as met; the message
            // dumps the window's texts so a failure shows what was on screen.
            assertTrue(root.texts().toString(), waitUntil { "holiday.jpg" in root.texts() })
            // The absence checks run only after the positive one, so they look at a screen that
            // already shows results.
            assertFalse(root.texts().toString(), "beach.jpg" in root.texts())
            assertFalse(root.texts().toString(), "holiday-plan.txt" in root.texts())
        }
    }
}
