package com.meltarix.portal.android.onlinestorage.activity

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.onlinestorage.explorer.type.TrashFragment
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.io.File
import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * Restoring from the cloud's trash: the trash screen's "move" on a trashed file opens the folder picker, where the
 * user goes into a folder and confirms; the file leaves the trash on the RestFS stand-in for that folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class TargetOperationActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() {
        controllers.reversed().forEach { it.pause().stop().destroy() }
        host.close()
    }

    @Test
    fun aTrashedFileMovesBackIntoTheChosenFolder() {
        File(host.restFs.trash, "notes.txt").writeText("hello")
        val docs = File(host.restFs.root, "Docs").apply { mkdir() }
        File(host.restFs.root, "Other").mkdir()
        // the picker runs an operation only when online
        host.onWifi()
        val building = Robolectric.buildActivity(HostActivity::class.java).also { controllers += it }
        building.get().setTheme(R.style.Cloud_Theme_Android_File_Material)
        val trashHost = building.setup().get()
        val trash = TrashFragment()
        trashHost.supportFragmentManager.beginTransaction().replace(android.R.id.content, trash, TrashFragment.TAG).commitNow()
        assertTrue(names(trash.requireView()).toString(), waitUntil(15_000) { names(trash.requireView()) == listOf("notes.txt") })

        chooseInRowMenu(trash, "notes.txt", R.string.cloud_button_move)

        val intent = shadowOf(trashHost).nextStartedActivity
        assertEquals(TargetOperationActivity::class.java.name, intent.component!!.className)
        val picking = Robolectric.buildActivity(TargetOperationActivity::class.java, intent).also { controllers += it }
        val picker = picking.setup().get()
        val root = picker.findViewById<View>(R.id.main_activity_fragment_container)
        assertTrue(names(root).toString(), waitUntil(15_000) { names(root) == listOf("Docs", "Other") })
        rowOf(root, "Docs").performClick()
        assertTrue(names(root).toString(), waitUntil(15_000) { names(root).isEmpty() && docs.name in picker.findViewById<TextView>(R.id.currentPathTextView).text })
        picker.findViewById<View>(R.id.insertButton).performClick()

        assertTrue(host.restFs.trash.list()!!.toList().toString(), waitUntil(15_000) { host.restFs.trash.list()!!.isEmpty() })
        assertEquals("hello", File(docs, "notes.txt").readText())
        assertTrue(waitUntil(10_000) { picker.isFinishing })
    }

    /** The host app's screen holding the cloud's tabs: it has the cloud's theme and an app bar taking their actions. */
    class HostActivity : AppCompatActivity(), TopAppBarHost {
        override val topAppBarEvents = MutableSharedFlow<TopAppBarEvent>()
        override fun updateTopAppBarNavigation(navigation: TopAppBarNavigation) = Unit
        override fun updateTopAppBarText(text: TopAppBarText) = Unit
        override fun updateTopAppBarActions(actions: List<TopAppBarAction>) = Unit
        override fun setTopAppBarVisible(isVisible: Boolean) = Unit
    }

    /** Taps the row's "more" button and, in the menu it opens, the item with the title. */
    private fun chooseInRowMenu(fragment: Fragment, name: String, title: Int) {
        rowOf(fragment.requireView(), name).findViewById<View>(R.id.more_vert).performClick()
        val list = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: it.findList() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == app.getString(title) }
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun View.findList(): ListView = when (this) {
        is ListView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).findList() }.getOrNull() }
        else -> error("no list in the popup")
    }

    private fun names(root: View): List<String> = nameViews(root).map { it.text.toString() }

    private fun nameViews(view: View): List<TextView> = when {
        view.id == R.id.file_entry_name && view.isShown -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { nameViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list row (the view holder's item view) that shows the name. */
    private fun rowOf(root: View, name: String): View {
        var view: View = nameViews(root).first { it.text.toString() == name }
        while ((view.parent as View).id != android.R.id.list) view = view.parent as View
        return view
    }
}
