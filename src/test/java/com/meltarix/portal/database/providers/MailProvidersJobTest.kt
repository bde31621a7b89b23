package com.meltarix.portal.database.providers

import android.app.Application
import android.content.ContentValues
import android.provider.OpenableColumns
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.model.Folder
import com.meltarix.portal.database.providers.clients.AccountProviderClient
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import com.meltarix.portal.ui.attachment.Attachment
import com.meltarix.portal.ui.attachment.TokenizedAttachmentUriCreator
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's providers as other apps and its own screens reach them through the content resolver (the manifest's
 * authorities): a mail synced from the stand-in with an attachment, downloaded by the program's command, then its
 * content URI (TokenizedAttachmentUriCreator, as the preview hands it out) queried and opened, the same through a
 * token URI, and the older mail database's provider answering the account lookup.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class MailProvidersJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val plan = "Meet at noon.".toByteArray()
    private val login = SignedInApp()

    @After
    fun close() = login.close()

    private fun downloadedAttachment(): Attachment {
        val component = ComponentProvider.getApplicationComponent()
        login.service.addMail("INBOX", "carl@example.org", "Plan", "<p>See the plan</p>",
            attachments = listOf(MailServiceStandIn.Attachment("plan.txt", "text/plain", plan)))
        // the inbox's refresh (the program's MailRefresherProvider, as the mail list and the push service get it) brings
        // the mail with its attachment row; not through WorkManager, whose instance stays bound to the first test's app
        val inbox = runBlocking { component.folderRepository.getMailFolder(login.account.uuid, FolderType.ImapFolder.Inbox) }!!
        val refreshers = com.meltarix.portal.push.MailFirebaseMessagingService().mailRefresherProvider
        runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            refreshers.getRefresher(login.account.id, Folder.ImapFolder(inbox.id), FolderType.ImapFolder.Default, false, false).refresh()
        }
        val mailId = login.waitForValue("the synced mail") {
            runBlocking { component.mailRepository.getMailsByFolderIdAndAccountUid(Folder.ImapFolder(inbox.id), login.account.uuid) }
                .firstOrNull { it.subject == "Plan" }?.id
        }
        // the sync writes the mail's row first, its attachment rows right after
        val attachment = login.waitForValue("the attachment row") { runBlocking { component.attachmentRepository.getAllAttachmentsToView(mailId) }.singleOrNull() }
        // the command answers on the main thread, which the wait below runs
        val downloaded = java.util.concurrent.atomic.AtomicReference<Attachment>()
        component.commandFactory.createDownloadAttachmentCommand(attachment).subscribe { downloaded.set(it.value) }
        return login.waitForValue("the download") { downloaded.get() }
    }

    @Test
    fun attachmentProvidersAnswerAndOpen() {
        val attachment = downloadedAttachment()
        val uri = TokenizedAttachmentUriCreator(app, ComponentProvider.getApplicationComponent().mailApplication,
            ComponentProvider.getApplicationComponent().preferences).provideTokenizedUri(attachment)

        app.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("plan.txt", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertEquals(plan.size.toLong(), it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)))
        }
        assertArrayEquals(plan, app.contentResolver.openInputStream(uri)!!.use { it.readBytes() })

        val tokenUri = (app as GmxMailApplication).attachmentProvider.createAuthorizedUriForAttachment(
            app, login.account, attachment.id)
        app.contentResolver.query(tokenUri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("plan.txt", it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
        }
        assertArrayEquals(plan, app.contentResolver.openInputStream(tokenUri)!!.use { it.readBytes() })
    }

    @Test
    fun olderMailDatabaseAnswersTheAccountLookup() {
        val accounts = AccountProviderClient(app)
        assertEquals(-333L, accounts.getAccountId(login.accountId.uuid))
        // a row as an older version of the app left it in its mail database
        app.contentResolver.insert(MailProvider.getAccountUri(app), ContentValues().apply { put("uid", login.accountId.uuid); put("brand", 5) })

        val id = accounts.getAccountId(login.accountId.uuid)
        assertEquals(1, accounts.removeAccount(id, login.accountId.uuid))
        assertEquals(-333L, accounts.getAccountId(login.accountId.uuid))
    }

    @Test
    fun olderMailDatabaseDeletesOnlyTheAttachmentOfItsUri() {
        val resolver = app.contentResolver
        fun insert(uri: android.net.Uri, vararg values: Pair<String, Any>) = android.content.ContentUris.parseId(
            resolver.insert(uri, ContentValues().apply { values.forEach { (key, value) -> put(key, value.toString()) } })!!)
        // a mail with two attachments as an older version of the app left them in its mail database
        val account = insert(MailProvider.getAccountUri(app), "uid" to login.accountId.uuid)
        val folder = insert(MailProvider.getFolderUri(app), "uid" to 1, "account_id" to account)
        val mail = insert(MailProvider.getMailUri(app), "uid" to "m1", "folder_id" to folder, "account_id" to account)
        val planId = insert(MailProvider.getAttachmentUri(app), "mail_id" to mail, "attachment_id" to 1, "name" to "plan.txt")
        insert(MailProvider.getAttachmentUri(app), "mail_id" to mail, "attachment_id" to 2, "name" to "map.png")

        val plan = MailProvider.getAttachmentUri(app).buildUpon().appendPath(planId.toString()).build()
        assertEquals(1, resolver.delete(plan, null, null))
        resolver.query(MailProvider.getAttachmentUri(app), arrayOf("name"), null, null, null)!!.use {
            assertEquals(listOf("map.png"), generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList())
        }
    }

    @Test
    fun olderMailDatabaseKeepsItsAccountThroughTheUpgrade() {
        val helper = com.meltarix.portal.database.openhelper.MailDB(app)
        // a database as version 43 of the app left it, with one account
        android.database.sqlite.SQLiteDatabase.create(null).use { db ->
            helper.onCreate(db)
            db.insert("account", null, ContentValues().apply { put("uid", login.accountId.uuid) })
            helper.onUpgrade(db, 43, 47)
            db.rawQuery("SELECT uid FROM account", null).use {
                assertEquals(1, it.count)
            }
        }
    }
}
