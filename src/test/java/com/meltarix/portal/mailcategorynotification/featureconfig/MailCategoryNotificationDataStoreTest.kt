/*
 * Runs MailCategoryNotificationDataStore on the Robolectric app context and reads each flow's
 * first value as the current state. It checks that a category starts enabled and the bypass starts
 * off, that disabling is kept per account, and how turning the debug-drawer bypass on and off
 * changes what one account reports.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.mail.account.data.AccountId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MailCategoryNotificationDataStoreTest {

    @Test
    fun categoriesArePerAccountAndTurningBypassOffShowsThemAgain() = runBlocking {
        val store = MailCategoryNotificationDataStore(ApplicationProvider.getApplicationContext())
        // Any category will do; the first entry is taken.
        val category = MailCategoryNotificationKeys.entries.first()
        val account = AccountId("a1", 1)
        val other = AccountId("a2", 2)

        assertTrue(store.isCategoryEnabled(category, account).first())
        assertFalse(store.isBypassedByDebugDrawer().first())
        store.setCategoryEnabled(category, account, false)
        store.setCategoryEnabled(category, other, false)
        assertFalse(store.isCategoryEnabled(category, account).first())

        // With the bypass turned on, the account's category is still reported as disabled.
        store.setBypassedByDebugDrawer(true, account)
        assertTrue(store.isBypassedByDebugDrawer().first())
        assertFalse(store.isCategoryEnabled(category, account).first())
        // Turning the bypass off for account gives its category back as enabled. The same category
        // for other, which was never passed to the bypass setter, stays disabled.
        store.setBypassedByDebugDrawer(false, account)
        assertTrue(store.isCategoryEnabled(category, account).first())
        assertFalse(store.isCategoryEnabled(category, other).first())
    }
}
