/*
 * Simulates FCM pushes end to end. push builds the RECEIVE intent, lets FcmBroadcastProcessor turn
 * it into a service start, checks that the started component is MailFirebaseMessagingService, and
 * then creates and starts that service. A mail push must make the inbox refresh pick up a mail
 * just added at the service and post a notification naming it. A security push must post exactly
 * one notification whose content intent opens the verification screen carrying the secret. All
 * waiting goes through waitFor, which drains the main looper between checks so that posted work
 * runs.
 */
package com.meltarix.portal.push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.android.securityverification.ui.SecurityVerificationActivity
import com.meltarix.portal.injection.ComponentProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pushes reach the program as FCM hands them over: FCM's broadcast processor takes the message intent and starts the
 * service the manifest declares for MESSAGING_EVENT; the host (here the test) runs the started service.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class PushJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val login = SignedInApp()
    /**
     * A getter, so every access reads the notifications posted up to that moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @After
    fun close() = login.close()

    /**
     * Polls every 20 ms for up to 60 seconds; on timeout, check throws an IllegalStateException
     * naming what was awaited.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Runs the tasks queued on the main looper, which would otherwise never run under a
            // paused looper.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun push(data: Map<String, String>) {
        // nanoTime gives each push its own google.message_id.
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("google.message_id", "0:${System.nanoTime()}").putExtra("from", "push-sender")
        // Each data entry becomes a plain string extra on the intent.
        data.forEach { (key, value) -> message.putExtra(key, value) }
        FcmBroadcastProcessor(app).process(message)
        var started: Intent? = null
        // Captures the first started service while checking it, since nextStartedService removes
        // the intent it returns.
        waitFor("the messaging service's start") { shadowOf(app).nextStartedService?.also { started = it } != null }
        assertEquals(MailFirebaseMessagingService::class.java.name, started!!.component!!.className)
        // startCommand(0, 1) delivers the captured intent with flags 0 and start id 1.
        Robolectric.buildService(MailFirebaseMessagingService::class.java, started).create().startCommand(0, 1)
    }

    /**
     * Reads the inbox from the local repository by row id; a subject may be null.
     */
    private fun inboxSubjects(inboxId: Long): List<String?> = runBlocking {
        ComponentProvider.getApplicationComponent().mailRepository.getMailsByFolderIdAndAccountUid(
            com.meltarix.portal.model.Folder.ImapFolder(inboxId), login.account.uuid).map { it.subject }
    }

    @Test
    fun mailPushRefreshesTheFolderAndNotifies() {
        val account = login.account
        // push is on for accounts set up where Play services answer (AuthenticationModuleAdapterImpl.createNewAccount)
        account.setUsingPush(true)
        // Persisted so that the push handling reads the account with push turned on.
        account.save(ComponentProvider.getApplicationComponent().preferences)
        val folders = ComponentProvider.getApplicationComponent().folderRepository
        var inbox: com.meltarix.portal.android.database.orm.MailFolder? = null
        // Retries until the login's folder sync has stored the inbox, then keeps it for its uid
        // and row id.
        waitFor("the inbox of the login's folder tree") { runBlocking { folders.getMailFolder(account.uuid, FolderType.ImapFolder.Inbox) }?.also { inbox = it } != null }
        // The mail is added only after the inbox exists locally, so only the refresh triggered by
        // the push can bring it in.
        login.service.addMail("INBOX", "carl@example.org", "Parcel arrived", "<p>Your parcel is here.</p>")

        // The push names the folder by its server uid, while the local query below uses the row
        // id.
        push(mapOf("type" to "MAIL", "clientId" to account.uuid, "folderId" to inbox!!.uid))

        waitFor("the new mail in the inbox") { "Parcel arrived" in inboxSubjects(inbox!!.id) }
        // Accepts the subject in either the text or the title of the notification.
        waitFor("the new-mail notification") { notifications.any { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.contains("Parcel arrived") == true ||
            it.extras.getCharSequence(Notification.EXTRA_TITLE)?.contains("Parcel arrived") == true } }
    }

    @Test
    fun securityPushOpensTheVerification() {
        push(mapOf("type" to "SECURITY_NOTIFICATION", "clientId" to login.accountId.uuid, "subtype" to
            com.meltarix.portal.android.securityverification.type.SecuritySubtype.entries.first().value,
            "confirmationProcessSecret" to "secret-42"))

        waitFor("the security notification") { notifications.isNotEmpty() }
        // single fails if anything other than the one security notification was posted.
        val open = shadowOf(notifications.single().contentIntent).savedIntent
        assertEquals(SecurityVerificationActivity::class.java.name, open.component!!.className)
        // Searches all the extras for the secret's value, so the check does not depend on the name
        // of the extra's key.
        assertEquals("secret-42", open.extras!!.keySet().map { open.extras!!.get(it) }.firstOrNull { it == "secret-42" })
    }
}
