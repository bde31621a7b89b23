package com.meltarix.portal.mobilemessenger.gateway.dao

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

        assertEquals(0L, session.chatMessageEntityDao.count())
        session.database.close()
    }
}
