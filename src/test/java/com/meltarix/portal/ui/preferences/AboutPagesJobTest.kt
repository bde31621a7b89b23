package com.meltarix.portal.ui.preferences

import android.content.Intent
import androidx.preference.Preference
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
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

/**
 * The about page as the login screens open it (AboutActivity's guest intent): the imprint opens the imprint address in
 * the browser tab, the privacy entry opens the privacy page with the privacy address.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class AboutPagesJobTest {

    @After
    fun resetGraph() = SignedInApp.resetGraph()

    @Test
    fun aboutPageOpensImprintAndPrivacy() {
        val app = ApplicationProvider.getApplicationContext<GmxMailApplication>()
        val about = Robolectric.buildActivity(AboutActivity::class.java, AboutActivity.getGuestIntent(app)).setup().get()
        val page = about.supportFragmentManager.findFragmentById(R.id.fragment_container) as AboutPreferenceFragment

        page.findPreference<Preference>("legal_preferences_impressum")!!.performClick()
        val imprint = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, imprint.action)
        assertTrue(imprint.dataString!!, imprint.dataString!!.startsWith(app.getString(R.string.impressum_url_localized)))

        page.findPreference<Preference>("legal_preferences_privacy")!!.performClick()
        val privacyIntent = shadowOf(about).nextStartedActivity
        assertEquals(DataPrivacyActivity::class.java.name, privacyIntent.component!!.className)
        // the page's WebView is not built here (Robolectric has no WebView provider for its dark-mode settings): the
        // page is told its title and address
        assertEquals(app.getString(R.string.privacy_pref_title), app.getString(privacyIntent.getIntExtra("privacy_title_resource", 0)))
        assertEquals(app.getString(R.string.privacy_url_localized), app.getString(privacyIntent.getIntExtra("privacy_url_resource", 0)))
    }
}
