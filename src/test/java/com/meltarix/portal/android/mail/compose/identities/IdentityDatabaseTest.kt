package com.meltarix.portal.android.mail.compose.identities

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The identity database finds the account of a sender address. */
@RunWith(RobolectricTestRunner::class)
class IdentityDatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), IdentityDatabase::class.java)
        .allowMainThreadQueries().build()

    @Test
    fun findsTheAccountOfAnAddressStoredInMixedCase() = runBlocking {
        db.identityDao().insertIdentities(
            Identity(accountId = 7, name = "Anna Meier", email = "Anna.Meier@Example.org", type = "ALIAS", uri = "", entryDate = "", isDeletable = true)
        )

        // the address as a mail or link gives it, in lower case
        assertEquals(7L, db.identityDao().findAccountIdOfEmail("anna.meier@example.org")?.accountId)
    }
}
