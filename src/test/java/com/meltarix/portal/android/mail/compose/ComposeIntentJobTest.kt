/*
 * Opens the compose activity in a signed-in app harness with an intent another app might send. It
 * then waits, with the clock advancing, until each field is filled. A shadow answers the
 * algorithmic darkening calls, and androidx.webkit is instrumented, so the body editor's web view
 * can start. The harness is closed after each test.
 */
package com.meltarix.portal.android.mail.compose

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Another app's mailto link or share intent (ACTION_SEND) opens the program's compose screen filled in. */
@Config(application = GmxMailApplication::class, shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
@RunWith(RobolectricTestRunner::class)
class ComposeIntentJobTest {
    private val app = SignedInApp()

    @After
    fun stop() = app.close()

    /**
     * Reads the current text of an EditText by view id; the recipient and subject fields use it,
     * while the body is read as HTML from the editor.
     */
    private fun MailComposeActivity.text(id: Int) = findViewById<EditText>(id).text.toString()

    @Test
    fun mailtoLinkFillsRecipientsSubjectAndBody() {
        // The query string carries cc, subject and a percent-encoded body; the body assertion
        // expects the decoded spaces.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:bob@example.org?cc=carol@example.org&subject=Lunch&body=See%20you%20at%20noon"))
        val screen = app.open(intent).get()

        // The To field is checked with contains, not equality, so text the field adds around the
        // address does not fail the test.
        app.waitFor("the subject and the recipient", clockMoves = true) { screen.text(R.id.subjectEditText) == "Lunch" && screen.text(R.id.composeEditTextViewTo).isNotEmpty() }
        assertTrue(screen.text(R.id.composeEditTextViewTo).contains("bob@example.org"))
        app.waitFor("the cc recipient", clockMoves = true) { screen.text(R.id.composeRecipientEditTextViewCc).contains("carol@example.org") }
        app.waitFor("the body", clockMoves = true) { screen.bodyEditor.getHtmlContent().contains("See you at noon") }
    }

    @Test
    fun shareIntentFillsRecipientSubjectAndText() {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf("bob@example.org"))
            .putExtra(Intent.EXTRA_SUBJECT, "A link for you")
            .putExtra(Intent.EXTRA_TEXT, "https://example.org/recipe")
        val screen = app.open(intent).get()

        app.waitFor("the shared subject", clockMoves = true) { screen.text(R.id.subjectEditText) == "A link for you" }
        app.waitFor("the recipient", clockMoves = true) { screen.text(R.id.composeEditTextViewTo).contains("bob@example.org") }
        app.waitFor("the shared link", clockMoves = true) { screen.bodyEditor.getHtmlContent().contains("https://example.org/recipe") }
        // With no account named in the share intent, the screen must pick the harness's signed-in
        // account.
        assertEquals(app.account.id, screen.viewModel.getAccountIdOrDefault())
    }
}
