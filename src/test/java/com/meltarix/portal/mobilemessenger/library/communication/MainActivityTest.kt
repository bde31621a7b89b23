package com.meltarix.portal.mobilemessenger.library.communication

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.widget.ListView
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.evernote.android.job.JobManager
import com.meltarix.portal.mobilemessenger.data.ChatMessage
import com.meltarix.portal.mobilemessenger.data.User
import com.meltarix.portal.mobilemessenger.data.UserDetails
import com.meltarix.portal.mobilemessenger.library.R
import com.meltarix.portal.mobilemessenger.library.service.MessengerJobCreator
import com.meltarix.portal.mobilemessenger.library.ui.activities.MainActivity
import com.meltarix.portal.mobilemessenger.library.ui.activities.NewConversationActivity
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatListFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The messenger's main screen, as the registration opens it once the account is set up, signed in at prosody. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class MainActivityTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val component = messengerComponent(app)

    @Before
    fun setUp() {
        forgetJobManager()
        JobManager.create(app).addJobCreator(MessengerJobCreator()) // as MessengerModule.onCreate registers it
    }

    @After
    fun tearDown() {
        JobManager.instance().cancelAll()
        forgetJobManager()
        component.messengerSettings.apply { userId = null; token = null; phoneNumber = null }
    }

    @Test
    fun chatListShowsTheChatUnderItsPartnersName() {
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        // carol, to whom no other test writes, so the server holds nothing newer for her than bob's message
        component.messengerSettings.apply { userId = "carol@localhost"; token = "secret"; phoneNumber = "+4915100000001" }
        // bob is in the address book as "Bob Baker", as the contacts sync stores him, and has written to carol
        component.userDataManager.insertOrUpdateUser(User(rawContactId = "7", name = "Bob Baker"))
        component.userDataManager.insertOrUpdateUserDetails(
            UserDetails(rawContactId = "7", phoneNumber = "+4915100000002", jid = "bob@localhost"))
        component.messageDataManager.storeMessage("bob@localhost", ChatMessage().apply {
            messageId = "m-1"; from = "bob@localhost"; to = "carol@localhost"; message = "See you at noon"; serverTime = 1000
            type = ChatMessage.Type.TEXT; chatType = ChatMessage.ChatType.USER; state = ChatMessage.State.DELIVERED
        })

        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val screen = controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ChatListFragment
        val list = controller.get().findViewById<ViewGroup>(R.id.chat_list_view)

        // the screen signs in at the XMPP server as it opens
        waitUntil { screen.serviceBinder?.isLoggedIn == true }
        waitUntil { texts(list, R.id.chat_name).isNotEmpty() }
        assertEquals(listOf("Bob Baker"), texts(list, R.id.chat_name))
        assertEquals(listOf("See you at noon"), texts(list, R.id.chat_last_message))

        controller.pause().stop().destroy()
        signOut(component)
    }

    @Test
    fun contactsSyncFindsTheNumberWithAnAccountAndTheNewChatListShowsIt() {
        assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
        component.messengerSettings.apply { userId = "alice@localhost"; token = "secret"; phoneNumber = "+4915100000001" }
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)

        // signed in, the screen syncs the address book: the server finds Dave's number on the messenger, Carol's not
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        waitUntil { component.userDataManager.getMessengerUsersCount("+4915100000001") == 1 }

        // the new-chat button opens the new chat screen, which lists the address book; picked there, Dave's chat opens
        // under his JID (Carol's would under her number, as an SMS invitation)
        controller.get().findViewById<View>(R.id.new_1_to_1_chat).performClick()
        val newChat = Robolectric.buildActivity(NewConversationActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup()
        val contacts = newChat.get().findViewById<ListView>(R.id.contact_list_view)
        waitUntil { texts(contacts, R.id.txtChatName) == listOf("Carol", "Dave Doe") }
        contacts.performItemClick(contacts.getChildAt(1), 1, contacts.adapter.getItemId(1))
        assertEquals("m4915100000003@localhost", shadowOf(newChat.get()).nextStartedActivity.data!!.lastPathSegment)

        newChat.pause().stop().destroy()
        controller.pause().stop().destroy()
        signOut(component)
    }
}

/** The device's address book (Android's contacts provider, which Robolectric has not): Dave, whose number has a messenger
 *  account at prosody (build/prosody.sh), and Carol, whose number has none. */
class AddressBook : ContentProvider() {
    private val rows = mapOf(
        "/contacts" to listOf(mapOf("_id" to "1", "display_name" to "Dave Doe"), mapOf("_id" to "2", "display_name" to "Carol")),
        "/data/phones" to listOf(mapOf("contact_id" to "1", "data1" to "+4915100000003"), mapOf("contact_id" to "2", "data1" to "+4915112345678")))

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(projection).apply { rows[uri.path].orEmpty().forEach { row -> addRow(projection!!.map { row[it] }) } }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
}
