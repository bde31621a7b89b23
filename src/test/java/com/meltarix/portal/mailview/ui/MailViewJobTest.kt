package com.meltarix.portal.mailview.ui

import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.compose.ShadowWebSettingsCompat
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.onlinestorage.upselling.AustriaLevyUpsellActivity
import com.meltarix.portal.android.remoteconfig.RemoteConfigModule
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import com.meltarix.portal.ui.attachment.preview.AttachmentGalleryActivity
import de.alritor.mobile.android.mail.R
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWebView

/**
 * A mail of the inbox with the attachment menu.txt, fetched by the mail list's refresh from the mail service stand-in,
 * opened in the mail view: the screen shows its sender, subject and body (downloaded into the mail's body file, which the
 * web view loads), and the mail is marked read at the stand-in. Its attachment, tapped in the attachment list, opens in
 * the attachment gallery (its name as title, its preview page), whose "open" hands the downloaded file to a viewer
 * through the app's attachment provider; saved from the list, it lands in the device's downloads (the media store).
 * Saved to the cloud by an account whose config grants no cloud access, it opens the cloud upsell instead. The gallery's
 * menu offers to open, share and download it; its "open" hands the file to a viewer, its "download" saves it in the downloads. A link long-pressed in the body gets the link's menu, whose "copy" puts
 * the URL on the clipboard. The expanded details' headers button shows the mail's headers as the service answers them.
 */
