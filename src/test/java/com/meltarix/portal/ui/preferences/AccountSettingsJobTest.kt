package com.meltarix.portal.ui.preferences

import android.content.Intent
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.provider.Settings
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.meltarix.davsync.syncservice.setup.SyncSetupService
import com.meltarix.davsync.syncservice.utils.SetupServiceIntents
import com.meltarix.portal.GmxMailApplication
import com.meltarix.portal.SignedInApp
import com.meltarix.portal.account.Account
import com.meltarix.portal.mail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account settings screen: a new signature and sender name entered there are kept with the account (read back
 * from its stored settings); the notifications entry opens the system's notification settings of the app.
 */
@Config(application = GmxMailApplication::class)
@RunWith(RobolectricTestRunner::class)
class AccountSettingsJobTest {

    @Test
    fun signatureSenderNameAndNotificationsKept() = SignedInApp().use { app ->
        val uuid = app.account.uuid
        // the sync entries bind the manifest's sync setup service; the platform creates it and hands its binder over
        // (Robolectric does not create bound services itself)
        for (bound in SetupServiceIntents(app.context, ContactsContract.AUTHORITY, CalendarContract.AUTHORITY)) {
            val service = Robolectric.buildService(SyncSetupService::class.java, bound).create().get()
            shadowOf(app.context).setComponentNameAndServiceForBindServiceForIntent(bound, bound.component, service.onBind(bound))
        }
        val intent = Intent(app.context, AccountSettingsActivity::class.java).putExtra("ACCOUNT_UUID", uuid)
        val screen = Robolectric.buildActivity(AccountSettingsActivity::class.java, intent).setup().get()
        val settings = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as AccountSettingsFragment
        fun stored() = Account(app.preferences, uuid)

        val signature = settings.findPreference<EditTextPreference>("account_settings_signature")!!
        if (signature.callChangeListener("Regards, Anna")) signature.text = "Regards, Anna"
        assertEquals("Regards, Anna", stored().signature)

        val name = settings.findPreference<EditTextPreference>("account_settings_name")!!
        app.waitFor("the sender name entry") { name.onPreferenceChangeListener != null }
        if (name.callChangeListener("Anna Berg")) name.text = "Anna Berg"
        app.waitFor("the sender name kept") { stored().name == "Anna Berg" }
        assertEquals("Anna Berg", name.summary)

        settings.findPreference<Preference>("android_notification_settings")!!.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.action)
        assertEquals(app.context.packageName, opened.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
