package com.meltarix.portal.android.onlinestorage.activity

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.OtherAppFiles
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * "Save to cloud": a file another app shares resolves to the share target, and confirming the folder uploads it
 * there and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class SystemSharingActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost
    private var controller: ActivityController<*>? = null

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
        host.onWifi()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        host.close()
    }

    @Test
    fun sharedFileIsUploadedIntoTheChosenFolder() {
        val file = File(app.filesDir, "minutes.txt").apply { writeText("shared from another app") }
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, OtherAppFiles.uriOf(file))
            .setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(share, 0)!!.activityInfo
        assertEquals(SystemSharingActivity::class.java.name, target.name)

        val activity = Robolectric.buildActivity(SystemSharingActivity::class.java, share.setClassName(app, target.name))
            .also { controller = it }.setup().get()
        assertEquals(app.getString(R.string.cloud_button_upload), activity.findViewById<TextView>(R.id.title).text.toString())

        activity.findViewById<Button>(R.id.insertButton).performClick()

        // the screen opens on the root folder: the file lands there, and the screen closes once the upload is queued
        val uploaded = File(host.restFs.root, "minutes.txt")
        assertTrue(host.crashes.toString(), waitUntil(15_000) { uploaded.length() == file.length() })
        assertEquals("shared from another app", uploaded.readText())
        assertTrue(activity.isFinishing)
    }
}
