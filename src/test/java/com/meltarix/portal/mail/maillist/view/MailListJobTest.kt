package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.SignedInApp.Companion.texts
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import com.meltarix.portal.ui.HostActivity
import de.alritor.mobile.android.mail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A folder's mails synced from the mail service stand-in land in the mail database and the mail list screen shows them
 * (sender, subject, unread) in its list view model; a mail that arrives later shows after a pull to refresh, and so do a
 * mail read and one deleted at the service. An inbox without mails shows, as the app opens on it, its empty state; a
 * mail with an attachment shows its attachment chip with the file's name in its row.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class MailListJobTest {

    @Test
    fun inboxIsSyncedListedAndRefreshedOnPull() = SignedInApp().use { app ->
        val report = app.service.addMail("INBOX", "Carl <carl@example.org>", "Quarterly report", "<p>Numbers</p>")
        val lunch = app.service.addMail("INBOX", "Dora <dora@example.org>", "Lunch on Friday", "<p>Noon?</p>", date = System.currentTimeMillis() - 3_600_000)
        lunch.read = true

        val list = app.openMailList()
        app.pullToRefresh(list)
        app.waitFor("the two mails listed") { app.listed(list).size == 2 }
        assertEquals(listOf("Quarterly report" to true, "Lunch on Friday" to false), app.listed(list).map { it.subject to it.isUnread })
        assertTrue(app.listed(list).first().from!!.contains("carl@example.org"))

        app.service.addMail("INBOX", "Eve <eve@example.org>", "Tickets", "<p>Row 5</p>")
        app.pullToRefresh(list)
        app.waitFor("the later mail listed") { app.listed(list).size == 3 }
        assertEquals("Tickets", app.listed(list).first().subject)

        // read and deleted elsewhere
        report.read = true
        app.service.mails.remove(lunch.id)
        app.pullToRefresh(list)
        app.waitFor("the changed mail read and the removed one gone") {
            app.listed(list).map { it.subject to it.isUnread } == listOf("Tickets" to true, "Quarterly report" to false)
        }
    }

    @Test
    fun emptyInboxShowsItsEmptyState() = SignedInApp().use { app ->
        val host = Robolectric.buildActivity(HostActivity::class.java, app.context.packageManager.getLaunchIntentForPackage(app.context.packageName)).setup().get()
        app.waitFor("the inbox's empty state") { app.context.getString(R.string.empty_list_inbox_title) in texts(host.window.decorView) }
    }

    @Test
    fun mailWithAttachmentShowsItsChip() = SignedInApp().use { app ->
        app.service.addMail("INBOX", "Carl <carl@example.org>", "Concert", "<p>The set list</p>",
            attachments = listOf(MailServiceStandIn.Attachment("setlist.txt", "text/plain", "1. Intro".toByteArray())))
        val host = Robolectric.buildActivity(HostActivity::class.java, app.context.packageManager.getLaunchIntentForPackage(app.context.packageName)).setup().get()
        // a known file type shows without its extension
        app.waitFor("the mail's row with its attachment chip") { texts(host.window.decorView).containsAll(listOf("Concert", "setlist")) }
    }
}
