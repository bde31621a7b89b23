/*
 * Exercises the Room-backed mail content provider under Robolectric, going through the
 * application's ContentResolver. Before each test, DatabaseModule is initialised with an adapter
 * that appends every uri it is asked to notify to `notified`, and the provider is then registered
 * for the authority. One test inserts a folder, updates it through its single-folder uri, reads it
 * back filtered by account and expects an unknown path to be refused. The other test checks that a
 * failed batch still lets a later insert notify.
 */
package com.meltarix.portal.android.database.room

import android.content.ContentProviderOperation
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.database.DatabaseModuleAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The mail content provider stores folders through its uris, answers queries for them and reports changes. */
@RunWith(RobolectricTestRunner::class)
class RoomMailProviderTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Collects the uris that notifyUri receives, in call order. JUnit creates a new test instance
     * for each test, so every test starts with an empty list.
     */
    private val notified = mutableListOf<Uri>()
    private val authority = RoomMailProvider.getAuthority(context)
    private lateinit var provider: RoomMailProvider

    /**
     * A complete folder row. The test later overwrites unread_count 2 with 7, so reading back 7
     * proves the update reached this row.
     */
    private val inbox = ContentValues().apply {
        put("remote_folder_uid", "f1"); put("account_uid", "acc-1"); put("account_id", 1L); put("name", "Inbox")
        put("path", "INBOX"); put("type", 1); put("unread_count", 2); put("total_mail_count", 5)
        put("is_sync_enabled", true); put("parent_folder_id", -1L); put("last_synced", 0L); put("depth", 0)
        put("sorting_path", "Inbox"); put("expire_days", 30)
    }

    @Before
    fun startProvider() {
        // Runs before the provider is built, so the recording adapter is already in place for any
        // notification the provider sends.
        DatabaseModule.init(context, object : DatabaseModuleAdapter {
            override fun notifyUri(uri: Uri) { notified += uri }
        })
        provider = Robolectric.buildContentProvider(RoomMailProvider::class.java).create(authority).get()
    }

    @Test
    fun insertsQueriesAndUpdatesFolders() {
        val resolver = context.contentResolver

        val inserted = resolver.insert(RoomMailProvider.getFolderUri(authority), inbox)!!
        // The uri returned by the insert ends in the new row's id. It is parsed here so the update
        // can address exactly that row.
        val id = inserted.lastPathSegment!!.toLong()
        resolver.update(RoomMailProvider.getSingleFolderUri(authority, id), ContentValues().apply { put("unread_count", 7) }, null, null)

        // With this projection, column 0 is name and column 1 is unread_count.
        resolver.query(RoomMailProvider.getFolderUri(authority), arrayOf("name", "unread_count"), "account_uid = ?", arrayOf("acc-1"), null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Inbox", it.getString(0))
            assertEquals(7, it.getInt(1))
        }
        // Expects the folder collection uri, not the single-folder uri, among the notified uris.
        assertTrue(notified.contains(RoomMailProvider.getFolderUri(authority)))
        // a uri outside the provider's tables is refused
        assertThrows(IllegalStateException::class.java) {
            resolver.query(Uri.parse("content://$authority/unknown"), null, null, null, null)
        }
    }

    @Test
    fun failedBatchDoesNotHoldBackLaterNotifications() {
        // an insert into a uri outside the provider's tables fails the batch
        val failing = ContentProviderOperation.newInsert(Uri.parse("content://$authority/unknown")).withValue("name", "x").build()
        // Asserts on Exception rather than a narrower type, so any failure raised by the batch
        // passes.
        assertThrows(Exception::class.java) { provider.applyBatch(arrayListOf(failing)) }

        context.contentResolver.insert(RoomMailProvider.getFolderUri(authority), inbox)!!
        // Passes only if the insert after the failed batch still reaches the adapter. The failed
        // operation targeted a different uri, so it cannot have added this one.
        assertTrue(notified.contains(RoomMailProvider.getFolderUri(authority)))
    }
}
