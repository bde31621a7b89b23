/*
 * Uses a body persister whose clock is frozen at one instant and runs three checks. Bodies saved
 * at the same time must get separate files. A failed write must throw instead of returning a path.
 * Converting a stored draft back for the compose screen must turn newline characters into br tags.
 * The converter wraps the same persister, so the body it reads is the one saveBody wrote.
 */
package com.meltarix.portal.android.mail.compose.draft

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.TimeRetriever
import com.meltarix.portal.android.mail.commons.util.AtomQuoter
import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.helper.FileWrapper
import com.meltarix.portal.android.mail.compose.helper.UriParser
import com.meltarix.portal.android.mail.draftsync.DraftRepresentation
import com.meltarix.portal.android.mail.draftsync.enums.DraftPriority
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.draftsync.helper.AddressParser
import com.meltarix.portal.android.mail.draftsync.helper.Rfc822TokenizerWrapper
import com.meltarix.portal.entity.AttachmentHelper
import java.io.File
import java.io.IOException
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A compose draft's body stored in its own file and read back when the draft is reopened. */
@RunWith(RobolectricTestRunner::class)
class DraftBodyJobTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // every save happens in the same millisecond
    private val persister = MailBodyPersister(context, object : TimeRetriever() {
        // A fixed millisecond: if file names came from the time alone, the second save would
        // overwrite the first.
        override fun getCurrentTimeMillis() = 1_700_000_000_000L
    })

    @Test
    fun twoBodiesSavedInTheSameMillisecondKeepTheirOwnText() {
        val first = persister.saveBody(1, "<p>first draft</p>")
        val second = persister.saveBody(1, "<p>second draft</p>")

        assertEquals("<p>first draft</p>", File(first).readText())
        assertEquals("<p>second draft</p>", File(second).readText())
    }

    @Test(expected = IOException::class)
    fun bodyThatCannotBeWrittenIsNotReportedAsSaved() {
        // a plain file holds the account's body folder name, so the body file cannot be written
        File(context.filesDir, "$BODY_DIR_NAME/2").apply { parentFile!!.mkdirs(); writeText("") }
        // Account 2 keeps the blocking file away from account 1, which the other tests save under.
        persister.saveBody(2, "<p>lost draft</p>")
    }

    @Test
    fun reopenedDraftTurnsLineBreaksIntoBreaksAndKeepsSlashN() {
        val converter = DraftRepresentationConverter(
            AddressParser(Rfc822TokenizerWrapper(), AtomQuoter()), TimeRetriever(), persister, AttachmentHelper(), FileWrapper(), UriParser(),
        )
        // The text holds a literal slash-n, not a newline, and one real newline; only the real
        // newline becomes a br tag.
        val bodyUri = persister.saveBody(1, "Folder a/n b\nSee you")
        val draft = DraftRepresentation(accountId = 1, date = Date(), draftSyncState = DraftSyncState.PENDING,
            bodyUri = bodyUri.toString(), subject = "Lunch", sender = "me@example.org", from = "me@example.org",
            to = "bob@example.org", cc = "", bcc = "", priority = DraftPriority.NORMAL)

        val reopened = converter.convertFromDraftRepresentation(draft, ComposeIdentity(address = "me@example.org"))

        assertEquals("Folder a/n b<br>See you", reopened.composeMailBody)
    }
}
