/*
 * Seeds the RestFS root with a folder holding one file and a loose file, hosts AllFilesFragment in
 * a themed AppCompatActivity, and reads the listing from the view tree. The listing loads
 * asynchronously, so each check polls with waitUntil and prints the names seen on failure.
 * tearDown destroys the activity before closing the host.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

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
 * The all-files tab (hosted by the cloud's home screen in the app; here by a plain activity) lists the root of the
 * account's cloud from the RestFS stand-in, and a tap on a folder opens it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class AllFilesFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost

    /**
     * Null until a test builds an activity; tearDown then skips the lifecycle calls.
     */
    private var controller: ActivityController<*>? = null

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        host.close()
    }

    @Test
    fun listsTheCloudRootAndOpensAFolder() {
        val documents = File(host.restFs.root, "Documents").apply { mkdir() }
        File(documents, "contract.pdf").writeText("signed")
        File(host.restFs.root, "notes.txt").writeText("hello")
        // the app's host activity has the cloud's material theme
        val building = Robolectric.buildActivity(AppCompatActivity::class.java).also { controller = it }
        // The theme is set before setup(), because setup() runs onCreate and the views inflated
        // there read the theme at that moment.
        building.get().setTheme(R.style.Cloud_Theme_Android_File_Material)
        val activity = building.setup().get()
        val fragment = AllFilesFragment()
        // commitNow runs the transaction at once, so requireView() below already has the
        // fragment's view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, AllFilesFragment.TAG).commitNow()

        assertTrue(names(fragment.requireView()).toString(),
            waitUntil { names(fragment.requireView()).containsAll(listOf("Documents", "notes.txt")) })
        // The sorted equality also rules out extra rows; sorting is needed because names come in
        // view order.
        assertEquals(listOf("Documents", "notes.txt"), names(fragment.requireView()).sorted())

        // The click goes to the whole row from rowOf, not to the name text.
        rowOf(fragment.requireView(), "Documents").performClick()
        assertTrue(names(fragment.requireView()).toString(),
            waitUntil { names(fragment.requireView()) == listOf("contract.pdf") })
    }

    private fun names(view: View): List<String> = nameViews(view).map { it.text.toString() }

    private fun nameViews(view: View): List<TextView> = when {
        // Only shown name views count, so hidden views in the tree add no names.
        view.id == R.id.file_entry_name && view.isShown -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { nameViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list row (the view holder's item view) that shows the name. */
    private fun rowOf(root: View, name: String): View {
        var view: View = nameViews(root).first { it.text.toString() == name }
        // Climbs until the parent is the view with id android.R.id.list, e.g. from the name text
        // through the row layout up to the item view. There is no other stop.
        while ((view.parent as View).id != android.R.id.list) view = view.parent as View
        return view
    }
}
