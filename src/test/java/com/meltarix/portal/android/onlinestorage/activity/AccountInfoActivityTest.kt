/*
 * Opens the storage screen the way the drawer does, by calling its openActivity helper from a
 * plain activity and building the screen from the intent that helper started. The cloud test host
 * provides the selected account. waitUntil polls until the title text appears and until the
 * storage view has been laid out. The final checks require the storage view to be visible and to
 * start at or below the bottom edge of the account view.
 */
package com.meltarix.portal.android.onlinestorage.activity

import android.app.Activity
import android.graphics.Rect
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.onlinestorage.injection.ComponentProvider
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.transfer.CloudTestApp
import com.meltarix.portal.android.onlinestorage.transfer.CloudTransferTestHost
import com.meltarix.portal.android.onlinestorage.transfer.texts
import com.meltarix.portal.android.onlinestorage.transfer.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account's storage screen, opened from the cloud's navigation drawer for the selected account, shows its title and,
 * on screen below the account, the account's storage.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CloudTestApp::class)
class AccountInfoActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CloudTestApp>()
    /**
     * Created with each test instance and closed in tearDown.
     */
    private val host = CloudTransferTestHost(app)

    @After
    fun tearDown() = host.close()

    @Test
    fun showsTheStorageBelowTheAccount() {
        val account = ComponentProvider.getApplicationComponent().onlineStorageAccountManager.selectedAccount!!
        val drawer = Robolectric.buildActivity(Activity::class.java).setup().get()
        AccountInfoActivity.openActivity(drawer, account.accountId)
        // use closes the controller when the block ends, so the screen is torn down before
        // tearDown closes the host.
        Robolectric.buildActivity(AccountInfoActivity::class.java, shadowOf(drawer).nextStartedActivity).setup().use { controller ->
            val screen = controller.get()
            assertTrue(waitUntil { app.getString(R.string.cloud_storage_info_title) in screen.window.decorView.texts() })
            val accountInfo = screen.findViewById<View>(R.id.accountInfo)
            val storage = screen.findViewById<View>(R.id.storageInfo)
            // A height above zero shows layout has run; before that, the position checks would
            // compare zeros.
            assertTrue(waitUntil { storage.height > 0 })
            assertTrue(storage.getGlobalVisibleRect(Rect()))
            // top and bottom are relative to each view's parent, so this comparison holds only
            // when both views share a parent.
            assertTrue(storage.top >= accountInfo.bottom)
        }
    }
}
