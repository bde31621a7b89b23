package com.meltarix.portal.android.onlinestorage.documentsprovider

import android.database.ContentObserver
import android.database.Cursor
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.provider.DocumentsContract.Root
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import java.io.File
import java.io.FileInputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The system's document picker reaches the cloud through the provider's authority: the account is a root; a folder's
 * documents come from the cache at once and, once the provider's sync with the RestFS stand-in has run and it has
 * announced the change, list the folder's files; a file opened through the provider is downloaded and read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class CloudDocumentsProviderTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private lateinit var host: CloudTransferTestHost

    @Before
    fun setUp() {
        host = CloudTransferTestHost(app)
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun accountIsARootWhoseFolderListsAndOpensTheCloudFiles() {
        File(host.restFs.root, "Photos").mkdir()
        File(host.restFs.root, "notes.txt").writeText("hello cloud")
        host.onWifi()
        val authority = CloudDocumentsProvider.getAuthority(app)
        val resolver = app.contentResolver

        val roots = rows(resolver.query(DocumentsContract.buildRootsUri(authority), null, null as Bundle?, null)!!,
            Root.COLUMN_SUMMARY, Root.COLUMN_DOCUMENT_ID)
        assertEquals(1, roots.size)
        assertEquals(host.androidAccount.name, roots[0][0])

        val children = DocumentsContract.buildChildDocumentsUri(authority, roots[0][1])
        var changed = false
        resolver.registerContentObserver(children, false, object : ContentObserver(null) {
            override fun onChange(selfChange: Boolean) { changed = true }
        })
        // nothing cached yet: the folder is empty until the provider's sync reports a change
        assertEquals(emptyList<List<String?>>(), rows(resolver.query(children, null, null as Bundle?, null)!!, Document.COLUMN_DISPLAY_NAME))
        assertTrue("no change announced for the folder", waitUntil { changed })

        val listed = rows(resolver.query(children, null, null as Bundle?, null)!!,
            Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE, Document.COLUMN_DOCUMENT_ID).sortedBy { it[0] }
        assertEquals(listOf(listOf("Photos", Document.MIME_TYPE_DIR), listOf("notes.txt", "text/plain")), listed.map { it.take(2) })

        val notes = DocumentsContract.buildDocumentUri(authority, listed[1][2])
        // read through the descriptor's stream only: closing the descriptor itself needs java.io opened to Robolectric
        val descriptor = resolver.openFileDescriptor(notes, "r")!!
        assertEquals("hello cloud", FileInputStream(descriptor.fileDescriptor).use { it.readBytes().decodeToString() })
    }

    private fun rows(cursor: Cursor, vararg columns: String): List<List<String?>> = cursor.use {
        generateSequence { if (it.moveToNext()) columns.map { c -> it.getString(it.getColumnIndexOrThrow(c)) } else null }.toList()
    }
}
