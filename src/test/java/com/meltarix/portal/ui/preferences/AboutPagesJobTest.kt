/*
 * Drives the about page and the debug settings through Robolectric activity controllers, and
 * checks what each click asked to start by reading the intents the shadow activity recorded
 * instead of launching them. The first test works on the application context alone, and the second
 * runs inside a SignedInApp that use closes at the end. Reading nextStartedActivity removes the
 * intent it returns, so every click is followed by exactly one read, in click order.
 */
package com.meltarix.portal.ui.preferences

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.android.mail.compose.ShadowWebSettingsCompat
import com.meltarix.portal.mail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The about page as the login screens open it (AboutActivity's guest intent): the imprint opens the imprint address in
 * the browser tab, the privacy entry opens the privacy page, titled, with the privacy address. The debug settings'
 * extended feedback sends the attachment ticked in its dialog, also when the app was left briefly before sending.
 */
@Config(application = GmxMailApplication::class, shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
@RunWith(RobolectricTestRunner::class)
class AboutPagesJobTest {

    /**
     * Runs after every test, including the first, which never builds a SignedInApp itself.
     */
    @After
    fun resetGraph() = SignedInApp.resetGraph()

    @Test
    fun aboutPageOpensImprintAndPrivacy() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        val about = Robolectric.buildActivity(AboutActivity::class.java, AboutActivity.getGuestIntent(app)).setup().get()
        // The cast fails the test if the container holds a fragment other than the about page.
        val page = about.supportFragmentManager.findFragmentById(R.id.fragment_container) as AboutPreferenceFragment

        page.findPreference<Preference>("legal_preferences_impressum")!!.performClick()
        // Taking this intent off the queue leaves the privacy click's intent as the next one read
        // below.
        val imprint = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, imprint.action)
        // Only the start of the address is compared, so more may follow the localized imprint
        // address; the data string doubles as the failure message.
        assertTrue(imprint.dataString!!, imprint.dataString!!.startsWith(app.getString(R.string.impressum_url_localized)))

        page.findPreference<Preference>("legal_preferences_privacy")!!.performClick()
        val privacyIntent = shadowOf(about).nextStartedActivity
        assertEquals(DataPrivacyActivity::class.java.name, privacyIntent.component!!.className)
        // The recorded intent is only data; building an activity from it is what creates the
        // privacy screen so its toolbar and web view exist.
        val privacy = Robolectric.buildActivity(DataPrivacyActivity::class.java, privacyIntent).setup().get()
        assertEquals(app.getString(R.string.privacy_pref_title), privacy.findViewById<Toolbar>(R.id.toolbar).title.toString())
        // lastLoadedUrl is the address the web view was asked to load; no page is fetched.
        assertEquals(app.getString(R.string.privacy_url_localized), shadowOf(privacy.findViewById<WebView>(R.id.privacy_webview)).lastLoadedUrl)
    }

    @Test
    fun debugFeedbackSendsTickedAttachmentAfterLeavingBriefly() = SignedInApp().use { app ->
        val controller = Robolectric.buildActivity(AboutActivity::class.java, AboutActivity.getGuestIntent(app.context)).setup()
        // The debug settings fragment replaces the about page in the same container, and commitNow
        // attaches it before findPreference runs.
        val debug = DebugSettingsFragment()
        controller.get().supportFragmentManager.beginTransaction().replace(R.id.fragment_container, debug).commitNow()
        debug.findPreference<Preference>(DebugSettingsFragment.EXTENDED_FEEDBACK_MAIL_PREF)!!.performClick()
        // The extended feedback click shows this dialog, the latest one Robolectric saw.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Ticks the DB entry by position, which works only while the dialog lists the artifacts in
        // DebugArtifacts order.
        dialog.listView.performItemClick(null, DebugSettingsFragment.DebugArtifacts.DB.ordinal, 0)
        // The app goes to the background and returns while the dialog stays open, so the send
        // below must still see the ticked entry.
        controller.pause().stop().restart().resume()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The mail intent is not there right after the click; waitForValue polls until one is
        // recorded.
        val mail = app.waitForValue("the feedback mail") { shadowOf(controller.get()).nextStartedActivity }
        // Exactly one stream: the DB entry is the only attachment ticked.
        assertEquals(1, mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }
}
