package com.meltarix.portal.android.mail.compose

import android.widget.EditText
import android.widget.Spinner
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.ui.maillist.MailComposeStarter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A mail from a mailbox without a size limit is sent: its quota has no fill percentage, which means no limit, not a
 * full mailbox. A class of its own, as each test class starts in a fresh process (WorkManager, which runs the outbox's
 * worker, keeps its instance for the process).
 */
@Config(application = GmxMailApplication::class, shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
@RunWith(RobolectricTestRunner::class)
class ComposeSendUnlimitedMailboxJobTest {
    private val app = SignedInApp()

    @After
    fun stop() = app.close()

    @Test
    fun mailFromAMailboxWithoutSizeLimitIsSent() {
        // the service reports the mailbox's maximum size as unlimited
        app.service.mailboxMaxBytes = Long.MAX_VALUE
        val screen = app.open(app.started { MailComposeStarter().startCompose(it, app.account.id) }).get()
        app.waitFor("the sender identities", clockMoves = true) { (screen.findViewById<Spinner>(R.id.composeSpinnerFrom).adapter?.count ?: 0) > 0 }
        screen.findViewById<EditText>(R.id.composeEditTextViewTo).setText("bob@example.org")
        screen.findViewById<EditText>(R.id.subjectEditText).setText("Lunch")
        screen.bodyEditor.setHtml("See you at noon")
        shadowOf(screen).clickMenuItem(R.id.menu_send)

        app.waitFor("the mail sent at the service", clockMoves = true) { app.service.mailsIn("SENT").isNotEmpty() }
        assertEquals("Lunch", app.service.mailsIn("SENT").single().subject)
    }
}
