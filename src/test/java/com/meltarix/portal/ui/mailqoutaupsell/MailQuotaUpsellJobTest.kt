package com.meltarix.portal.ui.mailqoutaupsell

import android.app.NotificationManager
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.remoteconfig.RemoteConfigModule
import com.meltarix.portal.android.remoteconfig.models.UpsellConfig
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.ui.hostactivity.HostActivityViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The stand-in reports a nearly full mailbox (96 % used) and the account's config (its config service) turns the in-app
 * upsell on. The login's completion fetches the account's config and its Play id, and the quota is fetched. The host's
 * check on return gets as far as the quota notice's in-app entry point, which Play Billing must confirm: with no Play
 * Store here (billing unavailable) the upsell is not supported, so, as the program decides then, no quota notice is
 * posted and the next notice stays due at 80 %. (The notice itself needs Play Billing's products: not to be had here.)
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class MailQuotaUpsellJobTest {
    @Test
    fun nearlyFullMailboxStopsAtPlayBilling() = SignedInApp().use { app ->
        app.service.mailboxUsedBytes = app.service.mailboxMaxBytes / 100 * 96
        app.service.userConfigs["Upsell"] = mapOf("isIapUpsellEnabled" to true)
        // as the login's completion (AuthenticationModuleAdapter.onCompleteCommand) does: the account's config synced and
        // the worker that fetches its Play id started
        runBlocking { RemoteConfigModule.getComponent().provideSyncUserConfigurationsUseCase()(Account2(app.account)) }
        app.component.obfuscatedUserIdWorkerEnqueuer().enqueueNow(true)
        val configs = RemoteConfigModule.getComponent().provideRemoteConfigsRepository()
        assertTrue(runBlocking { configs.getUserConfig(app.account.uuid, UpsellConfig::class) }.isIapUpsellEnabled)
        app.waitFor("the account's Play id", clockMoves = true) { !app.preferences.getAccount(app.account.uuid)?.obfuscatedUserIdForIAP.isNullOrEmpty() }
        checkNotNull(app.component.mailQuotaRepo().refresh(app.account)) { "no quota fetched" }
        assertEquals(0.96, app.preferences.getAccount(app.account.uuid)!!.mailaccountQuota.mailStorageFullPercentage!!.toDouble(), 0.001)

        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val check = ViewModelProvider(host, host.viewModelFactory)[HostActivityViewModel::class.java].checkMailQuota()
        app.waitFor("the host's quota check") { check.isCompleted }

        assertNull(shadowOf(app.context.getSystemService(NotificationManager::class.java)).getNotification("mail_quota_full", 6711))
        assertEquals(80, MailQuotaUpsellPreferences(app.context).getNextPercentageToNotify(app.account.uuid))
    }
}
