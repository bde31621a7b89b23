package com.meltarix.portal.android.mail.outboxsync

import android.widget.EditText
import android.widget.Spinner
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.compose.R
import com.meltarix.portal.android.mail.compose.ShadowWebSettingsCompat
import com.meltarix.portal.android.mail.outboxsync.enums.OutboxSyncState
import com.meltarix.portal.ui.maillist.MailComposeStarter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A mail sent from the compose screen while the mail service answers "unavailable" (503): the outbox worker keeps it in
 * the outbox (state ERROR) and hands over to a worker that waits for a connected network; when the device is online
 * again that worker sends it and the outbox is emptied.
 */
@Config(application = GmxMailApplication::class, shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
@RunWith(RobolectricTestRunner::class)
class OutboxRetryJobTest {
    private val app = SignedInApp()

    @After
    fun stop() = app.close()

    private fun outbox() = runBlocking { OutboxSyncModule.getOutboxSyncComponent().getOutboxRepo().getMails(app.account.id) }

    @Test
    fun mailRefusedWhileTheServiceIsUnavailableIsKeptAndSentLater() {
        app.service.unavailableSends = 1
        val screen = app.open(app.started { MailComposeStarter().startCompose(it, app.account.id) }).get()
        app.waitFor("the sender identities", clockMoves = true) { (screen.findViewById<Spinner>(R.id.composeSpinnerFrom).adapter?.count ?: 0) > 0 }
        screen.findViewById<EditText>(R.id.composeEditTextViewTo).setText("bob@example.org")
        screen.findViewById<EditText>(R.id.subjectEditText).setText("Lunch")
        screen.bodyEditor.setHtml("See you at noon")
        shadowOf(screen).clickMenuItem(R.id.menu_send)
        // the device goes offline after the send (within the undo delay), so that the retry waits for the network
        app.online(false)

        app.waitFor("the service's 503 answer", clockMoves = true) { app.service.unavailableSends == 0 }
        app.waitFor("the mail marked as failed in the outbox", clockMoves = true) { outbox().singleOrNull()?.outboxSyncState == OutboxSyncState.ERROR }
        assertEquals("Lunch", outbox().single().subject)
        assertTrue(app.service.mailsIn("SENT").isEmpty())

        app.online(true)
        app.waitFor("the mail sent at the service", clockMoves = true) { app.service.mailsIn("SENT").isNotEmpty() }
        assertEquals("Lunch", app.service.mailsIn("SENT").single().subject)
        app.waitFor("the outbox emptied", clockMoves = true) { outbox().isEmpty() }
    }
}
