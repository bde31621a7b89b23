/*
 * Checks that recording a receiver through the helper leaves an earlier handle usable, and that a
 * first record counts one contact.
 */
package com.meltarix.portal.database.openhelper

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KnownReceiverDatabaseTest {

    @Test
    fun recordingAReceiverLeavesTheSharedDatabaseOpenForItsOtherUsers() {
        val helper = KnownReceiverDatabase(ApplicationProvider.getApplicationContext())
        // Opened before the write, so the query below throws if the write closes the shared
        // database.
        val readable = helper.readableDatabase

        helper.addOrIncrementKnownReceiver("Ann", "ann@example.com")

        readable.rawQuery("SELECT times_contacted FROM contacts WHERE data1 = ?", arrayOf("ann@example.com")).use {
            it.moveToFirst()
            // A new address starts at one, not zero.
            assertEquals(1, it.getInt(0))
        }
        helper.close()
    }
}
