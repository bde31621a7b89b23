package com.meltarix.portal.ui.permissionPlayOut

import android.accounts.AccountManager
import android.view.View
import android.webkit.WebView
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.mail.R
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import com.meltarix.portal.ui.preferences.AboutActivity
import com.meltarix.portal.ui.preferences.AboutPreferenceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The consent play-out as the about page's privacy settings open it for the signed-in account: the layer is added over
 * the page, its WebView loads the landing page the service document names, and the page reads the layer's settings
 * (with the account's consent token) through the app's JavaScript bridge; the page's close removes the layer.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class ConsentPlayOutJobTest {
    @Test
    fun privacySettingsOpenTheAccountsConsentLayer() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        SignedInApp(afterLoginSteps = false).use { signedIn ->
            // the consent scope's token, as the account's token store holds it
            AccountManager.get(app).setAuthToken(signedIn.login.androidAccount, MailServiceStandIn.PPP_SCOPE, "ppp-token")
            val about = Robolectric.buildActivity(AboutActivity::class.java, AboutActivity.getIntent(app, false)).setup().get()
            val page = about.supportFragmentManager.findFragmentById(R.id.fragment_container) as AboutPreferenceFragment
            val screens = about.supportFragmentManager

            page.findPreference<Preference>("legal_preferences_privacy_settings")!!.performClick()
            signedIn.waitFor("the consent layer") { screens.findFragmentByTag(PermissionPlayOutDialogFragment.TAG)?.view != null }

            val layer = screens.findFragmentByTag(PermissionPlayOutDialogFragment.TAG)!!
            val web = layer.requireView().findViewById<WebView>(R.id.permission_play_out_web_view)
            assertEquals(signedIn.service.baseUrl + "permission-playout/", shadowOf(web).lastLoadedUrl)
            val bridge = shadowOf(web).getJavascriptInterface(PermissionPlayOutWebInterface.NAME) as PermissionPlayOutWebInterface
            val settings = ObjectMapper().readTree(bridge.getSettings())
            assertEquals("ppp-token", settings["accessToken"].asText())
            assertEquals("privacy", settings["touchpointReference"].asText())
            assertTrue(settings["consentParameters"].toString().contains(signedIn.login.address))

            bridge.showWebView()
            signedIn.waitFor("the layer shown") { layer.requireView().findViewById<View>(R.id.permission_play_out_main).visibility == View.VISIBLE }
            bridge.closeWebView()
            signedIn.waitFor("the layer closed") { screens.findFragmentByTag(PermissionPlayOutDialogFragment.TAG) == null }
        }
    }
}
