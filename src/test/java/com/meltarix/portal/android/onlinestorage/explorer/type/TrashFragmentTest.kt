/*
 * Drives the trash through real fragments in HostActivity, a minimal TopAppBarHost that records
 * the app bar actions and lets the test send app bar events. Each test seeds the RestFS root and
 * trash folders with files, acts through row menus, the confirmation dialog or the folder picker,
 * and then polls both the shown names and the folders' contents. Row menus are Robolectric popup
 * windows whose list is searched for the item with the wanted title. Activities are kept in start
 * order so tearDown can destroy them newest first before the host is closed.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.lib.moduleintegrator.host.appbar.TopAppBarHost
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarAction
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarEvent
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarNavigation
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarText
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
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
 * The cloud's trash: a delete in the all-files list moves the file into the account's trash on the RestFS stand-in,
 * where the trash screen lists it; in the trash screen a delete removes a file for good and the app bar's "empty
 * trash" (confirmed) removes the rest; its "move" restores a file through the folder picker.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class TrashFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var host: CloudTransferTestHost
    /**
     * More than one activity can run: the restore test adds the picker started from the trash
     * screen.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() {
        // Newest first, so the picker goes down before the activity that started it.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        host.close()
    }

    @Test
    fun aDeletedFileMovesIntoTheTrashWhichTheTrashScreenLists() {
        File(host.restFs.root, "notes.txt").writeText("hello")
        File(host.restFs.root, "keep.txt").writeText("stays")
        val activity = startHost()
        val allFiles = show(activity, AllFilesFragment(), AllFilesFragment.TAG)
        assertTrue(names(allFiles).toString(), waitUntil { names(allFiles).sorted() == listOf("keep.txt", "notes.txt") })

        chooseInRowMenu(allFiles, "notes.txt", R.string.cloud_menu_delete)

        // The row vanishing alone is not enough: the next lines check that the file really moved,
        // with its content, into the trash folder.
        assertTrue(names(allFiles).toString(), waitUntil { names(allFiles) == listOf("keep.txt") })
        assertEquals(listOf("notes.txt"), host.restFs.trash.list()!!.toList())
        assertEquals("hello", File(host.restFs.trash, "notes.txt").readText())
        assertEquals(listOf("keep.txt"), host.restFs.root.list()!!.toList())

        // show() replaces the all-files tab, so the trash screen loads its listing on its own.
        val trash = show(activity, TrashFragment(), TrashFragment.TAG)
        assertTrue(names(trash).toString(), waitUntil { names(trash) == listOf("notes.txt") })
    }

    @Test
    fun theTrashScreenDeletesAFileForGoodAndEmptiesTheTrash() {
        // Each trashed file holds its own name as content.
        listOf("old.txt", "draft.txt", "copy.txt").forEach { File(host.restFs.trash, it).writeText(it) }
        File(host.restFs.root, "keep.txt").writeText("stays")
        val activity = startHost()
        val trash = show(activity, TrashFragment(), TrashFragment.TAG)
        // the home screen selects the trash tab, which takes over the app bar
        trash.onItemSelected()
        assertTrue(names(trash).toString(), waitUntil { names(trash).sorted() == listOf("copy.txt", "draft.txt", "old.txt") })

        chooseInRowMenu(trash, "old.txt", R.string.cloud_menu_delete)
        assertTrue(names(trash).toString(), waitUntil { names(trash).sorted() == listOf("copy.txt", "draft.txt") })
        // File.list() gives no fixed order, hence sorted().
        assertEquals(listOf("copy.txt", "draft.txt"), host.restFs.trash.list()!!.sorted())

        // the app bar's overflow offers "empty trash"; the screen asks first
        val emptyTrash = activity.actions.flatMap { it.items }.single { it.event == TopAppBarEvent.Cloud.EmptyTrash }
        // The extra buffer slot lets tryEmit hand the event to a collector without suspending;
        // with no collector the event would be dropped.
        activity.events.tryEmit(emptyTrash.event)
        var confirmation: DialogFragment? = null
        // The dialog appears asynchronously under the trash fragment's child fragment manager,
        // tagged with TrashFragment.TAG; also() keeps it for the click below.
        assertTrue(waitUntil { (trash.childFragmentManager.findFragmentByTag(TrashFragment.TAG) as? DialogFragment)?.also { confirmation = it } != null })
        (confirmation!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(host.restFs.trash.list()!!.toList().toString(), waitUntil { host.restFs.trash.list()!!.isEmpty() })
        assertTrue(names(trash).toString(), waitUntil { names(trash).isEmpty() })
        // The trashed files go for good, while the root file is not touched.
        assertEquals(listOf("keep.txt"), host.restFs.root.list()!!.toList())
    }

    /** A file deleted while the trash holds one of the same name goes into the trash beside it (renamed), not lost. */
    @Test
    fun aDeleteKeepsAFileOfTheSameNameAlreadyInTheTrash() {
        // Same name in both places, told apart by content.
        File(host.restFs.trash, "notes.txt").writeText("older")
        File(host.restFs.root, "notes.txt").writeText("newer")
        val activity = startHost()
        val allFiles = show(activity, AllFilesFragment(), AllFilesFragment.TAG)
        assertTrue(names(allFiles).toString(), waitUntil { names(allFiles) == listOf("notes.txt") })

        chooseInRowMenu(allFiles, "notes.txt", R.string.cloud_menu_delete)

        assertTrue(names(allFiles).toString(), waitUntil { names(allFiles).isEmpty() })
        // Only contents are compared, sorted, since the renamed file's name is not checked; both
        // texts must survive.
        assertEquals(listOf("newer", "older"), host.restFs.trash.listFiles()!!.map { it.readText() }.sorted())
    }

    /** Restoring: "move" on a trashed file opens the folder picker, where the user goes into a folder and confirms. */
    @Test
    fun aTrashedFileMovesBackIntoTheChosenFolder() {
        File(host.restFs.trash, "notes.txt").writeText("hello")
        val docs = File(host.restFs.root, "Docs").apply { mkdir() }
        File(host.restFs.root, "Other").mkdir()
        // the picker runs an operation only when online
        host.onWifi()
        val trashHost = startHost()
        val trash = show(trashHost, TrashFragment(), TrashFragment.TAG)
        assertTrue(names(trash).toString(), waitUntil { names(trash) == listOf("notes.txt") })

        chooseInRowMenu(trash, "notes.txt", R.string.cloud_button_move)
        // Lets the main looper finish the menu click's work, so the started activity is recorded
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Robolectric records the start instead of launching it, so the test builds the picker
        // itself from that intent.
        val intent = shadowOf(trashHost).nextStartedActivity
        assertEquals(TargetOperationActivity::class.java.name, intent.component!!.className)
        // Registered in controllers so tearDown destroys the picker first.
        val picker = Robolectric.buildActivity(TargetOperationActivity::class.java, intent).also { controllers += it }.setup().get()
        val root = picker.findViewById<View>(R.id.main_activity_fragment_container)
        assertTrue(names(root).toString(), waitUntil { names(root) == listOf("Docs", "Other") })
        rowOf(root, "Docs").performClick()
        // Entering Docs shows its empty listing, and the path label must name Docs before
        // confirming, so the file is not restored into the root.
        assertTrue(names(root).toString(), waitUntil { names(root).isEmpty() && docs.name in picker.findViewById<TextView>(R.id.currentPathTextView).text })
        // Confirms the current folder as the target.
        picker.findViewById<View>(R.id.insertButton).performClick()

        assertTrue(host.restFs.trash.list()!!.toList().toString(), waitUntil { host.restFs.trash.list()!!.isEmpty() })
        assertEquals("hello", File(docs, "notes.txt").readText())
        // The picker closes after the move, which the poll waits for.
        assertTrue(waitUntil { picker.isFinishing })
    }

    /** The host app's screen holding the cloud's tabs: it has the cloud's theme and an app bar taking their actions. */
    class HostActivity : AppCompatActivity(), TopAppBarHost {
        /**
         * One extra slot so tryEmit from the test succeeds without suspending.
         */
        val events = MutableSharedFlow<TopAppBarEvent>(extraBufferCapacity = 1)
        /**
         * The last action list a tab pushed; the empty-trash test looks up its event here.
         */
        var actions: List<TopAppBarAction> = emptyList()
        /**
         * The tabs read this same flow the test emits into.
         */
        override val topAppBarEvents get() = events
        override fun updateTopAppBarNavigation(navigation: TopAppBarNavigation) = Unit
        override fun updateTopAppBarText(text: TopAppBarText) = Unit
        /**
         * Navigation, text and visibility updates are ignored; only actions are kept.
         */
        override fun updateTopAppBarActions(actions: List<TopAppBarAction>) { this.actions = actions }
        override fun setTopAppBarVisible(isVisible: Boolean) = Unit
    }

    private fun startHost(): HostActivity {
        val building = Robolectric.buildActivity(HostActivity::class.java).also { controllers += it }
        // Set before setup(), since onCreate inflates with the theme current at that point.
        building.get().setTheme(R.style.Cloud_Theme_Android_File_Material)
        return building.setup().get()
    }

    private fun <F : Fragment> show(activity: AppCompatActivity, fragment: F, tag: String): F {
        // replace() keeps one tab in the content at a time; commitNow makes its view ready for the
        // next line.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment, tag).commitNow()
        return fragment
    }

    /** Taps the row's "more" button and, in the menu it opens, the item with the title. */
    private fun chooseInRowMenu(fragment: Fragment, name: String, title: Int) {
        // Opens the row's own menu from its more_vert button, not the menu of another row.
        rowOf(fragment.requireView(), name).findViewById<View>(R.id.more_vert).performClick()
        // The popup's content view may be the list itself or a container around it, which findList
        // searches.
        val list = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: it.findList() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Matches by the item's toString against the localized title; first() throws if the menu
        // has no such item.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == app.getString(title) }
        // Clicks with the item's view, position and id, as a real tap passes them.
        list.performItemClick(list.adapter.getView(position, null, list), position, list.adapter.getItemId(position))
    }

    private fun View.findList(): ListView = when (this) {
        is ListView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOf { runCatching { getChildAt(it).findList() }.getOrNull() }
        else -> error("no list in the popup")
    }

    private fun names(fragment: Fragment): List<String> = names(fragment.requireView())

    private fun names(root: View): List<String> = nameViews(root).map { it.text.toString() }

    /**
     * Same search as in AllFilesFragmentTest: only shown name views count, in child order.
     */
    private fun nameViews(view: View): List<TextView> = when {
        view.id == R.id.file_entry_name && view.isShown -> listOf(view as TextView)
        view is ViewGroup -> (0 until view.childCount).flatMap { nameViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The list row (the view holder's item view) that shows the name. */
    private fun rowOf(root: View, name: String): View {
        var view: View = nameViews(root).first { it.text.toString() == name }
        // Climbs from the name view until its parent has id android.R.id.list, which gives the
        // row's item view.
        while ((view.parent as View).id != android.R.id.list) view = view.parent as View
        return view
    }
}
