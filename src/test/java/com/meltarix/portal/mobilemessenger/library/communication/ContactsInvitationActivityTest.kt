/*
 * Robolectric tests of inviting contacts who do not use the messenger, against a local prosody
 * server started by build/prosody.sh. The first test puts two contacts in the database, one with a
 * JID and one without, and opens the invitation screen through its intent. It then drives the
 * list, the search, the selection and the send button. Last it checks the stored message, the
 * server's record of it and the screen's final dialog. The second test calls the XMPP invitation
 * backend directly for a number that already has an account. Settings are cleared after each test.
 */
package com.meltarix.portal.mobilemessenger.library.communication

import android.os.Looper
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.mobilemessenger.data.ChatMessage
import com.meltarix.portal.mobilemessenger.gateway.data.Database
import com.meltarix.portal.mobilemessenger.library.R
import com.meltarix.portal.mobilemessenger.library.ui.activities.ContactsInvitationActivity
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPInvitationBackend
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.InvitationError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The contacts invitation screen, started by its intent over the messenger's own component and database. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class ContactsInvitationActivityTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val component = messengerComponent(app)

    /**
     * Clears the user id, token and phone number so no sign-in carries over to the next test.
     */
    @After
    fun logOut() {
        component.messengerSettings.userId = null
        component.messengerSettings.token = null
        component.messengerSettings.phoneNumber = null
    }

    @Test
    fun listsContactsOutsideTheMessengerAndSendsTheInviteOfTheChosenOneToTheServer() {
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        component.messengerSettings.userId = "alice@localhost"
        component.messengerSettings.token = "secret"
        // Alice's own number is the one the invitation text asks the contact to look for.
        component.messengerSettings.phoneNumber = "+4915100000001"
        Database(app).writableDatabase.apply {
            execSQL("INSERT INTO USERS (RAW_CONTACT_ID, NAME) VALUES ('7', 'Carol'), ('8', 'Bob')")
            // Carol has no JID, while bob has bob@localhost. Only contacts without a JID should be
            // offered for an invitation.
            execSQL("INSERT INTO USER_DETAILS (RAW_CONTACT_ID, PHONE_NUMBER, JID, SENT_TO_SERVER) VALUES ('7', '+4915112345678', NULL, 1), ('8', '+4915187654321', 'bob@localhost', 1)")
        }

        val controller = Robolectric.buildActivity(ContactsInvitationActivity::class.java,
            ContactsInvitationActivity.createIntent(app, true)).setup()
        val activity = controller.get()
        // The screen opens with its info dialog. That dialog is the first of the two counted
        // further down.
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("info_dialog"))
        val list = activity.findViewById<ListView>(R.id.contact_list_view)
        val invite = activity.findViewById<Button>(R.id.btn_send_invitation)
        waitUntil { texts(list).any { "Carol" in it } }
        assertFalse(texts(list).any { "Bob" in it }) // bob already uses the messenger
        // The invite button stays disabled until a contact is chosen.
        assertFalse(invite.isEnabled)
        // a search that finds no one says so
        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        search.setQuery("Zed", false)
        waitUntil { list.adapter.count == 0 }
        // The empty view repeats the query that found nobody.
        assertEquals("No contacts found for Zed", activity.findViewById<TextView>(android.R.id.empty).text.toString())
        // Clearing the query brings the full list back.
        search.setQuery("", false)
        waitUntil { texts(list).any { "Carol" in it } }

        // Selects the first row, Carol. The list shows only her once bob is left out.
        list.performItemClick(null, 0, list.getItemIdAtPosition(0))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(invite.isEnabled)
        // The title counts the chosen contacts.
        assertEquals("Invite (1)", activity.supportActionBar!!.title)

        // The invite is stored, then sent as an IQ to the server, whose invitation service (build/prosody) records it
        // in alice's storage there: the message ends SENT (it stays IN_PROGRESS when nothing reached the server).
        invite.performClick()
        waitUntil {
            // The invitation is stored in a chat named by carol's number. The wait ends only when
            // that chat holds exactly one message and it is SENT.
            component.chatDataManager.loadChat("+4915112345678")
                ?.let { component.messageDataManager.loadMessages(it.id) }?.singleOrNull()?.state == ChatMessage.State.SENT
        }
        val sent = component.messageDataManager.loadMessages(component.chatDataManager.loadChat("+4915112345678")!!.id).single()
        // Reads the server's record of alice's invitations from PROSODY_DATA, or from the default
        // data path when that variable is unset.
        val recorded = File(System.getenv("PROSODY_DATA") ?: "/tmp/prosody-data", "localhost/sms_invitations/alice.dat").readText()
        // The message id appears quoted in the record, which ties the server's entry to the stored
        // message.
        assertTrue(recorded.contains("\"${sent.messageId}\""))
        assertEquals("Let us chat on the messenger! Install it and find me under +4915100000001.", sent.message)
        // and the screen says how many went out
        val messages = { activity.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.findViewById<TextView>(R.id.info_dialog_message)?.text?.toString() } }
        // Two dialogs are expected: the info dialog from the start and the result dialog.
        waitUntil { messages().size == 2 }
        assertEquals("Invitations sent: 1", messages().last())
        // Takes the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy()
    }

    @Test
    fun invitingANumberWithAnAccountIsAnsweredWithItsJid() {
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        // Opens a server session for alice directly, with no screen involved.
        val alice = prosodySession("alice", "invite")
        val error = assertThrows(InvitationError::class.java) { XMPPInvitationBackend(alice).sendInvite("i-1", "+4915100000003", "Join me") }
        // Comparing type and JID as one pair checks both in a single assertion. The error names
        // the account already registered for that number.
        assertEquals(InvitationError.Type.USER_ALREADY_REGISTERED to "m4915100000003@localhost", error.type to error.registeredUserJid)
        alice.logout()
    }
}
