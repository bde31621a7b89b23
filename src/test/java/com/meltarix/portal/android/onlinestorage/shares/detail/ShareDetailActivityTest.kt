/*
 * Covers the share detail screen three ways. Two tests start ShareDetailActivity with a Resource
 * extra from rootFile: one for a file present on the server, one for a file deleted after it was
 * listed. Both poll the screen's views with waitUntil. The third inflates the layout binding
 * directly, without an activity, and checks how the layout nests its views.
 */
package com.meltarix.portal.android.onlinestorage.shares.detail

import android.content.Intent
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.databinding.CloudActivitySharedetailBinding
import com.meltarix.portal.android.onlinestorage.restfs.RestFsServer
import com.meltarix.portal.android.onlinestorage.shares.rootFile
import com.meltarix.portal.android.onlinestorage.shares.selectedAccountWithUserinfo
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.texts
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The share detail screen, started for a file that is not shared yet, creates its share link on the RestFS server and shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class ShareDetailActivityTest {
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
    fun createsAndShowsTheShareLinkOfAFile() {
        // The expected link is this base, "@", the server's OS_SERVICE_ID, "/", then the rest; for
        // a base B and id S the text must begin "B@S/".
        val sharingBase = host.sharingBase
        File(host.restFs.root, "notes.txt").writeText("hello")
        // The userinfo is fetched before the file lookup, and the link's service id part comes
        // from it.
        val file = selectedAccountWithUserinfo().rootFile("notes.txt")

        val intent = Intent(app, ShareDetailActivity::class.java).putExtra(ShareDetailActivity.RESOURCE_EXTRA_KEY, file)
        Robolectric.buildActivity(ShareDetailActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val link = activity.findViewById<TextView>(R.id.label_share_uri)
            // The link is created on the server after the screen starts, so the label is polled
            // until its text has the expected prefix.
            assertTrue(link.text.toString(), waitUntil { link.text.startsWith("$sharingBase@${RestFsServer.OS_SERVICE_ID}/") })
            // The title label shows the resource's name as listed.
            assertEquals("notes.txt", activity.findViewById<TextView>(R.id.label_title).text.toString())
        }
    }

    /** A file deleted on the server since it was listed gets no link: the screen says so and offers to try again. */
    @Test
    fun offersARetryWhenTheFileIsGoneFromTheServer() {
        val notes = File(host.restFs.root, "notes.txt").apply { writeText("hello") }
        val file = selectedAccountWithUserinfo().rootFile("notes.txt")
        // Deleted only after rootFile listed it, so the Resource passed to the screen still names
        // a file the server no longer has.
        notes.delete()

        val intent = Intent(app, ShareDetailActivity::class.java).putExtra(ShareDetailActivity.RESOURCE_EXTRA_KEY, file)
        Robolectric.buildActivity(ShareDetailActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val root = activity.window.decorView
            val retry = app.getString(R.string.cloud_notification_action_retry)
            // Waits for the retry action's label, taken from the app's strings, to appear among
            // the window's texts.
            assertTrue(root.texts().toString(), waitUntil { retry in root.texts() })
            // The sync error text is checked once the retry is shown, without waiting again.
            assertTrue(root.texts().toString(), app.getString(R.string.cloud_error_http_sync) in root.texts())
            // The link label stays empty when no share was created.
            assertEquals("", activity.findViewById<TextView>(R.id.label_share_uri).text.toString())
        }
    }

    /** The screen's layout, bound: its two drop-down lists are the sharing duration's and the permission's, each in its card. */
    @Test
    fun bindingHoldsBothDropDownLists() {
        // Inflated from the application context wrapped in an AppCompat theme, without starting
        // the activity.
        val binding = CloudActivitySharedetailBinding.inflate(LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_AppCompat_Light_NoActionBar)))
        // assertSame checks identity: the first child of each card must be exactly the bound list
        // view.
        assertSame(binding.cvExpirationList.getChildAt(0), binding.listDropdown)
        assertSame(binding.cvPermissionsList.getChildAt(0), binding.listDropdown1)
    }
}
