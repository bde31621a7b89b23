/*
 * Runs the recategorization path end to end. A mail is added to the service's INBOX, a folder
 * refresh syncs it into the local provider, and the test polls until the row appears to obtain its
 * local id. The recategorization provider is then taken from the mail view's factory, initialized
 * with the loaded mail and the account, and asked to move the mail to the Newsletter smart folder.
 */
package com.meltarix.portal.android.mail.recategorization

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.database.room.RoomMailProvider
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mailview.ui.MailViewFragmentViewModelFactory
import com.meltarix.portal.model.Folder
import com.meltarix.portal.worker.RefreshFolderWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A mail moved to another smart-folder category from the mail view (its bottom sheet's provider, as the mail view's
 * graph injects it): the service is told the mail's old and new category, and the result reports the new one.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class RecategorizationJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val login = SignedInApp()

    @After
    fun close() = login.close()

    @Test
    fun mailMovesToAnotherCategory() {
        val offer = login.service.addMail("INBOX", "shop@example.org", "Weekly offers", "<p>Save now</p>")
        // The !! fails the test at once if the account has no inbox folder.
        val inbox = runBlocking { login.component.folderRepository.getMailFolder(login.account.uuid, FolderType.ImapFolder.Inbox) }!!
        login.online(true)
        RefreshFolderWorker.Enqueuer(app).enqueue(login.account.id, Folder.ImapFolder(inbox.id))
        var mailId = 0L
        // Polls the mail content provider by subject until the synced row exists, then keeps its
        // local _id from the first row.
        login.waitFor("the synced mail") {
            app.contentResolver.query(RoomMailProvider.getMailUri(app), arrayOf("_id"), "subject = ?", arrayOf("Weekly offers"), null)!!
                .use { if (it.moveToFirst()) { mailId = it.getLong(0); true } else false }
        }
        // The mail is loaded on the IO dispatcher, off the test thread.
        val mail = runBlocking(Dispatchers.IO) { login.component.mailRepository.getMail(mailId) }

        // The provider comes from the factory so it is wired the same way the mail view receives
        // it, for this mail id in the inbox folder.
        val provider = MailViewFragmentViewModelFactory(mailId, Folder.ImapFolder(inbox.id)).recategorizationProvider
        provider.initialize(mail, login.accountId)
        val result = runBlocking(Dispatchers.IO) { provider.recategorizeMail(FolderType.SmartFolder.Newsletter) }

        assertEquals(RecategorizationResult.Success(FolderType.SmartFolder.Newsletter), result)
        // Exactly one reclassification call is recorded: the service's own mail id (not the local
        // id), the old category "general" and the new one "newsletter".
        assertEquals(listOf(Triple(offer.id, "general", "newsletter")), login.service.reclassifications)
    }
}
