/*
 * Inserts one synced inbox mail into the Room database, with its body written to a file whose URI
 * the row stores. It then opens the compose screen with the intent the mail list's starter builds
 * for a reply or a forward. The tests wait for the subject prefix, the recipients and the quoted
 * body. Last, they check the field that must stay empty: Cc for a reply, To for a forward.
 */
package com.meltarix.portal.android.mail.compose

import android.widget.EditText
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.ui.maillist.MailComposeStarter
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reply and forward of a synced mail, started as the mail list starts them: subject, recipient and quoted body filled in. */
@Config(application = GmxMailApplication::class, shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
@RunWith(RobolectricTestRunner::class)
class ComposeReplyForwardJobTest {
    private val app = SignedInApp()

    // a mail of the inbox as the mail sync leaves it, its body downloaded
    private val mailId = runBlocking {
        // The body lives in a file under the app's files folder, and the row points at it by file
        // URI, as it would for a downloaded body.
        val body = File(app.context.filesDir, "m7.html").apply { writeText("<p>Shall we meet on Friday?</p>") }
        // The value insertOrUpdate returns becomes mailId, which both starters are given to load
        // this mail.
        DatabaseModule.getRoomDatabaseComponent().mailDatabase.mailDao().insertOrUpdate(MailEntity(
            null, "../../Mail/m7", 1, app.account.uuid, app.account.id, "Meeting", "bob@example.org",
            "Bob <bob@example.org>", null, app.login.address, "Carol <carol@example.org>", null, 1_700_000_000_000, 3,
            body.toURI().toString(), "Shall we meet", 0, 0, 1, 1, "../../Mail/m7/Body", null, "email",
            internalDate = 1_700_000_000_000))
    }

    @After
    fun stop() = app.close()

    private fun MailComposeActivity.text(id: Int) = findViewById<EditText>(id).text.toString()

    @Test
    fun replyAddressesTheSenderAndQuotesTheMail() {
        // The starter runs inside app.started, and the intent it yields is opened as the compose
        // activity, so the test follows the path the mail list takes.
        val screen = app.open(app.started { MailComposeStarter().startReplyMessage(it, mailId) }).get()

        app.waitFor("the reply subject", clockMoves = true) { screen.text(R.id.subjectEditText) == "Re: Meeting" }
        app.waitFor("the recipient", clockMoves = true) { screen.text(R.id.composeEditTextViewTo).contains("bob@example.org") }
        app.waitFor("the quoted body", clockMoves = true) { screen.bodyEditor.getHtmlContent().contains("Shall we meet on Friday?") }
        // A reply of this mail addresses the sender only; the Cc field stays empty.
        assertEquals("", screen.text(R.id.composeRecipientEditTextViewCc))
    }

    @Test
    fun forwardLeavesRecipientsEmptyAndQuotesTheMail() {
        val screen = app.open(app.started { MailComposeStarter().startForwardMessage(it, mailId) }).get()

        app.waitFor("the forward subject", clockMoves = true) { screen.text(R.id.subjectEditText) == "Fwd: Meeting" }
        app.waitFor("the quoted body", clockMoves = true) { screen.bodyEditor.getHtmlContent().contains("Shall we meet on Friday?") }
        assertEquals("", screen.text(R.id.composeEditTextViewTo))
    }
}
