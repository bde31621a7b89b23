package com.meltarix.portal.cloud

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.SignedInApp.Companion.roots
import com.meltarix.portal.SignedInApp.Companion.tab
import com.meltarix.portal.SignedInApp.Companion.texts
import com.meltarix.portal.SignedInApp.Companion.views
import com.meltarix.portal.android.lib.moduleintegrator.host.model.appbar.TopAppBarIntent
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.SmartDriveCommunicatorProvider
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.config.DevelopmentConfig
import com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet.BottomSheetItem
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveFragment
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.LinearBackoff
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.preferences.debugmenu.DebugViewerActivity
import com.meltarix.portal.android.onlinestorage.preferences.help.HelpAndFeedbackActivity
import com.meltarix.portal.android.onlinestorage.restfs.RestFsServer
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchActivity
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineSearchResultsActivity
import com.meltarix.portal.android.onlinestorage.service.QueueWorkerService
import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalSharesFragment
import com.meltarix.portal.mail.R
import com.meltarix.portal.mail.maillist.view.appbar.LooksDropDownAppBarViewModel
import com.meltarix.portal.ui.HostActivity
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The launcher's cloud tab, tapped by the signed-in user, with the account's files on the RestFS stand-in (which the
 * mail stand-in's service document names): its all-files tab lists them, a folder named in the FAB sheet's dialog is
 * made on the stand-in and listed, a picked document is uploaded there and listed, and a tap on a folder lists what it
 * holds; its photos tab shows the stand-in's picture. The all-files list re-sorts by the order chosen in its sort sheet,
 * and a share stopped on the Shares page is gone at the stand-in and from the page.
 */
@Config(application = GmxMailApplication::class, qualifiers = "w360dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class CloudTabJobTest {
    @Test
    fun cloudTabListsTheAccountsFilesAndOpensAFolder() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        val restFs = RestFsServer()
        SignedInApp().use { signedIn ->
            val holidays = File(restFs.root, "Holidays").apply { mkdir() }
            File(holidays, "beach.txt").writeText("sand")
            File(restFs.root, "notes.txt").writeText("hello")
            File(restFs.root, "report.pdf").writeText("numbers")
            ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", File(restFs.root, "beach.png"))
            val host = cloudTab(signedIn, restFs)
            tab(host.window.decorView, app.getString(R.string.cloud_drawer_all_data))!!.config[SemanticsActions.OnClick].action!!.invoke()
            signedIn.waitFor("the stand-in's files", clockMoves = true) { shown(host).containsAll(listOf("Holidays", "notes.txt", "report.pdf")) }

            // a new folder through the FAB's sheet and the name dialog
            tab(host.window.decorView, app.getString(R.string.cloud_resource_list_fab_content_description))!!.config[SemanticsActions.OnClick].action!!.invoke()
            signedIn.waitForValue("the FAB's sheet", clockMoves = true) { ShadowDialog.getLatestDialog()?.let { tab(it.window!!.decorView, app.getString(R.string.cloud_menu_new_folder)) } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            val dialog = signedIn.waitForValue("the name dialog", clockMoves = true) { ShadowDialog.getLatestDialog()?.takeIf { it.findViewById<View>(R.id.foldername_textfield) != null } }
            dialog.findViewById<EditText>(R.id.foldername_textfield).setText("Summer")
            dialog.findViewById<View>(R.id.foldername_dialog_confirm).performClick()
            signedIn.waitFor("the new folder", clockMoves = true) { File(restFs.root, "Summer").isDirectory && "Summer" in shown(host) }

            // a file picked through the sheet's "import document" (the picker's answer delivered to the launcher the
            // fragment registered) and placed at the root on the target screen is uploaded to the stand-in and listed
            tab(host.window.decorView, app.getString(R.string.cloud_resource_list_fab_content_description))!!.config[SemanticsActions.OnClick].action!!.invoke()
            signedIn.waitForValue("the FAB's sheet again", clockMoves = true) { ShadowDialog.getLatestDialog()?.let { tab(it.window!!.decorView, app.getString(R.string.cloud_menu_import_document)) } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            val picker = signedIn.waitForValue("the document picker", clockMoves = true) { shadowOf(host).nextStartedActivityForResult }
            val letter = File(app.cacheDir, "letter.txt").apply { writeText("dear") }
            signedIn.online(true) // the upload's worker waits for a network
            shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(letter)))
            val add = signedIn.waitForValue("the target screen", clockMoves = true) { shadowOf(host).nextStartedActivityForResult }
            Robolectric.buildActivity(TargetOperationActivity::class.java, add.intent).setup().get().findViewById<View>(R.id.insertButton).performClick()
            signedIn.waitFor("the uploaded file", clockMoves = true) { File(restFs.root, "letter.txt").isFile && "letter.txt" in shown(host) }

            rowOf(host.window.decorView, "Holidays")!!.performClick()
            signedIn.waitFor("the folder's file", clockMoves = true) { shown(host).let { "beach.txt" in it && "notes.txt" !in it } }

            tab(host.window.decorView, app.getString(R.string.cloud_drawer_menu_photos))!!.config[SemanticsActions.OnClick].action!!.invoke()
            signedIn.waitFor("the stand-in's picture on the photos page", clockMoves = true) {
                shown(host)
                (host.currentMainFragment as SmartDriveFragment).childFragmentManager.fragments
                    .firstOrNull { it is TimelineFragment }?.view?.let { pictured(it, "beach.png") } == true
            }
        }
        restFs.stop()
    }

    /** The all-files list's overflow "Sorted by …" opens the sort sheet: another order there re-sorts the rows. */
    @Test
    fun sortingTheAllFilesListReordersItsRows() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        val restFs = RestFsServer()
        SignedInApp().use { signedIn ->
            File(restFs.root, "a.txt").writeText("a much longer text than the other file's")
            File(restFs.root, "b.txt").writeText("b")
            val host = cloudTab(signedIn, restFs)
            tab(host.window.decorView, app.getString(R.string.cloud_drawer_all_data))!!.config[SemanticsActions.OnClick].action!!.invoke()
            signedIn.waitFor("the files by name", clockMoves = true) { shown(host); listed(host, "a.txt", "b.txt") == listOf("a.txt", "b.txt") }

            // the overflow's entry, sent as its tap sends it (a shown Compose popup keeps Robolectric's looper from idling)
            val bar = ViewModelProvider(host)[LooksDropDownAppBarViewModel::class.java]
            val sortedBy = app.getString(R.string.cloud_sorted_by, app.getString(R.string.cloud_sort_name))
            val entry = signedIn.waitForValue("the overflow's sort entry", clockMoves = true) {
                bar.topAppBarState.value.actions.flatMap { it.items }.firstOrNull { it.label.resolve(app) == sortedBy }
            }
            bar.onIntent(TopAppBarIntent.SendEvent(entry.event))
            val sheet = signedIn.waitForValue("the sort sheet", clockMoves = true) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.container) != null } }
            views(sheet.findViewById<View>(R.id.container)).filterIsInstance<BottomSheetItem>()
                .first { row -> views(row).any { it is TextView && it.text.toString() == app.getString(R.string.cloud_sort_size) } }
                .performClick()
            signedIn.waitFor("the files by size", clockMoves = true) { shown(host); listed(host, "a.txt", "b.txt") == listOf("b.txt", "a.txt") }
        }
        restFs.stop()
    }

    /**
     * The Shares page lists the account's share links: a share chosen by a long press on its row and stopped through the
     * action mode's "Stop sharing" and its confirmation is gone at the RestFS stand-in and from the list.
     */
    @Test
    fun stoppingASelectedShareRemovesIt() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        val restFs = RestFsServer()
        SignedInApp().use { signedIn ->
            val notes = File(restFs.root, "notes.txt").apply { writeText("hello") }
            File(restFs.root, "report.pdf").writeText("numbers")
            // shared by the account's other clients
            restFsCall(restFs, "POST", restFs.resourceId(notes) + "/share",
                """[{"guestEMail": "guest@example.com", "permission": {"readable": true, "writable": false, "deletable": false, "notificationEnabled": false}}]""")
            val host = cloudTab(signedIn, restFs)
            tab(host.window.decorView, app.getString(R.string.cloud_drawer_menu_shares))!!.config[SemanticsActions.OnClick].action!!.invoke()
            // the page's list (the pager keeps the all-files list, which shows the same files, beside it)
            val page = signedIn.waitForValue("the shares page", clockMoves = true) { fragments(host.supportFragmentManager).firstNotNullOfOrNull { (it as? InternalSharesFragment)?.view } }
            signedIn.waitFor("the share", clockMoves = true) { shown(host); rowOf(page, "notes.txt") != null && rowOf(page, "report.pdf") == null }

            // a long press on the share's row selects it
            val row = rowOf(page, "notes.txt")!!
            val (x, y) = row.x + row.width / 2f to row.y + row.height / 2f
            val pressed = SystemClock.uptimeMillis()
            (row.parent as RecyclerView).dispatchTouchEvent(MotionEvent.obtain(pressed, pressed, MotionEvent.ACTION_DOWN, x, y, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
            (row.parent as RecyclerView).dispatchTouchEvent(MotionEvent.obtain(pressed, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
            // the action mode's "Stop sharing" (its bar shows it; the menu's other entries stay in its overflow)
            val stop = app.getString(R.string.cloud_shares_settings_cta_stop_sharing)
            signedIn.waitForValue("the action mode's stop sharing", clockMoves = true) {
                views(host.window.decorView).filterIsInstance<ActionMenuItemView>().firstOrNull { it.itemData.title == stop && it.isShown }
            }.performClick()
            signedIn.online(true) // the queue's service sends only with a network
            signedIn.waitForValue("the confirmation", clockMoves = true) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // the cloud's queue service that the stop was handed to, started as Android starts it
            val queued = signedIn.waitForValue("the stop handed to the queue", clockMoves = true) {
                generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == QueueWorkerService::class.java.name }
            }
            Robolectric.buildService(QueueWorkerService::class.java, queued).create().startCommand(0, 1)

            signedIn.waitFor("the share stopped", clockMoves = true) {
                restFsCall(restFs, "GET", restFs.resourceId(notes) + "/share") == "[]" && shown(host).let { rowOf(page, "notes.txt") == null }
            }
        }
        restFs.stop()
    }

}

/**
 * The cloud screens that the cloud tab opens, each as its caller starts it. By name, so that the teaser's test comes
 * first: the teaser that the cloud module enqueues at its start shows at the first start in the JVM only.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@Config(application = GmxMailApplication::class, qualifiers = "w360dp-h1000dp")
@RunWith(RobolectricTestRunner::class)
class CloudScreensJobTest {
    /**
     * The photos page's search, the places in the photos indexed: its screen's "all photos" opens the results, which
     * show the stand-in's picture.
     */
    @Test
    fun photosSearchShowsThePicture() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        val restFs = RestFsServer().apply { geoIndexed = true }
        // Android tells a spinner's listener of a selection at its next layout (the search filter's year spinners),
        // Robolectric's spinner at once
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            SignedInApp().use { signedIn ->
                ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", File(restFs.root, "beach.png"))
                val host = cloudTab(signedIn, restFs)
                // the photos page from the all-files page (the page the cloud tab opens on shows no search action)
                tab(host.window.decorView, app.getString(R.string.cloud_drawer_all_data))!!.config[SemanticsActions.OnClick].action!!.invoke()
                signedIn.waitFor("the all-files list", clockMoves = true) { "beach.png" in shown(host) }
                tab(host.window.decorView, app.getString(R.string.cloud_drawer_menu_photos))!!.config[SemanticsActions.OnClick].action!!.invoke()
                signedIn.waitForValue("the photos page's search", clockMoves = true) { shown(host); tab(host.window.decorView, app.getString(R.string.cloud_menu_search)) }
                    .config[SemanticsActions.OnClick].action!!.invoke()
                val search = Robolectric.buildActivity(TimelineSearchActivity::class.java,
                    signedIn.waitForValue("the search screen", clockMoves = true) { shadowOf(host).nextStartedActivity }).setup().get()
                signedIn.waitForValue("all photos", clockMoves = true) { rowOf(search.window.decorView, app.getString(R.string.cloud_timeline_search_suggestion_all)) }
                    .performClick()
                val results = Robolectric.buildActivity(TimelineSearchResultsActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
                signedIn.waitFor("the picture among the results", clockMoves = true) { pictured(results.window.decorView, "beach.png") }
            }
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
        restFs.stop()
    }

    /** The cloud drawer's help opens its screen: its toolbar's title and its FAQ link. */
    @Test
    fun cloudHelpOpens() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        val restFs = RestFsServer()
        SignedInApp().use { signedIn ->
            val host = cloudTab(signedIn, restFs)
            host.findViewById<View>(R.id.drawer_item_help_and_feedback).performClick()
            val help = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            assertTrue(texts(help.window.decorView).containsAll(listOf(help.title.toString(), app.getString(R.string.cloud_faq_show_more_button_label).uppercase())))
        }
        restFs.stop()
    }

    /**
     * The cloud settings' debug entry (shown in development mode) opens the debug viewer: its accounts module lists the
     * account. The settings screen's event collector starts it with
     * an explicit intent; that screen itself isn't set up here, since Robolectric's looper never idles once it is
     * composed over the launcher (a Compose popup polls its position every frame).
     */
    @Test
    fun cloudDebugViewerOpens() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        val restFs = RestFsServer()
        SignedInApp().use { signedIn ->
            DevelopmentConfig(app).setDevelopmentModeOn(true)
            cloudTab(signedIn, restFs)
            val debug = Robolectric.buildActivity(DebugViewerActivity::class.java, Intent(app, DebugViewerActivity::class.java)).setup().get()
            assertTrue(signedIn.login.address in texts(debug.window.decorView))
        }
        restFs.stop()
    }

    /** The all-files list shows the photo backup teaser above its rows: a tap on the first row opens it. */
    @Test
    fun allFilesFirstRowOpensWhileTheTeaserShows() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        val restFs = RestFsServer()
        SignedInApp().use { signedIn ->
            File(restFs.root, "Holidays").mkdir()
            File(File(restFs.root, "Holidays"), "beach.txt").writeText("sand")
            val host = cloudTab(signedIn, restFs)
            tab(host.window.decorView, app.getString(R.string.cloud_drawer_all_data))!!.config[SemanticsActions.OnClick].action!!.invoke()
            val row = signedIn.waitForValue("the folder", clockMoves = true) { shown(host); rowOf(host.window.decorView, "Holidays") }
            // the list's own teaser: the nearest one around the row
            val teaser = generateSequence(row) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.pcl_item_view) }
            // tapped once the list is at rest: a list still settling takes a touch's first event to stop itself
            val list = row.parent as RecyclerView
            signedIn.waitFor("the teaser", clockMoves = true) {
                shown(host); teaser.isShown && list.scrollState == RecyclerView.SCROLL_STATE_IDLE && !list.isAnimating
            }
            val (rowAt, teaserAt) = IntArray(2).also { row.getLocationInWindow(it) } to IntArray(2).also { teaser.getLocationInWindow(it) }
            assertTrue("the row lies below the teaser", rowAt[1] >= teaserAt[1] + teaser.height)
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                host.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, rowAt[0] + row.width / 2f, rowAt[1] + row.height / 2f, 0))
            }
            signedIn.waitFor("the folder's file", clockMoves = true) { "beach.txt" in shown(host) }
        }
        restFs.stop()
    }

}
/** The launcher, started as the user starts it with the account's files on the RestFS stand-in, on its cloud tab. */
private fun cloudTab(signedIn: SignedInApp, restFs: RestFsServer): HostActivity {
    val app = signedIn.context
    signedIn.service.restFs = restFs.baseUrl
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val host = Robolectric.buildActivity(HostActivity::class.java, launch).setup().get()
    cloudReads(signedIn)
    signedIn.waitFor("the cloud tab", clockMoves = true) { tab(host.window.decorView, app.getString(R.string.module_cloud_name)) != null }
    tab(host.window.decorView, app.getString(R.string.module_cloud_name))!!.config[SemanticsActions.OnClick].action!!.invoke()
    signedIn.waitFor("the cloud tab shown", clockMoves = true) { host.currentMainFragment is SmartDriveFragment }
    return host
}

