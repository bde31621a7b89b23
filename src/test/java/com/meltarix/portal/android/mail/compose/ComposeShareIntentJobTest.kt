package com.meltarix.portal.android.mail.compose

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Another app's share intent (ACTION_SEND) opens the program's compose screen filled in. */
@Config(application = GmxMailApplication::class, shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
@RunWith(RobolectricTestRunner::class)
class ComposeShareIntentJobTest {
    private val app = SignedInApp()

    @After
    fun stop() = app.close()

    private fun MailComposeActivity.text(id: Int) = findViewById<EditText>(id).text.toString()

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
        assertEquals(app.account.id, screen.viewModel.getAccountIdOrDefault())
    }
}
