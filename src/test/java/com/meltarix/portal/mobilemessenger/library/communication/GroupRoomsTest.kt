package com.meltarix.portal.mobilemessenger.library.communication

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.mobilemessenger.data.Chat
import com.meltarix.portal.mobilemessenger.data.User
import com.meltarix.portal.mobilemessenger.data.UserDetails
import com.meltarix.portal.mobilemessenger.library.R
import com.meltarix.portal.mobilemessenger.library.ui.activities.ChatActivity
import com.meltarix.portal.mobilemessenger.library.ui.activities.NewConversationActivity
import com.meltarix.portal.mobilemessenger.library.ui.activities.RoomSettingsActivity
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jivesoftware.smackx.xdata.Form
import org.jivesoftware.smackx.xdata.FormField
import org.jivesoftware.smackx.xdata.packet.DataForm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/**
 * The messenger's groups, signed in as alice at prosody, whose group service (muc_light.localhost, see
 * build/prosody) keeps the rooms: the new-group screen as the chat list opens it, and the room settings as the
 * group's chat opens them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class GroupRoomsTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val component = messengerComponent(app)

    @Before
    fun setUp() {
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        component.messengerSettings.apply { userId = "alice@localhost"; token = "secret" }
        // bob is in the address book as "Bob Baker", as the contacts sync stores him
        component.userDataManager.insertOrUpdateUser(User(rawContactId = "7", name = "Bob Baker"))
        component.userDataManager.insertOrUpdateUserDetails(
            UserDetails(rawContactId = "7", phoneNumber = "+4915100000002", jid = "bob@localhost"))
    }

    @After
    fun tearDown() {
        signOut(component)
        component.messengerSettings.apply { userId = null; token = null }
    }

    @Test
    fun newGroupIsCreatedWithItsName() {
        // the chat list's "new group" button starts the screen so
        val intent = Intent(app, NewConversationActivity::class.java).setAction("com.meltarix.portal.mobilemessenger.NEW_GROUP")
        val activity = Robolectric.buildActivity(NewConversationActivity::class.java, intent).setup().get()

        // bob is picked from the contacts, then the group is named and created
        val contacts = activity.findViewById<ListView>(R.id.contact_list_view)
        waitUntil { texts(contacts, R.id.txtChatName) == listOf("Bob Baker") }
        contacts.performItemClick(contacts.getChildAt(0), 0, contacts.adapter.getItemId(0))
        activity.findViewById<View>(R.id.btn_start_group).performClick()
        waitUntil { activity.findViewById<TextView>(R.id.room_name) != null }
        activity.findViewById<TextView>(R.id.room_name).text = "Hiking club"
        activity.findViewById<View>(R.id.room_create).performClick()

        // the group's chat opens under its name; the server keeps the room by that name, with bob in it
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil { chat.findViewById<Toolbar>(R.id.toolbar).title == "Hiking club" }
        val room = component.chatDataManager.loadChat(chat.intent.data!!.lastPathSegment!!.toLong())
        assertEquals(Chat.TYPE_GROUP, room.type)
        // alice is found a member: the chat shows its message box, and its menu the group's settings
        waitUntil { chat.findViewById<View>(R.id.messageBox).visibility == View.VISIBLE }
        val groupSettings = shadowOf(chat).optionsMenu.findItem(R.id.action_group_settings)
        assertEquals("Group settings" to true, groupSettings.title.toString() to groupSettings.isVisible)
        withSession { connection ->
            val muc = muc(connection, room.name)
            assertEquals("Hiking club", muc.configurationForm.getField("roomname").values[0].toString())
            assertEquals(listOf("bob@localhost"), muc.members.map { it.jid.toString() })
        }
    }

    @Test
    fun roomSettingsListTheMembers() {
        // alice's group "Book club" with bob
        val settings = roomSettings("alice", "bob", "Book club")
        val members = settings.findViewById<ViewGroup>(R.id.room_members_list)
        waitUntil { texts(members, R.id.room_member_name).size == 2 }
        // the owner first (alice herself), then bob under his address book name
        val me = app.getString(R.string.msg_roomsettings_me) + " " + app.getString(R.string.msg_roomsettings_owner)
        assertEquals(listOf(me, "Bob Baker"), texts(members, R.id.room_member_name))
        val toolbar = settings.findViewById<Toolbar>(R.id.room_settings_toolbar)
        waitUntil { toolbar.findViewById<TextView>(R.id.action_bar_title).text.toString() == "Book club" }
        assertEquals("2 members \u2219 Owner: you", toolbar.findViewById<TextView>(R.id.action_bar_subtitle).text.toString())
        // removing bob and leaving the group are asked first
        members.getChildAt(1).findViewById<View>(R.id.room_member_kick).performClick()
        assertEquals(listOf("Remove Bob Baker?", "Bob Baker will no longer receive the messages of this group."), dialogTexts())
        shadowOf(settings).clickMenuItem(R.id.action_leave_room)
        assertEquals(listOf("Leave Book club?", "You own Book club. If you leave, the group has no owner any more."), dialogTexts())
    }

    @Test
    fun roomSettingsOfAMemberNameTheOwner() {
        // bob's group "Chess club" with alice
        val settings = roomSettings("bob", "alice", "Chess club")
        val subtitle = settings.findViewById<Toolbar>(R.id.room_settings_toolbar).findViewById<TextView>(R.id.action_bar_subtitle)
        waitUntil { subtitle.text.toString() == "2 members \u2219 Owner: Bob Baker" }
        shadowOf(settings).clickMenuItem(R.id.action_leave_room)
        assertEquals(listOf("Leave Chess club?", "You will no longer receive the messages of Chess club. Only its owner Bob Baker can add you again."), dialogTexts())
    }

    /** [owner]'s group [name] with [member], made at the server as the program makes it, and its settings as alice's
     *  chat of it opens them from its menu's "Group settings" item. */
    private fun roomSettings(owner: String, member: String, name: String): RoomSettingsActivity {
        val roomJid = "${UUID.randomUUID()}@muc_light.localhost"
        withSession(owner) { connection ->
            val muc = muc(connection, roomJid)
            muc.sendConfigurationForm(Form(DataForm.Type.submit).apply {
                addField(FormField("FORM_TYPE").apply { addValue("http://jabber.org/protocol/muc#roomconfig") })
                addField(FormField("roomname").apply { addValue(name) })
            })
            muc.grantMembership(JidCreate.from("$member@localhost"))
        }
        // the phone keeps the group under its name, as the server's status messages of the group leave it
        val group = component.chatDataManager.loadChat(roomJid, Chat.TYPE_GROUP, true).apply { title = name }
        component.chatDataManager.updateChat(group)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.showChat(app, group.id)).setup().get()
        shadowOf(chat).clickMenuItem(R.id.action_group_settings)
        return Robolectric.buildActivity(RoomSettingsActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
    }

    /** The title and message of the confirmation shown next, which is then closed. */
    private fun dialogTexts(): List<String> {
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        return listOf(R.id.alertTitle, android.R.id.message).map { dialog.findViewById<TextView>(it).text.toString() }
            .also { dialog.dismiss() }
    }

    private fun muc(connection: XMPPConnection, roomJid: String): MultiUserChat =
        MultiUserChatManager.getInstanceFor(connection).getMultiUserChat(JidCreate.entityBareFrom(roomJid))

    /** Runs the block in a session of [user]'s own at the server (beside the program's), then ends the session. */
    private fun withSession(user: String = "alice", block: (XMPPConnection) -> Unit) {
        val session = prosodySession(user, "test")
        try {
            block(session.connection)
        } finally {
            session.logout()
        }
    }
}
