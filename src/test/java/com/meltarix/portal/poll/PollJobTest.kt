package com.meltarix.portal.poll

import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.mailsync.MailSyncModule
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Polling: the account polls (no push here) and its interval has passed; the poll worker, enqueued as the poll
 * controller enqueues it and run by the app's WorkManager, fetches the mail that arrived at the service into the inbox.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class PollJobTest {

    @Test
    fun pollingFetchesNewMail() = SignedInApp().use { app ->
        val account = app.account
        runBlocking(Dispatchers.IO) { MailSyncModule.getMailSyncComponent().mailFolderTreeRefresher.refreshFolders(account.uuid) }
        assertTrue(!account.isUsingPush && account.automaticCheckIntervalMinutes > 0)
        account.setLastAutomaticCheckTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(account.automaticCheckIntervalMinutes + 1L))
        account.save(app.preferences, true)
        app.service.addMail("INBOX", "carl@example.org", "Lunch on Friday?", "<p>At noon</p>")

        PollWorker.Enqueuer(app.context).enqueue()

        val inbox = runBlocking { app.component.folderRepository.getMailFolder(account.uuid, FolderType.ImapFolder.Inbox) }!!
        fun inboxSubjects() = runBlocking { app.component.mailRepository.getMailsByFolderIdAndAccountUid(Folder.ImapFolder(inbox.id), account.uuid) }
            .map { it.subject }
        app.waitFor("the polled mail in the inbox") { "Lunch on Friday?" in inboxSubjects() }
        // the worker stores the check time after the refresh has written the mail
        app.waitFor("the poll's check time") { account.getmLastAutomaticCheckTime() > System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1) }
    }

    @Test
    fun pollingFetchesNewMailOfEverySyncedFolder() = SignedInApp().use { app ->
        val account = app.account
        app.service.addFolder("ARCHIVE", "Archive")
        app.refreshFolders()
        val archive = app.component.folderRepository.getMailFolder(account.uuid, "ARCHIVE")!!
        // the folder's synchronization turned on, as its folder settings turn it on
        runBlocking { app.component.folderRepository.updateFolderSyncState(Folder.ImapFolder(archive.id), true) }
        account.setLastAutomaticCheckTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(account.automaticCheckIntervalMinutes + 1L))
        account.save(app.preferences, true)
        app.service.addMail("INBOX", "carl@example.org", "Lunch on Friday?", "<p>At noon</p>")
        app.service.addMail("ARCHIVE", "dora@example.org", "Minutes", "<p>Attached</p>")

        PollWorker.Enqueuer(app.context).enqueue()

        val inbox = runBlocking { app.component.folderRepository.getMailFolder(account.uuid, FolderType.ImapFolder.Inbox) }!!
        fun subjects(folderId: Long) = runBlocking { app.component.mailRepository.getMailsByFolderIdAndAccountUid(Folder.ImapFolder(folderId), account.uuid) }
            .map { it.subject }
        // every sync-enabled folder of the account is refreshed in the one poll, not only the first
        app.waitFor("the polled mails in both folders") { "Lunch on Friday?" in subjects(inbox.id) && "Minutes" in subjects(archive.id) }
    }
}
