/*
 * Exercises KnownReceiversDatabase in three ways: in-memory insert, update, lookup and suggestion
 * queries; a hand-built version 1 contacts table that MigrationOneToTwo moves into the Room table
 * on first access; and KnownReceiverMergerHelper merging an empty contacts cursor with the stored
 * receivers. KnownReceiverEntity takes the address, the name, the contacted count and the
 * show-images flag, in that order.
 */
package com.meltarix.portal.android.mail.knownreceivers

import android.content.Context
import android.database.MatrixCursor
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiverEntity
import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiversDatabase
import com.meltarix.portal.android.mail.knownreceivers.room.migrations.MigrationOneToTwo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The known-receivers store keeps receivers with their count and show-images flag, answers lookups and suggestions, and merges with the device contacts. */
@RunWith(RobolectricTestRunner::class)
class KnownReceiversDaoTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun receiversAreKeptUpdatedAndSuggested() {
        // Each in-memory database is new, so tests share no rows. Main-thread queries are allowed
        // because the DAO calls run synchronously on the test thread.
        val dao = Room.inMemoryDatabaseBuilder(context, KnownReceiversDatabase::class.java)
            .allowMainThreadQueries().build().knownReceiversDao()
        dao.insert(KnownReceiverEntity("ann@example.org", "Ann", 1, false))
        dao.insert(KnownReceiverEntity("bob@example.org", "", 0, false))
        // Reads bob back, changes the count to 5 and the flag to true, and writes the entity back
        // through update.
        dao.update(dao.get("bob@example.org").apply { contactedCount = 5; showImages = true })

        assertTrue(dao.get("bob@example.org").showImages)
        // An address that was never stored gives null.
        assertNull(dao.get("nobody@example.org") as Any?)
        // "example" occurs in both addresses, so both rows come back.
        val suggestions = dao.getByConstraint("example")
        assertEquals(2, suggestions.count)
        suggestions.moveToFirst()
        // Bob, with count 5, comes before Ann, with count 1.
        assertEquals("bob@example.org", suggestions.getString(suggestions.getColumnIndexOrThrow("known_receivers_email_address")))
        // Bob's name is empty and "Ann" does not occur in his address, so only Ann's row matches.
        assertEquals(1, dao.getByConstraint("Ann").count)
    }

    @Test
    fun versionOneContactsMoveIntoTheRoomTable() {
        // This test uses a named database on disk, so any file left from an earlier run is removed
        // first.
        context.deleteDatabase("known_receivers")
        // Mode 0 is MODE_PRIVATE. The table mimics the version 1 schema, with data1 holding the
        // address.
        context.openOrCreateDatabase("known_receivers", 0, null).apply {
            execSQL("create table contacts (_id integer primary key autoincrement, data1 text unique not null, display_name text, times_contacted integer not null, flags integer not null)")
            execSQL("insert into contacts (data1, display_name, times_contacted, flags) values ('ann@example.org', 'Ann', 3, 1)")
            // Setting the version makes Room see a version 1 database and run MigrationOneToTwo
            // when it opens it.
            version = 1
            close()
        }
        val dao = Room.databaseBuilder(context, KnownReceiversDatabase::class.java, "known_receivers")
            .addMigrations(MigrationOneToTwo()).allowMainThreadQueries().build().knownReceiversDao()

        // Room opens the database, and so runs the migration, on this first query.
        val ann = dao.get("ann@example.org")
        assertEquals(3, ann.contactedCount)
        // times_contacted 3 becomes contactedCount 3, and flags 1 becomes showImages true.
        assertTrue(ann.showImages)
    }

    @Test
    fun receiverWithoutNameIsMergedWithContacts() {
        val dao = Room.inMemoryDatabaseBuilder(context, KnownReceiversDatabase::class.java)
            .allowMainThreadQueries().build().knownReceiversDao()
        // A null name is the case this merge test covers.
        dao.insert(KnownReceiverEntity("carl@example.org", null, 2, false))
        // no device contact has the address, so the merged row comes from the known receiver alone
        val contacts = MatrixCursor(arrayOf("_id", "contact_id", "display_name", "data1", "data3", "photo_thumb_uri", "display_name_source"))

        // The known receivers come from getAll, so carl is the only one.
        val merged = KnownReceiverMergerHelper().mergeContactsAndKnownReceivers(contacts, dao.getAll(), "data1", "")

        assertEquals(1, merged.count)
        merged.moveToFirst()
        // Carl's null name comes out as an empty string in column 0. Column 1 holds the address
        // and column 2 his count of 2.
        assertEquals("", merged.getString(0))
        assertEquals("carl@example.org", merged.getString(1))
        assertEquals(2, merged.getInt(2))
    }
}