@Config(application = GmxMailApplication::class, shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
@RunWith(RobolectricTestRunner::class)
class MailViewJobTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val menu = "Soup, bread, cake".toByteArray()

    /** The mail view, opened on the inbox mail as the mail list opens it. */
    private fun openedMail(signedIn: SignedInApp, sent: MailServiceStandIn.Mail): MailViewActivity {
        val component = ComponentProvider.getApplicationComponent()
        val accountId = signedIn.account.id
        val inbox = signedIn.waitForValue("the inbox") { runBlocking { component.folderRepository.getFolder(accountId, FolderType.ImapFolder.Inbox) } }
        runBlocking { component.mailListModuleAdapter.refreshFolder(accountId, inbox) }
        val mail = signedIn.waitForValue("the synced mail") {
            runBlocking { component.mailRepository.getMailsByFolderIdAndAccountUid(inbox, signedIn.account.uuid) }.firstOrNull { it.subject == sent.subject }
        }
        return Robolectric.buildActivity(MailViewActivity::class.java, MailViewActivity.createIntent(app, accountId, mail.id, inbox)).setup().get()
    }

    private fun SignedInApp.mailWithMenu() = service.addMail("INBOX", "carl@example.org", "Lunch on Friday", "<p>See you at noon</p>",
        attachments = listOf(MailServiceStandIn.Attachment("menu.txt", "text/plain", menu)))

    /** The attachment's row in the mail view's attachment list. */
    private fun attachmentRow(signedIn: SignedInApp, mailView: MailViewActivity): View = signedIn.waitForValue("the attachment row", clockMoves = true) {
        mailView.findViewById<RecyclerView>(R.id.attachmentsRecyclerView)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.fileNameTextView)?.text?.toString() == "menu.txt" }
        }
    }

    @Test
    fun openedMailShowsItsContentAndIsMarkedRead() = SignedInApp().use { signedIn ->
        val sent = signedIn.mailWithMenu()
        val activity = openedMail(signedIn, sent)

        val subject = signedIn.waitForValue("the subject") { activity.findViewById<TextView>(R.id.label_subject)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("Lunch on Friday", subject.text.toString())
        assertTrue(activity.findViewById<TextView>(R.id.sender_text).text.contains("carl"))
        val webView = signedIn.waitForValue("the web view") { activity.currentFragment?.view?.let { findWebView(it) } }
        // the body, downloaded into the mail's body file, is what the web view loads
        val body = signedIn.waitForValue("the body file") { shadowOf(webView).lastLoadedUrl?.let { File(Uri.parse(it).path!!) }?.takeIf { it.exists() } }
        assertTrue(body.readText().contains("See you at noon"))
        signedIn.waitFor("the mail read at the service") { sent.read }
    }

    @Test
    fun attachmentOpensInTheGalleryAndAViewer() = SignedInApp().use { signedIn ->
        val mailView = openedMail(signedIn, signedIn.mailWithMenu())

        attachmentRow(signedIn, mailView).performClick()
        val gallery = Robolectric.buildActivity(AttachmentGalleryActivity::class.java, shadowOf(mailView).nextStartedActivity).setup().get()
        signedIn.waitFor("the gallery's title", clockMoves = true) { gallery.supportActionBar?.title == "menu.txt" }
        signedIn.waitFor("the preview page", clockMoves = true) { gallery.findViewById<TextView>(R.id.attachment_unsupported_textview)?.text?.toString() == "menu.txt" }

        gallery.findViewById<View>(R.id.attachment_unsupported_button).performClick()
        @Suppress("DEPRECATION")
        val viewer = signedIn.waitForValue("the viewer", clockMoves = true) { shadowOf(gallery).nextStartedActivity }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertArrayEquals(menu, app.contentResolver.openInputStream(viewer.data!!)!!.use { it.readBytes() })
    }

    @Test
    fun attachmentIsSavedToTheDownloads() = SignedInApp().use { signedIn ->
        val row = attachmentRow(signedIn, openedMail(signedIn, signedIn.mailWithMenu()))

        row.findViewById<View>(R.id.saveToFileImageButton).performClick()
        assertArrayEquals(menu, downloaded(signedIn))
    }

    /** menu.txt in the device's downloads, as the platform's media store (Robolectric's) lists them. */
    private fun downloaded(signedIn: SignedInApp): ByteArray {
        val downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI
        return signedIn.waitForValue("the saved file", clockMoves = true) {
            app.contentResolver.query(downloads, arrayOf(MediaStore.Downloads._ID), "${MediaStore.Downloads.DISPLAY_NAME} = ?", arrayOf("menu.txt"), null)
                ?.use { if (it.moveToFirst()) ContentUris.withAppendedId(downloads, it.getLong(0)) else null }
                ?.let { file -> app.contentResolver.openInputStream(file)!!.use { it.readBytes() } }
                ?.takeIf { it.isNotEmpty() }
        }
    }

    @Test
    fun saveToCloudWithoutCloudAccessOpensTheUpsell() = SignedInApp().use { signedIn ->
        // the account's config (its config service) grants no cloud access, synced as the login's completion syncs it
        signedIn.service.userConfigs["Cloud"] = mapOf("hasCloudAccess" to false)
        signedIn.service.userConfigs["contract"] = mapOf("adFree" to false)
        runBlocking { RemoteConfigModule.getComponent().provideSyncUserConfigurationsUseCase()(Account2(signedIn.account)) }
        val mailView = openedMail(signedIn, signedIn.mailWithMenu())

        attachmentRow(signedIn, mailView).findViewById<View>(R.id.saveToCloudImageButton).performClick()
        val upsell = signedIn.waitForValue("the upsell", clockMoves = true) { shadowOf(mailView).nextStartedActivityForResult }
        assertEquals(AustriaLevyUpsellActivity::class.java.name, upsell.intent.component?.className)
    }

    @Test
    fun longPressedLinkIsCopiedToTheClipboard() = SignedInApp().use { signedIn ->
        val mailView = openedMail(signedIn, signedIn.mailWithMenu())
        val webView = signedIn.waitForValue("the web view") { mailView.currentFragment?.view?.let { findWebView(it) } }

        // the web view reports the link under the finger; its long press (WebView.performLongClick, Chromium's) ends in the
        // view's showContextMenu, which builds the screen's context menu
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://example.org/menu"))
        webView.showContextMenu()
        val menu = signedIn.waitForValue("the link's menu") { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it) as MenuItem }
        assertEquals(listOf("Open in browser", "Copy link", "Share link"), items.map { it.title.toString() })
        shadowOf(menu).clickOnItem(items.indexOfFirst { it.itemId == R.id.item_copy_url })

        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals("https://example.org/menu", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun attachmentMenuOffersOpenAndSave() = SignedInApp().use { signedIn ->
        val mailView = openedMail(signedIn, signedIn.mailWithMenu())

        attachmentRow(signedIn, mailView).performClick()
        val gallery = Robolectric.buildActivity(AttachmentGalleryActivity::class.java, shadowOf(mailView).nextStartedActivity).setup().get()
        signedIn.waitFor("the preview page", clockMoves = true) { gallery.findViewById<TextView>(R.id.attachment_unsupported_textview)?.text?.toString() == "menu.txt" }
        val toolbar = gallery.findViewById<Toolbar>(R.id.toolbar)
        val offered = signedIn.waitForValue("the attachment's menu", clockMoves = true) {
            (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }.takeIf { it.isNotEmpty() }
        }
        assertTrue(offered.toString(), offered.containsAll(listOf("Open", "Share", "Download")))
        assertTrue(toolbar.menu.findItem(R.id.save_to_cloud_attachment_action).isVisible)
        // print only once a PDF is rendered
        assertTrue(offered.toString(), "Print" !in offered)

        // "Open" hands the downloaded file to a viewer
        assertTrue(toolbar.menu.performIdentifierAction(R.id.open_attachment_action, 0))
        @Suppress("DEPRECATION")
        val viewer = signedIn.waitForValue("the viewer", clockMoves = true) { shadowOf(gallery).nextStartedActivity }.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertArrayEquals(menu, app.contentResolver.openInputStream(viewer.data!!)!!.use { it.readBytes() })

        // "Download" saves it in the device's downloads
        assertTrue(toolbar.menu.performIdentifierAction(R.id.download_attachment_action, 0))
        assertArrayEquals(menu, downloaded(signedIn))
    }

    @Test
    fun headersDialogListsTheMailsHeaders() = SignedInApp().use { signedIn ->
        val mailView = openedMail(signedIn, signedIn.mailWithMenu())
        signedIn.waitFor("the subject") { mailView.findViewById<TextView>(R.id.label_subject)?.text?.isNotEmpty() == true }

        // the headers button shows with the mail's details, which start collapsed
        val headersButton = mailView.findViewById<View>(R.id.layMailRfcHeadersButton)
        assertTrue(!headersButton.isShown)
        mailView.findViewById<View>(R.id.show_details).performClick()
        assertTrue(headersButton.isShown)
        headersButton.performClick()
        val dialog = signedIn.waitForValue("the headers dialog", clockMoves = true) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val list = dialog.findViewById<RecyclerView>(R.id.rfcHeaderList)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.mail_textView_header_item_key).text.toString() to it.findViewById<TextView>(R.id.mail_textView_header_item_value).text.toString()
        }
        signedIn.waitFor("the header rows", clockMoves = true) { rows().keys.containsAll(listOf("From", "To", "Subject")) }
        assertEquals("carl@example.org", rows()["From"])
        assertEquals("Lunch on Friday", rows()["Subject"])
        assertTrue(rows()["To"]!!.contains(signedIn.login.address))
    }

    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }
}
