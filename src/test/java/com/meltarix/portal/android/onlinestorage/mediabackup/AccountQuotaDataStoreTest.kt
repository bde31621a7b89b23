/*
 * Checks the quota store against a Robolectric application context. Calls run inside runBlocking,
 * and a per-account clear and a full clear are applied in that order.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Backup remembers the last free storage per account; clearing one account leaves the others. */
@RunWith(RobolectricTestRunner::class)
class AccountQuotaDataStoreTest {

    @Test
    fun lastAvailableStorageIsKeptPerAccount() = runBlocking {
        val store = AccountQuotaDataStore(RuntimeEnvironment.getApplication())
        val a = AccountId("a")
        val b = AccountId("b")
        store.setLastAvailableStorage(a, 500L)
        // The two accounts get different values, 500 and 7, so each read shows which account it
        // came from.
        store.setLastAvailableStorage(b, 7L)

        // Only account a is cleared here. Account b must still read 7 afterwards.
        store.clearPreferencesForAccount(a)
        assertEquals(0L, store.getLastAvailableStorage(a))
        assertEquals(7L, store.getLastAvailableStorage(b))

        // The full clear also resets b, which the per-account clear of a left untouched.
        store.clearPreferences()
        assertEquals(0L, store.getLastAvailableStorage(b))
    }
}
