/*
 * Checks end to end that an inline image in a shown mail's body comes back as the stored
 * attachment's bytes. The test seeds an account, an image file, a mail row and an attachment row,
 * then runs a body through InlineResourceConverter and resolves the rewritten img src through the
 * content resolver. Mail id 7 and content id logo@exa must agree across the rows, the body and the
 * expected URL.
 */
package com.meltarix.portal.ui.maildetails

import android.net.Uri
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.account.data.AccountBuilder
import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mailview.ui.InlineResourceConverter
import java.io.File
import org.jsoup.Jsoup
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A shown mail's inline image: the mail view rewrites the body's inline attachment sources to the app's inline
 * attachment provider (manifest authority <package>.InlineAttachment), and the WebView's request for that URL is served
 * from the attachment file the mail database names for the mail and content id.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class InlineImageJobTest {
    @Test
    fun inlineImageOfAShownMailIsServedFromItsStoredFile() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        val preferences = ComponentProvider.getApplicationComponent().getPreferences()
        // The account is saved before the rows are inserted because the mail row stores its uuid
        // and id.
        val account = Account(AccountBuilder(email = "anna@example.org").apply { brand = AccountBrand.GMXNET }.build())
            .also { it.save(preferences, true); preferences.addNewAccount(it) }
        // The bytes only need to come back unchanged; the file written next holds them.
        val image = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3)
        val imageFile = File(app.filesDir, "inline-logo.png").apply { writeBytes(image) }

        // Rows go in as raw SQL through Room's writable handle, so every column the tables require
        // is filled by hand.
        val db = DatabaseModule.getRoomDatabaseComponent().mailDatabase.openHelper.writableDatabase
        db.execSQL(
            "INSERT INTO mail (_id, remote_mail_uid, folderId, account_uid, account_id, sender, syncStatus, isHidden, bodyDownloaded," +
                " mailType, internalDate, dispositionNotificationExpected, hasAttachments, hasNonInlineAttachments, isUnread, isForwarded," +
                " isAnswered, isStarred, isSynced, isVisible, trusted, shouldShowPictures, hasImages, hasHtmlDisplayPart, hasDisplayParts," +
                " isOneClickNewsletterUnsubscription, isNew) VALUES (7, 'tmai1', 1, ?, ?, 'carl@example.org', 0, 0, 1, 'MAIL', 0, 0, 1, 0," +
                " 1, 0, 0, 0, 1, 1, 0, 1, 1, 1, 1, 0, 0)",
            arrayOf(account.uuid, account.id),
        )
        // The attachment row ties mail 7 and content id logo@exa to the file's URI; size is the
        // byte count, 7 here.
        db.execSQL(
            "INSERT INTO attachment (mailId, contentType, name, size, status, uri, attachmentId, contentId, inline, localPathUri)" +
                " VALUES (7, 'image/png', 'logo.png', ?, 1, 'Mail/tmai1/Attachment/0', 0, 'logo@exa', 1, ?)",
            arrayOf(image.size, Uri.fromFile(imageFile).toString()),
        )
        // The body names the image by "cid:logo@exa" in URL-safe Base64 without line breaks, so it
        // fits in one path segment.
        val cid = Base64.encodeToString("cid:logo@exa".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        val body = File(app.cacheDir, "body7.html").apply { writeText("<html><body><p>Hi</p><img src=\"Attachment/$cid\"></body></html>") }

        // path!! holds because the converter is expected to return a file URI for the rewritten
        // body.
        val shown = InlineResourceConverter(app, preferences).convertInlineResources(account.id, 7, Uri.fromFile(body))
        val src = Jsoup.parse(File(shown.path!!), "UTF-8").select("img").attr("src")

        // The encoded content id must pass through unchanged, after the mail id 7 and
        // "Attachment".
        assertEquals("content://${app.packageName}.InlineAttachment/7/Attachment/$cid", src)
        assertArrayEquals(image, app.contentResolver.openInputStream(Uri.parse(src))!!.use { it.readBytes() })
    }
}
