package com.meltarix.portal.mobilemessenger.library.communication

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.evernote.android.job.JobManager
import com.meltarix.portal.mobilemessenger.data.Chat
import com.meltarix.portal.mobilemessenger.data.User
import com.meltarix.portal.mobilemessenger.data.UserDetails
import com.meltarix.portal.mobilemessenger.gateway.rooms.RoomsBackend
import com.meltarix.portal.mobilemessenger.library.R
import com.meltarix.portal.mobilemessenger.library.service.MessengerJobCreator
import com.meltarix.portal.mobilemessenger.library.ui.activities.ChatActivity
import com.meltarix.portal.mobilemessenger.library.ui.activities.MainActivity
import com.meltarix.portal.mobilemessenger.library.ui.activities.NewConversationActivity
import com.meltarix.portal.mobilemessenger.library.ui.activities.RoomSettingsActivity
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatListFragment
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPProtocol
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.KeyblockExtension
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.rooms.RoomAffiliationsExtension
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.rooms.RoomConfigChangeExtension
import org.jivesoftware.smack.StanzaCollector
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.muc.MUCAffiliation
import org.jivesoftware.smackx.muc.MultiUserChat
import org.jivesoftware.smackx.muc.MultiUserChatManager
import org.jivesoftware.smackx.ping.PingManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
 * build/prosody) keeps the rooms and hands their messages and changes on to the members as MUC Light does: the
 * new-group screen as the chat list opens it, the group's chat, and the room settings as the group's chat opens them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class GroupRoomsTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val component = messengerComponent(app)

    @Before
    fun setUp() {
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        forgetJobManager()
        JobManager.create(app).addJobCreator(MessengerJobCreator()) // as MessengerModule.onCreate registers it
        component.messengerSettings.apply { userId = "alice@localhost"; token = "secret"; phoneNumber = "+4915100000001" }
        // bob is in the address book as "Bob Baker", as the contacts sync stores him
        component.userDataManager.insertOrUpdateUser(User(rawContactId = "7", name = "Bob Baker"))
        component.userDataManager.insertOrUpdateUserDetails(
            UserDetails(rawContactId = "7", phoneNumber = "+4915100000002", jid = "bob@localhost"))
    }

    @After
    fun tearDown() {
        signOut(component)
        JobManager.instance().cancelAll()
        forgetJobManager()
        component.messengerSettings.apply { userId = null; token = null; phoneNumber = null }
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
        withSession { session ->
            val muc = muc(session.connection, room.name)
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
        assertEquals(listOf("Leave Book club?", "You own Book club. If you leave, another member becomes its owner."), dialogTexts())
    }

    @Test
    fun groupBobAddsAliceToIsListedOnHerPhoneAndItsSettingsNameTheOwner() {
        // bob's group "Chess club" with alice, which her chat list shows under its name
        val settings = roomSettings("bob", "alice", "Chess club")
        waitForSubtitle(settings, "2 members \u2219 Owner: Bob Baker")
        shadowOf(settings).clickMenuItem(R.id.action_leave_room)
        assertEquals(listOf("Leave Chess club?", "You will no longer receive the messages of Chess club. Only its owner Bob Baker can add you again."), dialogTexts())
    }

    @Test
    fun textTypedOnTheGroupChatReachesBobWhoNeverJoinedItAndWhoseOwnKeysDecryptIt() {
        val bob = bobOnline("group")
        val bobsKeys = BobsKeys(app, bob)
        val ns = "urn:1and1:xmpp:encrypted"
        val keyblocks = bob.connection.createStanzaCollector { it is Message && it.hasExtension("keyblock", ns) }
        val texts = bob.connection.createStanzaCollector { it is Message && it.hasExtension("text", ns) }
        val chat = groupChat("alice", "bob", "Book club")
        waitUntil { chat.findViewById<View>(R.id.messageBox).visibility == View.VISIBLE }

        val typed = "Sunday at ten ${System.currentTimeMillis()}"
        chat.findViewById<EditText>(R.id.chat_message_edit_text).setText(typed)
        chat.findViewById<View>(R.id.btnSend).performClick()

        // the room hands it on to bob in alice's name
        var message: Message? = null
        waitUntil { message = texts.pollResult(); message != null }
        assertTrue(message!!.from.toString().endsWith("@muc_light.localhost/alice@localhost"))
        val keyblock = keyblocks.pollResult<Message>()!!.getExtension<KeyblockExtension>("keyblock", ns).keyblock
        assertEquals(typed, bobsKeys.decrypt(keyblock, message!!.getExtension("text", ns)))
        bob.logout()
    }

    @Test
    fun messageBobSendsToTheGroupShowsInAlicesOpenGroupChat() {
        val bob = prosodySession("bob", "group")
        val bobsKeys = BobsKeys(app, bob)
        val chat = groupChat("alice", "bob", "Book club")
        val room = component.chatDataManager.loadChat(chat.intent.data!!.lastPathSegment!!.toLong()).name

        val text = "See you at the club ${System.currentTimeMillis()}"
        bobsKeys.sendToGroup(room, text, component.privatePublicKeyEncryption.publicKeyId)
        waitUntil { text in texts(chat.findViewById(R.id.message_list_view), R.id.chat_cell) }
        bob.logout()
    }

    @Test
    fun groupRenamedInItsSettingsIsToldToBob() {
        val bob = prosodySession("bob", "rename")
        val renames = bob.connection.createStanzaCollector { it is Message && it.hasExtension("x", RoomConfigChangeExtension.NAMESPACE) }
        val settings = roomSettings("alice", "bob", "Book club")
        waitForSubtitle(settings, "2 members \u2219 Owner: you")

        // the owner's menu edits the group's name, which its "done" item keeps
        shadowOf(settings).clickMenuItem(R.id.edit_title)
        waitUntil { settings.findViewById<TextView>(R.id.room_name) != null }
        settings.findViewById<TextView>(R.id.room_name).text = "Reading club"
        shadowOf(settings).clickMenuItem(R.id.done)

        var message: Message? = null
        waitUntil { message = renames.pollResult(); message != null }
        assertEquals("Reading club", message!!.getExtension<RoomConfigChangeExtension>("x", RoomConfigChangeExtension.NAMESPACE).roomName)
        bob.logout()
    }

    @Test
    fun aliceLeavesBobsGroupFromItsSettingsAndBobIsTold() {
        val bob = prosodySession("bob", "leave")
        val changes = bob.connection.createStanzaCollector { it is Message && it.hasExtension("x", RoomAffiliationsExtension.NAMESPACE) }
        val settings = roomSettings("bob", "alice", "Chess club")
        waitForSubtitle(settings, "2 members \u2219 Owner: Bob Baker")

        leave(settings)

        // the server lists bob alone, and bob is told that alice's affiliation is none
        withSession("bob") { session ->
            val muc = muc(session.connection, settings.intent.getStringExtra("room_name")!!)
            assertEquals(listOf("bob@localhost"), (muc.owners + muc.members).map { it.jid.toString() })
        }
        waitForAffiliation(changes, "alice@localhost", MUCAffiliation.none)
        bob.logout()
    }

    @Test
    fun ownerWhoLeavesHerGroupHandsItOnToBob() {
        val bob = prosodySession("bob", "heir")
        val changes = bob.connection.createStanzaCollector { it is Message && it.hasExtension("x", RoomAffiliationsExtension.NAMESPACE) }
        val settings = roomSettings("alice", "bob", "Book club")
        waitForSubtitle(settings, "2 members \u2219 Owner: you")

        leave(settings)

        // the server lists bob as the group's owner, and bob is told that he owns it now
        withSession("bob") { session ->
            val muc = muc(session.connection, settings.intent.getStringExtra("room_name")!!)
            assertEquals(listOf("bob@localhost") to emptyList<String>(), muc.owners.map { it.jid.toString() } to muc.members.map { it.jid.toString() })
        }
        waitForAffiliation(changes, "bob@localhost", MUCAffiliation.owner)
        bob.logout()
    }

    @Test
    fun groupMessageSentWhileAliceIsSignedOutShowsInHerGroupChatAfterHerNextSignIn() {
        val chat = groupChat("bob", "alice", "Chess club")
        val room = component.chatDataManager.loadChat(chat.intent.data!!.lastPathSegment!!.toLong()).name
        signOut(component)

        // alice's program has no session at the server (a ping to it fails) when bob writes to the group
        val bob = prosodySession("bob", "sync")
        val alice = JidCreate.entityFullFrom("alice@localhost/" + component.messengerSettings.installationIdentification)
        assertFalse(PingManager.getInstanceFor(bob.connection).ping(alice))
        val text = "Chess at eight ${System.currentTimeMillis()}"
        BobsKeys(app, bob).sendToGroup(room, text, component.privatePublicKeyEncryption.publicKeyId)
        bob.logout()

        // her chat list signs her in again, whose history sync brings the message to the group's chat
        chatList()
        val reopened = Robolectric.buildActivity(ChatActivity::class.java, chat.intent).setup().get()
        waitUntil { text in texts(reopened.findViewById(R.id.message_list_view), R.id.chat_cell) }
    }

    /** alice's chat list, which signs her in as it opens (and syncs her history). */
    private fun chatList(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val screen = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatListFragment
        waitUntil { screen.serviceBinder?.isLoggedIn == true }
        return main
    }

    /** [owner]'s group [name] with [member], made at the server as the program makes it (its RoomsBackend, in a session
     *  of [owner]'s own), and its chat as alice opens it from her chat list, which shows it under its name. */
    private fun groupChat(owner: String, member: String, name: String): ChatActivity {
        val main = chatList()
        val roomJid = "${UUID.randomUUID()}@muc_light.localhost"
        withSession(owner) { session ->
            rooms(session, "createRoom", roomJid, name)
            rooms(session, "addMembersToRoom", roomJid, listOf("$member@localhost"))
        }
        // her phone keeps the group under its name, as the server's status messages of the group leave it, and lists it so
        // (beside the chats of earlier tests, which the history sync brings back: with no message yet, it is listed after
        // them, so the list is scrolled to it, or down to load the next page)
        var group: Chat? = null
        waitUntil { group = component.chatDataManager.loadChat(roomJid); group?.title == name }
        val chats = main.findViewById<RecyclerView>(R.id.chat_list_view)
        fun row(): View? {
            val adapter = chats.adapter!!
            val position = (0 until adapter.itemCount).firstOrNull { adapter.getItemId(it) == group!!.id }
            chats.scrollToPosition(position ?: (adapter.itemCount - 1))
            return position?.let { chats.findViewHolderForAdapterPosition(it)?.itemView }
        }
        waitUntil { row()?.let { texts(it, R.id.chat_name) } == listOf(name) }
        row()!!.performClick()
        return Robolectric.buildActivity(ChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /** The settings of [owner]'s group [name] with [member], as alice's chat of it opens them from its menu's "Group
     *  settings" item. */
    private fun roomSettings(owner: String, member: String, name: String): RoomSettingsActivity {
        val chat = groupChat(owner, member, name)
        shadowOf(chat).clickMenuItem(R.id.action_group_settings)
        return Robolectric.buildActivity(RoomSettingsActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
    }

    private fun waitForSubtitle(settings: RoomSettingsActivity, subtitle: String) {
        val view = settings.findViewById<Toolbar>(R.id.room_settings_toolbar).findViewById<TextView>(R.id.action_bar_subtitle)
        waitUntil { view.text.toString() == subtitle }
    }

    /** Waits until a room's status message among the [changes] gives [jid] the [affiliation]. */
    private fun waitForAffiliation(changes: StanzaCollector, jid: String, affiliation: MUCAffiliation) = waitUntil {
        changes.pollResult<Message>()?.getExtension<RoomAffiliationsExtension>("x", RoomAffiliationsExtension.NAMESPACE)
            ?.affiliates.orEmpty().any { it.jid.toString() == jid && it.affiliation == affiliation }
    }

    /** Leaves the group from its [settings]' menu after the confirmation; the settings then close. */
    private fun leave(settings: RoomSettingsActivity) {
        shadowOf(settings).clickMenuItem(R.id.action_leave_room)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { settings.isFinishing }
    }

    /** Calls the program's group backend over [session] as its RoomsManagerImpl does (the calls are package-private). */
    private fun rooms(session: XMPPProtocol, call: String, vararg args: Any) {
        RoomsBackend::class.java.declaredMethods.single { it.name == call }.apply { isAccessible = true }.invoke(RoomsBackend(session), *args)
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
    private fun withSession(user: String = "alice", block: (XMPPProtocol) -> Unit) {
        val session = prosodySession(user, "test")
        try {
            block(session)
        } finally {
            session.logout()
        }
    }
}
