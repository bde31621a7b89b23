/*
 * Tests for how the history synchronizer picks the archive id that the next history query starts
 * from. Each test builds a fresh in-memory greenDAO database and a real history log manager over
 * it. The synchronizer is wired to that log, and its chat and message managers are dynamic proxies
 * that answer every call with null. Entries are stored one by one through the log, and the
 * synchronizer's lastConversationSyncArchiveId is read back.
 */
package com.meltarix.portal.mobilemessenger.gateway.history

import android.database.sqlite.SQLiteDatabase
import com.meltarix.portal.mobilemessenger.data.HistoryLogEntry
import com.meltarix.portal.mobilemessenger.gateway.dao.DaoMaster
import com.meltarix.portal.mobilemessenger.gateway.data.ChatDataManager
import com.meltarix.portal.mobilemessenger.gateway.data.HistoryLogDataManagerImpl
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager
import com.meltarix.portal.mobilemessenger.gateway.data.TransactionManagerImpl
import org.greenrobot.greendao.database.StandardDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/** History sync bookkeeping: the archive id the next history query starts from, kept in the messenger's greenDAO schema. */
@RunWith(RobolectricTestRunner::class)
class HistorySynchronizerTest {

    /**
     * Builds a dynamic proxy for interface T whose every method returns null. This only works for
     * interfaces. A method with a primitive return type would throw on unboxing that null.
     */
    private inline fun <reified T> none(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * SQLiteDatabase.create(null) gives an in-memory database. JUnit builds a new instance for
     * each test, so every test starts with empty tables. The false means the CREATE statements
     * carry no IF NOT EXISTS.
     */
    private val db = StandardDatabase(SQLiteDatabase.create(null)).also { DaoMaster.createAllTables(it, false) }
    private val session = DaoMaster(db).newSession()
    private val historyLog = HistoryLogDataManagerImpl(session, TransactionManagerImpl(session))
    private val synchronizer = HistorySynchronizerImpl(none<ChatDataManager>(), none<MessageDataManager>(), historyLog)

    @After
    fun close() = db.close()

    @Test
    fun nextSyncStartsAfterTheLatestLoggedArchiveId() {
        // With no log entries there is no archive id to start from.
        assertNull(synchronizer.lastConversationSyncArchiveId)
        historyLog.storeHistoryLogEntry(HistoryLogEntry(lastArchiveId = "a-1"))
        historyLog.storeHistoryLogEntry(HistoryLogEntry(lastArchiveId = "a-2"))
        // An entry without an archive id does not move the start point. The latest non-null id,
        // a-2, is still used.
        historyLog.storeHistoryLogEntry(HistoryLogEntry(lastArchiveId = null))

        assertEquals("a-2", synchronizer.lastConversationSyncArchiveId)
        // The third stored entry carries sync number 3, so each store counts up by one from the
        // first.
        assertEquals(3L, historyLog.loadLatestHistoryLogEntry(false)!!.syncNumber)
    }

    @Test
    fun invalidatedLogStartsTheSyncFromScratch() {
        historyLog.storeHistoryLogEntry(HistoryLogEntry(lastArchiveId = "a-1"))
        // The INVALIDATED marker as the latest archive id makes the synchronizer ignore a-1 and
        // report no start point.
        historyLog.storeHistoryLogEntry(HistoryLogEntry(lastArchiveId = "INVALIDATED"))

        assertNull(synchronizer.lastConversationSyncArchiveId)
    }
}
