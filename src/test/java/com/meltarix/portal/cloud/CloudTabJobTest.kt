package com.meltarix.portal.cloud

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.SignedInApp.Companion.texts
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccount
import com.meltarix.portal.android.onlinestorage.account.SmartDriveCommunicatorProvider
import com.meltarix.portal.android.onlinestorage.activity.TargetOperationActivity
import com.meltarix.portal.android.onlinestorage.homescreen.SmartDriveFragment
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.LinearBackoff
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract
import com.meltarix.portal.android.onlinestorage.restfs.RestFsServer
import com.meltarix.portal.android.onlinestorage.search.timeline.TimelineFragment
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.HostActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The launcher's cloud tab, tapped by the signed-in user, with the account's files on the RestFS stand-in (which the
 * mail stand-in's service document names): its all-files tab lists them, a folder named in the FAB sheet's dialog is
 * made on the stand-in and listed, a picked document is uploaded there and listed, and a tap on a folder lists what it
 * holds; its photos tab shows the stand-in's picture.
 */
@Config(application = GmxMailApplication::class)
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
            signedIn.service.restFs = restFs.baseUrl
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val host = Robolectric.buildActivity(HostActivity::class.java, launch).setup().get()
            cloudReads(signedIn)

            signedIn.waitFor("the cloud tab", clockMoves = true) { tab(host.window.decorView, app.getString(R.string.module_cloud_name)) != null }
            tab(host.window.decorView, app.getString(R.string.module_cloud_name))!!.config[SemanticsActions.OnClick].action!!.invoke()
            signedIn.waitFor("the cloud tab shown", clockMoves = true) { host.currentMainFragment is SmartDriveFragment }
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

    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The launcher's or the cloud's tab, a sheet's item or a button, labelled or described [label] (the node that takes its tap). */
    private fun tab(window: View, label: String): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                label in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) node
            else node.children.firstNotNullOfOrNull { find(it) }
        var node = roots(window).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node
    }

    /** The screen's texts, once its Compose views have measured and laid out their content (the lists in their pages). */
    private fun shown(host: HostActivity): List<String> {
        roots(host.window.decorView).forEach { it.measureAndLayoutForTest() }
        return texts(host.window.decorView)
    }
}
