package com.meltarix.portal.android.mail.netid

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.netid.ui.NetIdActivity
import com.meltarix.portal.android.mail.netid.ui.NetIdError
import com.meltarix.portal.android.mail.netid.ui.NetIdViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The partner sign-on as a partner app starts it (its authorize link with the required parameters). It goes as far as
 * the account choice: an account takes part only with a known country of residence, which comes from the account's
 * remote user config (Confix, not served here), so the screen reports that no account can sign on. The stand-in's
 * "NetId" routes (partner name, shared login) wait for that config.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class NetIdJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val login = SignedInApp()

    @After
    fun close() = login.close()

    @Test
    fun partnerSignOnStopsAtTheAccountsCountry() {
        login.service.netIdPartners["partner-shop"] = "Partner Shop"
        val link = Uri.parse("https://partner.example/authorize?client_id=partner-shop&redirect_uri=https%3A%2F%2Fpartner.example%2Fcb" +
            "&scope=openid&response_type=code&code_challenge=abc123&state=s1")

        val screen = Robolectric.buildActivity(NetIdActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val model = ViewModelProvider(screen)[NetIdViewModel::class.java]
        login.waitFor("the sign-on's answer") { model.errorState.replayCache.isNotEmpty() || model.netIdState.value != null }

        assertEquals(listOf(NetIdError.NETID_NO_ACCOUNTS), model.errorState.replayCache)
    }
}
