package com.meltarix.portal.account.ottjump

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.CalendarContract
import android.provider.ContactsContract
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import com.meltarix.davsync.syncservice.setup.SyncSetupService
import com.meltarix.davsync.syncservice.utils.SetupServiceIntents
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.ana.uri.TargetUri
import com.meltarix.portal.ui.HostActivity
import com.meltarix.portal.ui.preferences.AccountSettingsActivity
import com.meltarix.portal.ui.preferences.AccountSettingsFragment
import com.meltarix.portal.ui.preferences.accountdeletion.AccountDeletionActivity
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Web pages opened with a one-time token (OTT): the brand's OTT login service is a loopback server at the login host the
 * resources name, asked with the account's OTT-scope access token, which comes from the platform's account manager
 * (AuthenticatingAccountManager). From the account settings, "delete account" opens the account deletion page (named by
 * the service document) in the deletion screen and "my account" the account page in the browser; a portal page opened in
 * the app (an ANA link handed to the host screen, as notifications and news hand them) opens through the shared-login
 * jump in the browser. The pages themselves are not loaded.
 */
@Config(application = GmxMailApplication::class, shadows = [AuthenticatingAccountManager::class])
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // a second account in one process was given the first one's deletion page
class OttJumpJobTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val ottRequests = mutableListOf<Pair<String?, Map<String, String>>>()

    /** The OTT login service: answers the form with a redirect to its success URL, carrying the token. */
    private val ottServer = SignedInApp.loopbackServer(8097).apply {
        createContext("/") { exchange ->
            val form = String(exchange.requestBody.readBytes()).split("&").filter { it.contains("=") }
                .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            synchronized(ottRequests) { ottRequests += exchange.requestHeaders.getFirst("Authorization") to form }
            val success = form.getValue("successURL")
            exchange.responseHeaders.set("Location", success + (if ("?" in success) "&" else "?") + "ott=one-time-token")
            exchange.sendResponseHeaders(302, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = ottServer.stop(0)

    @Test
    fun deletionAndAccountPagesOpenWithAOneTimeToken() {
        SignedInApp(afterLoginSteps = false).use { signedIn ->
            // the sync entries bind the manifest's sync setup service; the platform creates it and hands its binder over
            for (bound in SetupServiceIntents(app, ContactsContract.AUTHORITY, CalendarContract.AUTHORITY)) {
                val service = Robolectric.buildService(SyncSetupService::class.java, bound).create().get()
                shadowOf(signedIn.context).setComponentNameAndServiceForBindServiceForIntent(bound, bound.component, service.onBind(bound))
            }
            // a browser is installed
            val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
            shadowOf(app.packageManager).addActivityIfNotPresent(browser)
            shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https")
            })
            val settings = Robolectric.buildActivity(AccountSettingsActivity::class.java,
                Intent(app, AccountSettingsActivity::class.java).putExtra("ACCOUNT_UUID", signedIn.account.uuid)).setup().get()
            val fragment = signedIn.waitForValue("the settings") { settings.supportFragmentManager.fragments.filterIsInstance<AccountSettingsFragment>().firstOrNull { it.isResumed } }

            fragment.onDeleteAccountClicked()
            val deletion = signedIn.waitForValue("the deletion screen") { shadowOf(settings).nextStartedActivity }
            assertEquals(AccountDeletionActivity::class.java.name, deletion.component!!.className)
            val deletionUrl = deletion.extras!!.keySet().map { deletion.extras!!.get(it) }.filterIsInstance<String>().first { "ott=" in it }
            assertTrue(deletionUrl, deletionUrl.startsWith(signedIn.service.baseUrl + "account-deletion/"))
            assertTrue(synchronized(ottRequests) { ottRequests.any { it.second.values.contains("accountdeletion") } })

            val myAccount = fragment.findPreference<Preference>("my_email_settings")!!
            myAccount.onPreferenceClickListener!!.onPreferenceClick(myAccount)
            val page = signedIn.waitForValue("the account page") { shadowOf(settings).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertTrue(page.dataString!!, "ott=one-time-token" in page.dataString!!)
        }
    }

    @Test
    fun portalPageOpensThroughTheOttJump() = SignedInApp().use { app ->
        val page = "https://www.gmx.net/settings/security?section=password"
        val host = Robolectric.buildActivity(HostActivity::class.java,
            HostActivity.getAnaTargetUriIntent(app.context, TargetUri.from(Uri.parse(page)))).setup().get()

        val opened = app.waitForValue("the jump opened") { shadowOf(host).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW } }
        assertEquals("$page&ott=one-time-token", opened.dataString)
        val (authorization, form) = synchronized(ottRequests) { ottRequests.single() }
        assertTrue(authorization!!, authorization.startsWith("Bearer at-ott_interceptions-"))
        assertEquals(page, form["successURL"])
        assertEquals("true", form["sharedLogin"])
        assertEquals(app.account.loginName, form["loginHint"])
    }
}
