package com.meltarix.portal.queue

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.mailsync.MailSyncModule
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.service.MessageNotificationIntentHandlingService
import com.meltarix.portal.worker.RefreshFolderWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An action taken offline (a new mail marked read from its notification) changes the mail here at once, waits in the
 * operation queue (its retry worker waiting for the network) and reaches the mail service once the device is online.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class OfflineOperationQueueJobTest {

    @Test
    fun actionTakenOfflineRunsWhenTheServiceAnswersAgain() = SignedInApp().use { app ->
        val uuid = app.account.uuid
        // The service-side mail; its read flag is what the offline and online phases check.
        val atService = app.service.addMail("INBOX", "carl@example.org", "Invoice 12", "<p>Due in May</p>")
        // Folders are fetched first so that the inbox lookup below finds a folder, since the !!
        // there throws on null.
        runBlocking(Dispatchers.IO) { MailSyncModule.getMailSyncComponent().mailFolderTreeRefresher.refreshFolders(uuid) }
        val inbox = runBlocking { app.component.folderRepository.getMailFolder(uuid, FolderType.ImapFolder.Inbox) }!!.toImapFolder()
        // The refresh is queued before going online, so the worker can run as soon as the network
        // is up.
        RefreshFolderWorker.Enqueuer(app.context).enqueue(app.account.id, inbox)
        app.online(true)
        // Queries the repository anew on each call, so later waits see the current read flag; it
        // returns null until the sync has stored the mail.
        fun local() = runBlocking { app.component.mailRepository.getMailsByFolderIdAndAccountUid(inbox, uuid) }
            .firstOrNull { it.subject == "Invoice 12" }
        app.waitFor("the mail in the inbox") { local() != null }

        // Offline from here on, so the read action can only change the local copy and wait in the
        // queue.
        app.online(false)
        val context = app.context
        // Rebuilds the intent the notification's mark-read action would send, carrying the local
        // mail id and the account uuid.
        val markRead = Intent(MessageNotificationIntentHandlingService.getPendingIntentActionMarkMailRead(context))
            .putExtra(MessageNotificationIntentHandlingService.PENDING_INTENT_EXTRA_MESSAGE_ID, local()!!.id)
            .putExtra(MessageNotificationIntentHandlingService.PENDING_INTENT_EXTRA_ACCOUNT_UUID, uuid)
        Robolectric.buildService(MessageNotificationIntentHandlingService::class.java, markRead).create().get().handleIntent(markRead)

        // Null while no work of that unique name exists, so a non-null state means the retry has
        // been scheduled.
        fun retryState() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("RetryOperationsWorker").get().firstOrNull()?.state
        app.waitFor("the mail read here") { !local()!!.isUnread }
        app.waitFor("the queue's retry scheduled") { retryState() != null }
        // Gives a wrongly sent request time to arrive before checking that the service copy is
        // still unread.
        Thread.sleep(2000)
        assertFalse(atService.read)

        // Back online, the queued operation is delivered and the retry work finishes.
        app.online(true)
        app.waitFor("the mail read at the service") { atService.read }
        app.waitFor("the retry done") { retryState() == WorkInfo.State.SUCCEEDED }
    }
}
