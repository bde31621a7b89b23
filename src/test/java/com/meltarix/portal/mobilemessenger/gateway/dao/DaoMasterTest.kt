/*
 * Robolectric checks of the messenger's database schema. The first test opens a fresh dev session
 * and counts chat messages. That query would throw if the table were missing, so zero proves the
 * table exists and is empty. The second test writes a minimal version 75 database by hand, then
 * opens it through Database so the helper upgrades it. It then reads the MIME type the upgrade
 * sets on each file row.
 */
package com.meltarix.portal.mobilemessenger.gateway.dao

import com.meltarix.portal.mobilemessenger.gateway.data.Database
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DaoMasterTest {

    @Test
    fun devSessionOpensANewDatabaseWithAllTables() {
        val session = DaoMaster.newDevSession(RuntimeEnvironment.getApplication(), null)

        // A count of 0 on a new database shows that the session's tables were created.
        assertEquals(0L, session.chatMessageEntityDao.count())
        session.database.close()
    }

    @Test
    fun upgradeFrom75LabelsTheThumbnailOfAVideoAsJpeg() {
        // the tables a version 75 database upgrades, holding a video message with its thumbnail and original
        RuntimeEnvironment.getApplication().openOrCreateDatabase("v75", 0, null).apply {
            execSQL("CREATE TABLE MESSAGES (_id INTEGER PRIMARY KEY, FILE_MEDIA_TYPE INTEGER)")
            execSQL("CREATE TABLE FILES (_id INTEGER PRIMARY KEY, MESSAGE_ID INTEGER, TYPE INTEGER)")
            execSQL("CREATE TABLE PROFILE (_id INTEGER PRIMARY KEY)")
            // One message row, and below it two file rows that both belong to message 1. These are
            // the only rows the upgrade has to label.
            execSQL("INSERT INTO MESSAGES VALUES (1, 2)")
            execSQL("INSERT INTO FILES VALUES (1, 1, 1), (2, 1, 2)")
            // Setting the version stamps the file with version 75. The open helper compares that
            // number with its own when Database opens the file, and so chooses the upgrade path.
            version = 75
            close()
        }

        // Opening through Database is what runs the upgrade. The raw connection above is closed
        // first so that the helper opens the file alone.
        val db = Database(RuntimeEnvironment.getApplication(), "v75").readableDatabase
        // Rows come back ordered by _id, so the expected list reads file 1 then file 2: image/jpeg
        // for the first and video/mp4 for the second.
        db.rawQuery("SELECT MIME_TYPE FROM FILES ORDER BY _id", null).use { rows ->
            assertEquals(listOf("image/jpeg", "video/mp4"), generateSequence { if (rows.moveToNext()) rows.getString(0) else null }.toList())
        }
        db.close()
    }
}
