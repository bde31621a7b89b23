/*
 * Builds an in-memory Room database, creates the inbox ad table by hand from TABLE, and drives
 * InboxAdDao_Impl directly. Two accounts each get one ad and one hidden fallback, all at the same
 * position. Once the fallback of ann's ad is enabled, the per-account listings show that only
 * ann's rows changed.
 */
package com.meltarix.portal.ads.inboxad

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.knownreceivers.room.KnownReceiversDatabase
import com.meltarix.portal.model.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The inbox ad store swaps a failed ad for the fallback at its position, within the ad's account. */
@RunWith(RobolectricTestRunner::class)
class InboxAdDaoTest {

    @Test
    fun fallbackIsEnabledOnlyForTheFailedAdsAccount() {
        // any Room database runs the DAO; it gets the table the inbox ad database creates
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), KnownReceiversDatabase::class.java)
            .allowMainThreadQueries().build()
        // This must run before any DAO call, or every insert and query fails because the table
        // does not exist.
        db.openHelper.writableDatabase.execSQL(TABLE)
        val dao = InboxAdDao_Impl(db)
        // All four ads sit at position 1, so a swap keyed on position alone would also change
        // bob's rows.
        dao.insertInboxAds(listOf(ad("ann-ad", "ann"), ad("ann-fallback", "ann", true), ad("bob-ad", "bob"), ad("bob-fallback", "bob", true)))

        // The ad is read back by uuid first, so enableFallbackOf gets the stored row, and it
        // reports true.
        assertTrue(dao.enableFallbackOf(dao.getInboxAdByUuid("ann-ad")!!))

        // ann's listing drops the failed ad and shows the fallback that was hidden before.
        assertEquals(listOf("ann-fallback"), dao.getAllInboxAdByAccountUuid("ann").map { it.uuid })
        // bob's fallback is still hidden, so only his own ad is listed.
        assertEquals(listOf("bob-ad"), dao.getAllInboxAdByAccountUuid("bob").map { it.uuid })
    }

    /**
     * A fallback is always created hidden, because isHidden takes the same value as isFallback.
     */
    private fun ad(uuid: String, accountUuid: String, fallback: Boolean = false) = InboxAdData(
        uuid, 1, "Travel Club", "Autumn offers", "Ten days by the sea", "", MessageType.GOOGLE, "ad-unit", "", emptyMap(),
        Long.MAX_VALUE, "", "", "", emptyList(), "", false, false, accountUuid, isFallback = fallback, isHidden = fallback
    )

    private companion object {
        // The column names and types must match the ones the DAO reads and writes, or inserts and
        // queries fail at run time.
        const val TABLE = "CREATE TABLE `inboxaddata` (`uuid` TEXT NOT NULL, `position` INTEGER NOT NULL, `sender` TEXT NOT NULL, " +
            "`subject` TEXT NOT NULL, `preview` TEXT NOT NULL, `promotext` TEXT NOT NULL, `messageType` TEXT NOT NULL, " +
            "`contentUrl` TEXT NOT NULL, `optoutUrl` TEXT NOT NULL, `targeting` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, " +
            "`iconUrl` TEXT NOT NULL, `avatarIconUrl` TEXT NOT NULL, `deleteTrackingUrl` TEXT NOT NULL, " +
            "`displayTrackingUrl` TEXT NOT NULL, `clickTrackingUrl` TEXT NOT NULL, `isRead` INTEGER NOT NULL, " +
            "`idDeleted` INTEGER NOT NULL, `accountUuid` TEXT NOT NULL, `lastTracked` INTEGER NOT NULL, " +
            "`isFallback` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, PRIMARY KEY(`uuid`))"
    }
}
