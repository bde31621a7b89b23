package com.meltarix.portal.ui.preferences

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.meltarix.davsync.syncservice.setup.SyncSetupService
import com.meltarix.davsync.syncservice.utils.SetupServiceIntents
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.SignedInApp.Companion.tab
import com.meltarix.portal.SignedInApp.Companion.texts
import com.meltarix.portal.SignedInApp.Companion.views
import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.login.mainscreen.AuthenticationMainActivity
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings screen as the drawer's Settings item opens it lists the account and opens the general settings, and its
 * Add account the login entry with its close button; a tap on the account opens the account settings screen: a new
 * signature and sender name entered there are kept with the account (read back from its stored settings); the
 * notifications entry opens the system's notification settings of the app.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class AccountSettingsJobTest {

    @Test
    fun settingsListTheAccountWhoseSignatureSenderNameAndNotificationsAreKept() = SignedInApp().use { app ->
        val uuid = app.account.uuid
        // the sync entries bind the manifest's sync setup service; the platform creates it and hands its binder over
        // (Robolectric does not create bound services itself)
        for (bound in SetupServiceIntents(app.context, ContactsContract.AUTHORITY, CalendarContract.AUTHORITY)) {
            val service = Robolectric.buildService(SyncSetupService::class.java, bound).create().get()
            shadowOf(app.context).setComponentNameAndServiceForBindServiceForIntent(bound, bound.component, service.onBind(bound))
        }
        // the settings screen as the drawer's Settings item starts it
        val overview = Robolectric.buildActivity(SettingsActivity::class.java, Intent(app.context, SettingsActivity::class.java)).setup().get()
        app.waitFor("the account listed") { app.login.address in texts(overview.window.decorView) }
        tap(overview, app.context.getString(R.string.settings_general_settings_label))
        val general = Robolectric.buildActivity(GeneralSettingsActivity::class.java, shadowOf(overview).nextStartedActivity).setup().get()
        assertTrue(general.supportFragmentManager.findFragmentById(R.id.fragment_container) is GeneralSettingsFragment)
        tap(overview, app.context.getString(R.string.settings_add_account_label))
        val entry = Robolectric.buildActivity(AuthenticationMainActivity::class.java, shadowOf(overview).nextStartedActivity).setup().get()
        app.waitFor("the login entry's close button") { tab(entry.window.decorView, app.context.getString(R.string.back_button_description)) != null }

        tap(overview, app.login.address)
        val screen = Robolectric.buildActivity(AccountSettingsActivity::class.java, shadowOf(overview).nextStartedActivity).setup().get()
        val settings = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as AccountSettingsFragment
        fun stored() = Account(app.preferences, uuid)

        val signature = settings.findPreference<EditTextPreference>("account_settings_signature")!!
        if (signature.callChangeListener("Regards, Anna")) signature.text = "Regards, Anna"
        assertEquals("Regards, Anna", stored().signature)

        val name = settings.findPreference<EditTextPreference>("account_settings_name")!!
        app.waitFor("the sender name entry") { name.onPreferenceChangeListener != null }
        if (name.callChangeListener("Anna Berg")) name.text = "Anna Berg"
        app.waitFor("the sender name kept") { stored().name == "Anna Berg" }
        assertEquals("Anna Berg", app.service.senderName)
        assertEquals("Anna Berg", name.summary)

        settings.findPreference<Preference>("android_notification_settings")!!.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.action)
        assertEquals(app.context.packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    /** A tap on the row that shows [label]: the click of its text or of the text's clickable parent. */
    private fun tap(screen: Activity, label: String) {
        val text = views(screen.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == label }
        generateSequence<View>(text) { it.parent as? View }.first { it.isClickable }.performClick()
    }
}