/**
 * The cloud module holds the account as at a start after the login (OnlineStorageAccountManager adds the host's
 * accounts as it is made; SignedInApp's account comes after the Application). As in SignedInApp, the account's
 * context endpoint is hidden in the empty R.raw.oauth2: its communicator provider is handed the communicator it
 * would build, with the mail stand-in's base (whose service document names the RestFS stand-in) as that endpoint.
 */
private fun cloudReads(signedIn: SignedInApp) {
    val accounts = ComponentProvider.getApplicationComponent().onlineStorageAccountManager
    val account = accounts.getAccount(accounts.addAccount(signedIn.account))!!
    val provider = OnlineStorageAccount::class.java.getDeclaredField("smartDriveCommunicatorProvider").apply { isAccessible = true }.get(account)
    fun field(name: String) = SmartDriveCommunicatorProvider::class.java.getDeclaredField(name).apply { isAccessible = true }
    field("smartDriveCommunicator").set(provider, SmartDriveCommunicator(signedIn.context, account.accountId, signedIn.login.androidAccount,
        signedIn.service.baseUrl, field("backoff").get(provider) as LinearBackoff, field("okHttpClient").get(provider) as OkHttpClient))
    // Android creates the app's providers on the main thread at start; Robolectric only on first use
    signedIn.context.contentResolver.query(Contract.getBaseResourceUri(account.accountId), null, null, null, null)?.close()
}

