package com.meltarix.portal.ads

import androidx.fragment.app.FragmentActivity
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.remoteconfig.RemoteConfigModule
import com.meltarix.portal.android.mail.premium.PremiumModule
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The inbox interstitial of a mail.com account (its account config turns interstitials on, its contract shows ads):
 * back from the mail view, the mail list asks for one and requests it from the ad library. The ad library is a plain
 * stand-in here (no ad network is reached) that answers every load with no fill, so the list hears that it failed to
 * load and nothing is shown.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class InboxInterstitialAdJobTest {
    @Test
    fun interstitialIsRequestedAndAnsweredWithNoFill() = SignedInApp().use { app ->
        // a mail.com login, whose account config (the config service, synced as the login's completion syncs it) turns
        // interstitials on and, by its contract, shows ads
        app.account.setEuebrand("mailcom")
        app.account.save(app.preferences)
        app.service.userConfigs["interstitialAdsConfig"] = mapOf("isEnabled" to true, "frequency" to 4, "frequencyPeriod" to 168)
        app.service.userConfigs["contract"] = mapOf("adFree" to false)
        assertTrue(runBlocking { RemoteConfigModule.getComponent().provideSyncUserConfigurationsUseCase()(Account2(app.account)) })
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // the app's advertisement status observer, which the process start (ProcessLifecycleOwner, not started by
        // Robolectric) starts: it applies the contract's ad status
        screen.lifecycle.addObserver(PremiumModule.advertisementStatusComponent.provideLifecycleObserver())
        app.waitFor("the account's ads on") { !app.component.payMailManager.isAdFreeCustomer }
        val list = app.openMailList()

        list.handleInterstitialAdOnMailViewActivityResult()
        app.waitFor("the interstitial to be due") { list.shouldShowInterstitial }
        val heard = mutableListOf<String>()
        list.showInterstitial(screen, { heard += "shown" }, { heard += "dismissed" }, { heard += "failed to load" })
        app.waitFor("the ad library's answer") { heard.isNotEmpty() }

        assertEquals(listOf("failed to load"), heard)
        // the request was made, so the list doesn't ask again until the next return from the mail view
        app.waitFor("the list's request done") { !list.shouldShowInterstitial }
    }
}
