/*
 * Creates a folder with two files under the RestFS root and one file outside it. It starts the
 * browser through its own intent for that folder and reads the file names from the views with the
 * file_entry_name id. The host is created before each test and closed after it. The activity
 * controller is taken through pause, stop and destroy first, so the screen is gone before the host
 * closes. The names are awaited first and then compared sorted, so their display order does not
 * matter.
 */
package com.meltarix.portal.android.onlinestorage.activity

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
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
 * The resource browser started by its own intent for a folder of the account's cloud lists the folder's files, fetched
 * from the RestFS stand-in, under the folder's name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class ResourceBrowserActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost

    /**
     * Stays null if the test fails before building the activity, which the safe calls in tearDown
     * allow for.
     */
    private var controller: ActivityController<*>? = null

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() {
        // Lifecycle steps run in order, and the host closes only after the screen is destroyed.
        controller?.pause()?.stop()?.destroy()
        host.close()
    }

    @Test
    fun listsTheFilesOfTheFolderItWasStartedFor() {
        val holidays = File(host.restFs.root, "Holidays").apply { mkdir() }
        File(holidays, "beach.jpg").writeBytes(ByteArray(10))
        File(holidays, "itinerary.pdf").writeText("day 1")
        // This file sits outside the folder, so seeing it listed would mean the browser showed the
        // wrong folder.
        File(host.restFs.root, "outside.txt").writeText("not in the folder")

        // The folder is identified by the resource id the RestFS host gives the directory, and the
        // name passed here is the title the screen shows.
        val intent = ResourceBrowserActivity.getActivityIntent(app, host.restFs.resourceId(holidays), "Holidays")
        val activity = Robolectric.buildActivity(ResourceBrowserActivity::class.java, intent).also { controller = it }.setup().get()

        assertTrue(names(activity).toString(), waitUntil { names(activity).containsAll(listOf("beach.jpg", "itinerary.pdf")) })
        assertEquals(listOf("beach.jpg", "itinerary.pdf"), names(activity).sorted())
        assertEquals("Holidays", (activity as AppCompatActivity).supportActionBar!!.title)
    }

    private fun names(activity: Activity): List<String> = nameViews(activity.window.decorView).map { it.text.toString() }

    /**
     * Depth-first collection of every view with the entry-name id; a matching view is not searched
     * further.
     */
    private fun nameViews(view: View): List<TextView> = when {
        view.id == R.id.file_entry_name -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { nameViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
