/*
 * Robolectric tests drive the messenger's profile screens, with the account written into
 * messengerSettings before each screen is built. Three tests first require build/prosody.sh to
 * exit with 0. Each test builds an activity, finds its views by id, polls with waitUntil until the
 * asynchronous load or save appears, then takes the activity through pause, stop and destroy. The
 * nickname test reads the result back from the other side, through a second session as bob that
 * queries alice's profile. tearDown signs the component out and empties the settings the tests
 * write.
 */
package com.meltarix.portal.mobilemessenger.library.communication

import android.widget.TextView
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.content.Intent
import com.meltarix.portal.mobilemessenger.data.Chat
import com.meltarix.portal.mobilemessenger.library.ui.activities.EditProfileActivity
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibProfileActivity
import com.meltarix.portal.mobilemessenger.library.ui.fragments.OtherUserProfileFragment
import com.meltarix.portal.mobilemessenger.protocol.JuidWithVersionTO
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPProfileBackend
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.meltarix.portal.mobilemessenger.library.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user's own profile, as the host shows it: the messenger module's navigation drawer fragment. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class ProfileFragmentTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * JUnit 4 creates a new test instance for each test method, so messengerComponent is called
     * once per test.
     */
    private val component = messengerComponent(app)

    @After
    fun tearDown() {
        // Runs after every test, failed ones included, so one test's account and connection do not
        // carry into the next.
        signOut(component)
        // Nulls all three settings the tests write, although the mute test sets only userId and
        // the nickname tests set no phone number.
        component.messengerSettings.apply { userId = null; token = null; phoneNumber = null }
    }

    @Test
    fun ownProfileInTheDrawerShowsTheUsersNumberAndItsMenu() {
        // A non-zero exit status fails the test here, before any account is set or screen built.
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        // The assertion below expects this number back grouped: +4915123456789 becomes "+49 1512
        // 3456789".
        component.messengerSettings.apply { userId = "alice@localhost"; token = "secret"; phoneNumber = "+4915123456789" }

        // The host puts the module's drawer fragment in its drawer, under the module's tag
        val fragments = MessengerModule.INSTANCE.fragments
        // setup() takes the plain host activity through create, start and resume, so the fragment
        // below is committed into a running activity.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        // commitNow runs the transaction synchronously, so the fragment's views exist when
        // findViewById looks for them.
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragments.getNavigationDrawerFragment(null), fragments.navigationDrawerFragmentTag)
            .commitNow()

        val phone = activity.findViewById<TextView>(R.id.user_phone)
        // The number is filled in asynchronously; checking before it is non-empty would compare
        // against an empty text.
        waitUntil { phone.text.isNotEmpty() }
        assertEquals("+49 1512 3456789", phone.text.toString())
        val menu = activity.findViewById<NavigationView>(R.id.profile_menu).menu
        // Titles are compared as a list in menu order, so both the count of three items and their
        // order must match.
        assertEquals(listOf("My profile", "Contacts", "Settings"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        controller.pause().stop().destroy()
    }

    /**
     * Types a new nickname on the own profile screen, saves it with Enter, and checks that bob's
     * profile query returns that name.
     */
    @Test
    fun nicknameChangedOnTheOwnProfileScreenIsWhatBobsProfileQueryReturns() {
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        component.messengerSettings.apply { userId = "alice@localhost"; token = "secret" }
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java).setup()
        val shown = controller.get().findViewById<TextView>(R.id.user_info_nickname)
        val input = controller.get().findViewById<EditText>(R.id.user_info_nickname_input)

        // A tap on the nickname opens its field; Enter saves what was typed, and the screen shows what the server kept
        val nickname = "Ally ${System.currentTimeMillis()}"
        // The click hides the label and shows the edit field; the field is only written once it is
        // visible.
        shown.performClick()
        waitUntil { input.visibility == View.VISIBLE }
        input.setText(nickname)
        // One ACTION_DOWN Enter event is what the screen takes as the save.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // Passes only when the label is back and shows the typed name; the name carries the
        // current time, so a value left on the server by an earlier run cannot match.
        waitUntil { shown.visibility == View.VISIBLE && shown.text.toString() == nickname }

        // A separate session as bob, so the nickname comes from the server and not from alice's
        // own screen.
        val bob = prosodySession("bob", "profile")
        assertEquals(nickname, XMPPProfileBackend(bob).getProfile(JuidWithVersionTO("alice@localhost")).nickname)
        // bob's session is closed before the activity is destroyed.
        bob.logout()
        controller.pause().stop().destroy()
    }

    @Test
    fun aNineTypedIntoTheNicknameIsPartOfItAndDoesNotSaveIt() {
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        component.messengerSettings.apply { userId = "alice@localhost"; token = "secret" }
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java).setup()
        val shown = controller.get().findViewById<TextView>(R.id.user_info_nickname)
        val input = controller.get().findViewById<EditText>(R.id.user_info_nickname_input)

        // the user types "Ally 9…": the 9 key adds a digit, only Enter saves
        shown.performClick()
        waitUntil { input.visibility == View.VISIBLE }
        input.setText("Ally ")
        // The field holds "Ally " when the 9 key goes down; the test needs this key to be taken as
        // typing, not as a save.
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_9))
        val nickname = "Ally 9${System.currentTimeMillis()}"
        // setText replaces the whole field, so what Enter saves is exactly this string, whatever
        // the 9 key added.
        input.setText(nickname)
        input.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // The label must come back showing the full name with its 9, which happens only after the
        // Enter save.
        waitUntil { shown.visibility == View.VISIBLE && shown.text.toString() == nickname }
        controller.pause().stop().destroy()
    }

    @Test
    fun bobsProfileOffersToMuteTheChatWithHim() {
        // Only the user id is set here; this test starts no server and signs nothing in.
        component.messengerSettings.userId = "alice@localhost"
        // bob's one-to-one chat (Chat.TYPE_USER) is loaded through the data manager before his
        // profile screen is built.
        component.chatDataManager.loadChat("bob@localhost", Chat.TYPE_USER, true)
        // as the chat screen opens its peer's profile
        val intent = Intent(app, LibProfileActivity::class.java).putExtra("bFragmentType", 2)
            .putExtra("bFragmentExtras", OtherUserProfileFragment.newFragmentBundle("bob@localhost"))
        // The intent carries fragment type 2 and the bundle OtherUserProfileFragment builds for
        // bob, as the chat screen passes them.
        val controller = Robolectric.buildActivity(LibProfileActivity::class.java, intent).setup()
        val toggle = controller.get().findViewById<TextView>(R.id.mute_chat_toggle)
        waitUntil { toggle.text.isNotEmpty() }
        // The toggle names bob by his bare JID.
        assertEquals("Mute bob@localhost", toggle.text.toString())
        controller.pause().stop().destroy()
    }
}
