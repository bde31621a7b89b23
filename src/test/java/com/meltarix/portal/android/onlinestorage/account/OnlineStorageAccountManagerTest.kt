package com.meltarix.portal.android.onlinestorage.account

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cloud's selected account: a stored selection of an account that is no longer on the device falls back to an
 * account that is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class OnlineStorageAccountManagerTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    private var host: CloudTransferTestHost? = null

    @After
    fun tearDown() {
        host?.close()
    }

    @Test
    fun aSelectionOfARemovedAccountFallsBackToTheRemainingAccount() {
        // the account selected last time was removed from the device while the app was not running
        app.getSharedPreferences("OnlineStorageAccountManager", Context.MODE_PRIVATE).edit()
            .putString(OnlineStorageAccountManager.PREFERENCE_SELECTED_ACCOUNT_ID, "removed-account").commit()
        val host = CloudTransferTestHost(app).also { host = it }

        val accountManager = ComponentProvider.getApplicationComponent().onlineStorageAccountManager
        assertEquals(host.hostAccount.uuid, accountManager.selectedAccountId?.value)
        assertEquals(host.hostAccount.uuid, accountManager.selectedAccount?.accountId?.value)
    }
}
