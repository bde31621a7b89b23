package com.meltarix.portal.android.onlinestorage.shares.picker

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.restfs.RestFsServer
import com.meltarix.portal.android.onlinestorage.shares.rootFile
import com.meltarix.portal.android.onlinestorage.shares.selectedAccountWithUserinfo
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import com.meltarix.portal.apps.android.core.analytics.model.FileOpenScreen
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sharing picker, started by its own intent for a folder, creates the folder's share link on the RestFS server and shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class SharingPickerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        // Building the host starts its servers, registers the account's tokens and builds the
        // module graph, so it must happen before any activity is launched.
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() {
        // Stops both servers and clears the module's component and database instances, so the next
        // test's host starts from scratch.
        host.close()
    }

    @Test
    fun showsTheNewLinkOfAFolder() {
        val sharingBase = host.sharingBase
        // The folder exists on the RestFS server's disk, so the server has something to share.
        File(host.restFs.root, "Trip").mkdir()
        val folder = selectedAccountWithUserinfo().rootFile("Trip")

        val intent = Intent(app, SharingPickerActivity::class.java)
            .putExtra(SharingPickerActivity.KEY_RESOURCE, folder)
            .putExtra(SharingPickerActivity.KEY_SCREEN_ORIGIN, FileOpenScreen.LIST)
        // setup() runs the activity through create, start and resume; use closes the controller,
        // destroying the activity when the block ends.
        Robolectric.buildActivity(SharingPickerActivity::class.java, intent).setup().use { controller ->
            val picker = controller.get().supportFragmentManager
                .findFragmentByTag(SharingPickerActivity.SHARING_PICKER_FRAGMENT_TAG) as SharingPickerDialogFragment
            val link = picker.requireView().findViewById<TextView>(R.id.tv_link)
            assertTrue(link.text.toString(), waitUntil { link.text.startsWith("$sharingBase@${RestFsServer.OS_SERVICE_ID}/") })
            // Read only after the link has appeared, when the fragment has finished loading.
            assertEquals("Trip", picker.requireView().findViewById<TextView>(R.id.tv_name).text.toString())
        }
    }
}
