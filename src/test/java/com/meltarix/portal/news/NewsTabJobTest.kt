package com.meltarix.portal.news

import android.accounts.AccountManager
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.SignedInApp.Companion.tab
import com.meltarix.portal.mail.R
import com.meltarix.portal.mailservice.stub.MailServiceStandIn
import com.meltarix.portal.ui.HostActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The news tab of the launcher, tapped by the signed-in GMX (DACH) user: the tab's page is the news web page
 * (R.string.news_base_url), which its WebView loads with the account's news access token, fetched for the scope that
 * the service document's "Magazine" entry names (the page itself is not fetched here: Robolectric's WebView loads
 * nothing, and the tab reads no feed of its own).
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class NewsTabJobTest {
    @Test
    fun newsTabLoadsTheNewsPageWithTheAccountsNewsToken() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        SignedInApp(afterLoginSteps = false).use { signedIn ->
            // the news scope's token, as the account's token store holds it
            AccountManager.get(app).setAuthToken(signedIn.login.androidAccount, MailServiceStandIn.MAGAZINE_SCOPE, "news-token")
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val host = Robolectric.buildActivity(HostActivity::class.java, launch).setup().get()

            val news = app.getString(R.string.module_news_name)
            signedIn.waitFor("the news tab") { tab(host.window.decorView, news) != null }
            tab(host.window.decorView, news)!!.config[SemanticsActions.OnClick].action!!.invoke()
            signedIn.waitFor("the news tab shown") { host.currentMainFragment is NewsFragment }

            val web = host.currentMainFragment!!.requireView().findViewById<WebView>(R.id.news_webview)
            signedIn.waitFor("the news page loaded") { shadowOf(web).lastLoadedUrl != null }
            assertEquals(app.getString(R.string.news_base_url), shadowOf(web).lastLoadedUrl)
            assertEquals("Bearer news-token", shadowOf(web).lastAdditionalHttpHeaders["Authorization"])
        }
    }
}