/** The [names] in the order the shown list's rows give them. */
private fun listed(host: HostActivity, vararg names: String): List<String> =
    names.mapNotNull { name -> rowOf(host.window.decorView, name)?.let { name to (it.parent as RecyclerView).getChildAdapterPosition(it) } }
        .sortedBy { it.second }.map { it.first }

/** The fragments under [manager], with theirs. */
private fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

/** A call to the RestFS stand-in as the account's other clients make it; answers the body. */
private fun restFsCall(restFs: RestFsServer, method: String, path: String, json: String? = null): String =
    OkHttpClient().newCall(Request.Builder().url(restFs.baseUrl + path)
        .method(method, json?.toRequestBody("application/json".toMediaType())).build()).execute().use { it.body!!.string() }

/** Whether a shown view under [view] pictures [name] (the timeline's tiles are described by the file's name). */
private fun pictured(view: View, name: String): Boolean = view.contentDescription == name && view.isShown ||
    view is ViewGroup && (0 until view.childCount).any { pictured(view.getChildAt(it), name) }

/** The list row (the view holder's item view) that shows [name]. */
private fun rowOf(view: View, name: String): View? = when {
    view is TextView && view.text.toString() == name && view.isShown ->
        generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rowOf(view.getChildAt(it), name) }
    else -> null
}

/**
 * The screen's texts, once its Compose views have measured and laid out their content (the lists in their pages, and
 * the Compose views within those, such as the Shares page's).
 */
private fun shown(host: HostActivity): List<String> {
    roots(host.window.decorView).forEach { it.measureAndLayoutForTest() }
    return texts(host.window.decorView)
}
