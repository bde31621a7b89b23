/*
 * Each test works on a fresh MailDatabase through its folder, mail, attachment and account DAOs.
 * The tests check upserts, lookups, sorted listing, cascading deletes and null columns in a
 * listing. The last test uses a file database instead. It drops the account table and sets the
 * file's version back to 30, then reopens the file so Room must upgrade it, and checks that
 * accounts can be stored again.
 */
package com.meltarix.portal.android.database.room

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.database.entities.AccountEntity
import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.database.room.entities.MailEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mail database keeps accounts and their folders, mails and attachments and answers for them. */
@RunWith(RobolectricTestRunner::class)
class MailDatabaseTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty database;
     * allowMainThreadQueries lets the blocking DAO calls run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), MailDatabase::class.java)
        .allowMainThreadQueries().build()

    /**
     * Only the uid and folder vary, and the date is 1, so a test that needs a null date overrides
     * it with apply.
     */
    private fun mail(uid: String, folderId: Long) = MailEntity(
        textBody = null, remoteMailUid = uid, folderId = folderId, accountUid = "acc-1", accountId = 1,
        subject = "Hello $uid", sender = "ann@example.org", from = "ann@example.org", replyTo = null, to = "me@example.org",
        cc = null, bcc = null, date = 1L, priority = null, bodyUri = null, preview = "preview", syncStatus = 0, isHidden = 0,
        bodyDownloaded = 0, previewDownloaded = 0, mailBodyUri = null, pgpType = null, mailType = "email", isUnread = true
    )

    @Test
    fun storesAndAnswersFoldersMailsAndAttachments() = runBlocking {
        val inbox = db.folderDao().insert(FolderEntity.fromValues(1, "acc-1", "Inbox", "INBOX", 1, 1, 1, true, -1, 0, 0, "a", 30))
        db.folderDao().insert(FolderEntity.fromValues(1, "acc-1", "Archive", "Archive", 0, 0, 2, true, -1, 0, 0, "b", 30))
        // insertOrUpdate returns the row id, and the next line expects the same id back for the
        // repeated uid.
        val mailId = db.mailDao().insertOrUpdate(mail("m1", inbox))
        // a second insert of the same remote uid in the same folder updates the row instead of adding one
        assertEquals(mailId, db.mailDao().insertOrUpdate(mail("m1", inbox).apply { subject = "Changed" }))
        // The attachment is tied to the mail through mailId, which the delete below relies on.
        db.attachmentDao().insert(AttachmentEntity(mailId = mailId, contentType = "text/plain", name = "a.txt", size = 3,
            status = 0, uri = "att://1", attachmentId = 1, contentId = null, inline = false))

        assertEquals(listOf("Inbox", "Archive"), db.folderDao().getAllByAccountSorted("acc-1").map { it.name })
        assertEquals("Changed", db.mailDao().getMail(mailId)!!.subject)
        // a mail in no group reads back with no group ids
        assertEquals(emptyList<String>(), db.mailDao().getMail(mailId)!!.groupIds)
        assertEquals(listOf("m1"), db.mailDao().getMails(inbox, "acc-1").map { it.remoteMailUid })
        assertEquals("a.txt", db.attachmentDao().getAttachments(mailId).single().name)

        // deleting the mail takes its attachments with it
        db.mailDao().deleteByIds(listOf(mailId))
        assertNull(db.mailDao().getMail(mailId))
        // getAttachments answers an empty list, not null, once the mail is gone.
        assertTrue(db.attachmentDao().getAttachments(mailId).isEmpty())
    }

    @Test
    fun aVisibleMailWithoutDateOrPriorityListsThemAsNull() = runBlocking {
        val inbox = db.folderDao().insert(FolderEntity.fromValues(1, "acc-1", "Inbox", "INBOX", 1, 1, 1, true, -1, 0, 0, "a", 30))
        // priority is already null from mail(); isVisible is set so the mail passes the visible
        // listing.
        db.mailDao().insertOrUpdate(mail("m1", inbox).apply { date = null; previewDownloaded = null; isVisible = true })
        // first() takes the flow's current value, and single() fails unless exactly one mail
        // passes the filters.
        val listed = db.mailDao().getVisibleMailsByFolderIdFlow(inbox, listOf(true), listOf(false), listOf(false)).first().single()
        assertEquals(listOf(null, null, null), listOf(listed.date, listed.priority, listed.previewDownloaded))
    }

    @Test
    fun storesAndAnswersAccounts() = runBlocking {
        val id = db.accountDao().insertAccount(AccountEntity(0, "acc-1", "ann@example.org", 1, "Ann", false, true, false))
        assertEquals(id, db.accountDao().getAccountId("acc-1"))
        assertEquals("Ann", db.accountDao().getAccount(id)!!.description)
        // the uid is unique: storing the account again under the same uid replaces the row
        val again = db.accountDao().insertAccount(AccountEntity(0, "acc-1", "ann@example.org", 1, "Ann B.", true, true, false))
        // The old id finds nothing, so the row was deleted and inserted again under a new id, not
        // updated in place.
        assertNull(db.accountDao().getAccount(id))
        // The second insert's values are the ones that read back.
        assertTrue(db.accountDao().getAccount(again)!!.pgpEnabled)
    }

    @Test
    fun aVersion30DatabaseGainsTheAccountTable() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The first open creates the current schema; closing the database lets the reopen read the
        // changed file from scratch.
        Room.databaseBuilder(context, MailDatabase::class.java, "v30.db").build().apply {
            openHelper.writableDatabase.execSQL("DROP TABLE account")
            // With the file's version at 30, the next open sees an older database and runs Room's
            // upgrade path from 30; without a path for that, the open fails.
            openHelper.writableDatabase.version = 30
            close()
        }
        val reopened = Room.databaseBuilder(context, MailDatabase::class.java, "v30.db").build()
        reopened.accountDao().insertAccount(AccountEntity(0, "acc-2", "bob@example.org", 1, "Bob", false, false, false))
        // The account table starts empty after the upgrade, so the first stored account gets id 1.
        assertEquals(1L, reopened.accountDao().getAccountId("acc-2"))
    }
}
