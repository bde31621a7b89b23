/*
 * Adds two inbox mails at the service, syncs them through the mail list's pull-to-refresh, and
 * checks that each gets its own notification. A notification is found by the mail's subject in
 * EXTRA_TEXT and carries the sender in EXTRA_TITLE. The notification actions are replayed by
 * taking each action's saved intent and handing it to a freshly created
 * MessageNotificationIntentHandlingService. After each action, the test waits until the mail's
 * state at the service shows the effect.
 */
package com.meltarix.portal.notifications.message

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.service.MessageNotificationIntentHandlingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * New mails synced from the mail service stand-in are announced one notification each (sender, subject); the
 * notification's "mark read" and "delete" actions, handled as the host hands them to the program's service, reach the
 * stand-in.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class NewMailNotificationJobTest {

    @Test
    fun newMailsAreNotifiedAndTheirActionsReachTheService() = SignedInApp().use { app ->
        shadowOf(app.context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val invite = app.service.addMail("INBOX", "Carl <carl@example.org>", "Invitation", "<p>Party</p>")
        val bill = app.service.addMail("INBOX", "Shop <shop@example.org>", "Your bill", "<p>12 EUR</p>")
        val notifications = shadowOf(app.context.getSystemService(NotificationManager::class.java))
        // Returns null until a notification with this subject has been posted, which is what the
        // wait below relies on.
        fun mailNotification(subject: String) = notifications.allNotifications
            .firstOrNull { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == subject }

        val list = app.openMailList()
        app.pullToRefresh(list)
        app.waitFor("both mails notified") { mailNotification("Invitation") != null && mailNotification("Your bill") != null }
        assertTrue(mailNotification("Invitation")!!.extras.getCharSequence(Notification.EXTRA_TITLE).toString().contains("Carl"))

        fun runAction(subject: String, index: Int) {
            // savedIntent is the Intent wrapped in the action's PendingIntent, and index picks the
            // action in the order the notification lists them.
            val intent = shadowOf(mailNotification(subject)!!.actions[index].actionIntent).savedIntent
            // Calls handleIntent directly on the created service instead of going through a start
            // command.
            Robolectric.buildService(MessageNotificationIntentHandlingService::class.java, intent).create().get().handleIntent(intent)
        }
        // Of the three actions, index 1 marks the mail read and index 2 deletes it, as the waits
        // below show.
        assertEquals(3, mailNotification("Invitation")!!.actions.size)
        runAction("Invitation", 1)
        app.waitFor("the invitation read at the service") { invite.read }
        runAction("Your bill", 2)
        app.waitFor("the bill in the trash") { bill.folder == "TRASH" }
        // Marking the invite read leaves it where it was: only the bill was moved.
        assertEquals("INBOX", invite.folder)
    }
}
