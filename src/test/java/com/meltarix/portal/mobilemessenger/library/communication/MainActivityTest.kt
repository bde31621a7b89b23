package com.meltarix.portal.mobilemessenger.library.communication

import android.content.Intent
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.evernote.android.job.JobManager
import com.meltarix.portal.mobilemessenger.data.ChatMessage
import com.meltarix.portal.mobilemessenger.data.User
import com.meltarix.portal.mobilemessenger.data.UserDetails
import com.meltarix.portal.mobilemessenger.library.R
import com.meltarix.portal.mobilemessenger.library.service.MessengerJobCreator
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication
import com.meltarix.portal.mobilemessenger.library.ui.activities.MainActivity
import com.meltarix.portal.mobilemessenger.library.ui.fragments.ChatListFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
        component.messengerSettings.apply { userId = "alice"; token = "secret"; phoneNumber = "+4915100000001" }
        // bob is in the address book as "Bob Baker", as the contacts sync stores him, and has written to alice
        component.userDataManager.insertOrUpdateUser(User(rawContactId = "7", name = "Bob Baker"))
        component.userDataManager.insertOrUpdateUserDetails(
            UserDetails(rawContactId = "7", phoneNumber = "+4915100000002", jid = "bob@localhost"))
        component.messageDataManager.storeMessage("bob@localhost", ChatMessage().apply {
            messageId = "m-1"; from = "bob@localhost"; to = "alice@localhost"; message = "See you at noon"; serverTime = 1000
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
        signOut()
    }

    /** Signs out at once rather than after the holder's idle timeout, so no connection outlives the test. */
    private fun signOut() {
        val holder = component.serverCommunicatorHolder
        val communication = holder.acquireServerCommunication()!!
        communication.disconnect()
        waitUntil { communication.connectionState == ServerCommunication.ConnectionState.OFFLINE }
        holder.releaseServerCommunication(null)
    }
}
