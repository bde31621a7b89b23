/*
 * A Robolectric test of chat notifications when two chats are shown at once. It creates bob's and
 * carol's chats and shows a notification for each. It then reads bob's notification back from the
 * shadow NotificationManager, sends its last action, and checks that only bob's chat is muted.
 */
package com.meltarix.portal.mobilemessenger.library.communication

import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.mobilemessenger.data.Chat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notifications of several chats shown at once, each with its mute action and its dismissal. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class ChatNotificationsTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Alice's user id is set at construction and cleared after the test.
     */
    private val component = messengerComponent(app).also { it.messengerSettings.userId = "alice@localhost" }

    @After
    fun logOut() {
        component.messengerSettings.userId = null
    }

    @Test
    fun muteAndDismissOfTheOlderOfTwoChatNotificationsActOnItsOwnChat() {
        val chats = listOf("bob@localhost", "carol@localhost")
        for (name in chats) {
            component.chatDataManager.loadChat(name, Chat.TYPE_USER, true)
            // Shows one notification per chat name, bob's first.
            component.notificationHelper.showGenericNotification(name, "New message")
        }
        // The notification id is the hash code of the chat name, so bob's can be looked up among
        // several.
        val bobs = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("bob@localhost".hashCode())
        // The delete intent carries the chat name as the chat_name extra, so a dismissal acts on
        // bob's chat only.
        assertEquals("bob@localhost", shadowOf(bobs.deleteIntent).savedIntent.getStringExtra("chat_name"))

        // Sends the last action of bob's notification, which the test treats as his mute action.
        bobs.actions.last().actionIntent.send()
        // Idling the main looper lets the sent intent be handled before the chats are loaded
        // again.
        shadowOf(Looper.getMainLooper()).idle()
        val now = System.currentTimeMillis()
        // Mute state is checked at the current time. Only bob's chat, the first in the list, is
        // muted.
        assertEquals(listOf(true, false), chats.map { component.chatDataManager.loadChat(it)!!.isMuted(now) })
    }
}
