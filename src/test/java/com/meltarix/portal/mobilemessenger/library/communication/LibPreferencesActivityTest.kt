/*
 * Signs alice in against prosody and opens the settings the way the host's drawer does. It then
 * checks, in order, the preference titles shown, that one tap on the link preview switch stores
 * it, and that confirming account deletion writes a mail. Each step idles the main looper so
 * posted fragment and dialog work has run before views are read. tearDown clears the sign-in and
 * turns link previews off again, so the switch starts off in every run.
 */
package com.meltarix.portal.mobilemessenger.library.communication

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.meltarix.portal.mobilemessenger.library.R
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibPreferencesActivity
import com.meltarix.portal.mobilemessenger.library.ui.fragments.MainPreferenceFragment
import org.junit.After
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The messenger's settings, opened from the profile menu in the host's drawer, signed in at prosody. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class LibPreferencesActivityTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val component = messengerComponent(app)

    @After
    fun tearDown() {
        component.messengerSettings.apply { userId = null; token = null; setShowLinkPreview(false) }
    }

    @Test
    fun settingsShowTheirPreferencesStoreTheLinkPreviewSwitchAndAskForTheAccountsDeletionByMail() {
        // The test goes on only if the script exits with 0.
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        component.messengerSettings.apply { userId = "alice@localhost"; token = "secret" }

        // The host's drawer holds the module's profile fragment, whose menu opens the settings
        val fragments = MessengerModule.INSTANCE.fragments
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // commitNow attaches the drawer fragment at once, before the looper is idled.
        host.get().supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragments.getNavigationDrawerFragment(null), fragments.navigationDrawerFragmentTag)
            .commitNow()
        // Advancing the clock by 50 ms runs that delayed work, with room to spare over its 20 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the fragment injects itself 20 ms after its start
        // performIdentifierAction runs the item's handler without a view click, and the started
        // intent is then taken from the host's shadow.
        host.get().findViewById<NavigationView>(R.id.profile_menu).menu.performIdentifierAction(R.id.action_settings, 0)
        val intent = shadowOf(host.get()).nextStartedActivity
        assertEquals(LibPreferencesActivity::class.java.name, intent.component!!.className)

        val settings = Robolectric.buildActivity(LibPreferencesActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = texts(settings.get().findViewById(R.id.fragmentContainer))
        // containsAll ignores order and extra rows, and the list itself is the failure message, so
        // a miss shows what was found.
        assertTrue(shown.toString(), shown.containsAll(listOf("Profile", "Show when I was last online", "Show my time zone", "Privacy")))

        // The link preview switch is off as stored; a tap turns it on and the messenger stores it
        assertFalse(component.messengerSettings.isShowLinkPreview)
        val fragment = settings.get().supportFragmentManager.findFragmentByTag(MainPreferenceFragment.FRAGMENT_TAG) as MainPreferenceFragment
        // The list holds only its attached rows, so the preference is scrolled in and laid out
        // before rowTitled searches it.
        fragment.scrollToPreference(app.getString(R.string.preference_show_link_preview))
        shadowOf(Looper.getMainLooper()).idle()
        rowTitled(fragment.listView, "Show link previews").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(component.messengerSettings.isShowLinkPreview)

        // Deleting the account, once confirmed, writes a mail that names the account
        fragment.scrollToPreference(app.getString(R.string.preference_category_account_logout_key))
        shadowOf(Looper.getMainLooper()).idle()
        rowTitled(fragment.listView, "Delete account").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirmation is looked up by its tag in the fragment manager that the preference
        // fragment belongs to.
        val confirm = fragment.parentFragmentManager.findFragmentByTag("delete_data_confirmation") as DialogFragment
        (confirm.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The started intent wraps the mail in EXTRA_INTENT, and the mail's body is the decoded
        // text after &body= in its data URI.
        val mail = shadowOf(settings.get()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Please delete my messenger account alice@localhost and all its data.",
            Uri.decode(mail.data.toString().substringAfter("&body=")))

        // Both activities are taken through the rest of their lifecycle, the settings before their
        // host.
        settings.pause().stop().destroy()
        host.pause().stop().destroy()
    }

    /**
     * Looks only at the list's attached children and returns the first whose texts contain the
     * title; first throws NoSuchElementException when no child matches.
     */
    private fun rowTitled(list: ViewGroup, title: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
}
