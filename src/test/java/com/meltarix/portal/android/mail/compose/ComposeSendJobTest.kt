package com.meltarix.portal.android.mail.compose

import android.content.Intent
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.compose.helper.RecipientsValidation
import com.meltarix.portal.android.mail.outboxsync.OutboxSyncModule
import com.meltarix.portal.android.onlinestorage.transfer.OtherAppFiles
import com.meltarix.portal.ui.maillist.MailComposeStarter
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs

/**
 * A new mail written on the program's compose screen and sent: the screen hands it to the outbox, whose worker (run by
 * the app's WorkManager after the undo delay) submits it to the mail service; without a recipient the screen's own
 * check stops it. A file that another app shares with the screen shows as a row of its attachment list.
 */
@Config(application = GmxMailApplication::class, shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
@RunWith(RobolectricTestRunner::class)
class ComposeSendJobTest {
    private val app = SignedInApp()

    @After
    fun stop() = app.close()

    private fun newMail(to: String): MailComposeActivity {
        val screen = app.open(app.started { MailComposeStarter().startCompose(it, app.account.id) }).get()
        // the account's identity fills the sender spinner
        app.waitFor("the sender identities", clockMoves = true) { (screen.findViewById<Spinner>(R.id.composeSpinnerFrom).adapter?.count ?: 0) > 0 }
        screen.findViewById<EditText>(R.id.composeEditTextViewTo).setText(to)
        screen.findViewById<EditText>(R.id.subjectEditText).setText("Lunch")
        screen.bodyEditor.setHtml("See you at noon")
        shadowOf(screen).clickMenuItem(R.id.menu_send)
        return screen
    }

    @Test
    fun mailToTwoRecipientsReachesTheSentFolder() {
        newMail("bob@example.org, Carol <carol@example.org>")

        app.waitFor("the mail sent at the service", clockMoves = true) { app.service.mailsIn("SENT").isNotEmpty() }
        val sent = app.service.mailsIn("SENT").single()
        assertEquals("Lunch", sent.subject)
        assertTrue(sent.body.contains("See you at noon"))
        assertEquals(listOf("bob@example.org", "carol@example.org"), sent.to.map { Regex("[^<\\s]+@[^>\\s]+").find(it)!!.value })
        assertTrue(sent.from.contains(app.login.address))
        // the outbox tells the suggestion service the receivers (the known receivers that the To field suggests later)
        app.waitFor("the recipients stored as suggestions", clockMoves = true) { app.service.suggestions.keys.count { it.contains("bob@") || it.contains("carol@") } == 2 }
        // the outbox is empty again
        app.waitFor("the outbox emptied", clockMoves = true) { runBlocking { OutboxSyncModule.getOutboxSyncComponent().getOutboxRepo().getMails(app.account.id) }.isEmpty() }
    }

    @Test
    fun sharedFileShowsAsAnAttachmentRow() {
        // the device has room for the copy (Robolectric's storage reports no free space until told)
        ShadowStatFs.registerStats(app.context.dataDir, 100_000, 50_000, 50_000)
        // another app shares its file (a content URI of its own provider) with the compose screen
        Robolectric.setupContentProvider(OtherAppFiles::class.java, OtherAppFiles.AUTHORITY)
        val file = File(app.context.filesDir, "minutes.txt").apply { writeText("notes of the meeting") }
        val screen = app.open(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, OtherAppFiles.uriOf(file))).get()

        val rows = screen.findViewById<RecyclerView>(R.id.attachmentsRecyclerView)
        app.waitFor("the attachment's row", clockMoves = true) {
            (0 until rows.childCount).any { rows.getChildAt(it).findViewById<TextView>(R.id.composeAttachmentTitleTextView)?.text?.toString() == "minutes.txt" }
        }
        assertTrue(rows.isShown)
    }

    @Test
    fun mailWithoutRecipientIsStoppedOnTheScreen() {
        val screen = newMail("")

        app.waitFor("the empty recipients check", clockMoves = true) { screen.viewModel.recipientsValidationLiveData.value == RecipientsValidation.EMPTY_RECIPIENTS }
        app.waitFor("the recipient field error", clockMoves = true) { screen.findViewById<EditText>(R.id.composeEditTextViewTo).error != null }
        assertFalse(screen.isFinishing)
        assertTrue(runBlocking { OutboxSyncModule.getOutboxSyncComponent().getOutboxRepo().getMails(app.account.id) }.isEmpty())
        assertTrue(app.service.mailsIn("SENT").isEmpty())
    }
}
