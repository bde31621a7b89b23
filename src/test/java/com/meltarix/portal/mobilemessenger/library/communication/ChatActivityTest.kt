/*
 * Robolectric tests of the chat screen and the flows it starts. They run on the messenger's
 * component, with the data managers module replaced by ShadowDataManagersModule. Some tests stay
 * on the device: stored history, the media picker, a picture message, and a video download that is
 * unsubscribed while running. The others first start a local prosody server with build/prosody.sh.
 * They sign alice in through chatWithBobSignedIn and exchange stanzas with a session of bob's.
 * Because screens load on background threads, every check polls with waitUntil instead of
 * asserting once.
 */
package com.meltarix.portal.mobilemessenger.library.communication

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.meltarix.portal.mobilemessenger.data.XFile
import com.meltarix.portal.mobilemessenger.FileExchangeUseCase
import com.meltarix.portal.mobilemessenger.library.manager.FileTransferManager
import com.meltarix.portal.mobilemessenger.protocol.Protocol
import rx.schedulers.Schedulers
import com.meltarix.portal.mobilemessenger.library.crypto.CryptoFileProvider
import com.meltarix.portal.mobilemessenger.library.ui.activities.PictureActivity
import java.io.File
import java.time.Duration
import java.util.UUID
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.mobilemessenger.data.Chat
import com.meltarix.portal.mobilemessenger.data.ChatMessage
import com.meltarix.portal.mobilemessenger.library.ui.activities.ChatActivity
import com.meltarix.portal.mobilemessenger.library.ui.activities.MediaPickerActivity
import android.os.Looper
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet.SmsInvitationExtension
import org.jivesoftware.smack.XMPPConnectionRegistry
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.meltarix.portal.mobilemessenger.gateway.data.Database
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Test
import android.text.format.DateUtils
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.meltarix.portal.mobilemessenger.library.R
import com.meltarix.portal.mobilemessenger.library.ui.activities.LibProfileActivity
import com.meltarix.portal.mobilemessenger.protocol.ProfileUpdateTO
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPProfileBackend
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.KeyblockExtension
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The chat screen over the messenger's own component and database (in its plain-SQLite form, see the shadow). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.meltarix.portal.mobilemessenger.library.di.modules"], shadows = [ShadowDataManagersModule::class])
class ChatActivityTest {

    /**
     * The component is built once per test instance. Alice's user id is set before any test body
     * runs, so stored and loaded chats belong to her.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private val component = messengerComponent(app).also {
        it.messengerSettings.userId = "alice@localhost"
    }

    /**
     * After each test the component is handed to signOut.
     */
    @After
    fun tearDown() = signOut(component)

    /**
     * Builds a text message in a user chat, already DELIVERED. serverTime sets its place in the
     * history.
     */
    private fun message(id: String, from: String, to: String, text: String, time: Long) = ChatMessage().apply {
        messageId = id; this.from = from; this.to = to; message = text; serverTime = time
        type = ChatMessage.Type.TEXT; chatType = ChatMessage.ChatType.USER; state = ChatMessage.State.DELIVERED
    }

    @Test
    fun chatScreenShowsTheConversationHistory() {
        val messages = component.messageDataManager
        // Both messages are stored under bob's chat name, whichever way they went.
        messages.storeMessage("bob@localhost", message("m-1", "bob@localhost", "alice@localhost", "Hello Alice", 1000))
        messages.storeMessage("bob@localhost", message("m-2", "alice@localhost", "bob@localhost", "Hi Bob", 2000))
        // The chat has to exist after storing. The !! fails the test otherwise.
        val chat = component.chatDataManager.loadChat("bob@localhost")!!

        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.showChat(app, chat.id)).setup().get()

        // the screen loads the messages on background threads and hands them to the list on the main looper
        waitUntil { texts(activity.findViewById(com.meltarix.portal.mobilemessenger.library.R.id.message_list_view), com.meltarix.portal.mobilemessenger.library.R.id.chat_cell).isNotEmpty() }
        // The newer message (time 2000) comes first in the list's order, ahead of the one at 1000.
        assertEquals(listOf("Hi Bob", "Hello Alice"), texts(activity.findViewById(com.meltarix.portal.mobilemessenger.library.R.id.message_list_view), com.meltarix.portal.mobilemessenger.library.R.id.chat_cell))
    }

    @Test
    fun messageFromPeerOverXmppReachesTheOpenChatAndIsAcknowledged() {
        val activity = chatWithBobSignedIn()
        val bob = bobOnline("test") // online, so the receipt to his bare JID reaches him

        // The server's archive keeps earlier runs' messages, so this one gets its own text
        val text = "Hello Alice ${System.currentTimeMillis()}"
        // Addressed to alice's bare JID and sent from bob's connection below, so it reaches
        // alice's signed-in session as an incoming chat message.
        val stanza = Message(JidCreate.entityBareFrom("alice@localhost"), Message.Type.chat)
        stanza.body = text
        stanza.addExtension(SmsInvitationExtension()) // an unencrypted text travels as an SMS invitation
        // Asks alice's client for a delivery receipt. The listener below counts down only for a
        // receipt carrying this stanza's id.
        DeliveryReceiptRequest.addTo(stanza)
        val acknowledged = CountDownLatch(1)
        DeliveryReceiptManager.getInstanceFor(bob.connection).addReceiptReceivedListener { _, _, id, _ ->
            if (id == stanza.stanzaId) acknowledged.countDown()
        }
        bob.connection.sendStanza(stanza)

        // A receipt within 60 seconds shows the message was received and acknowledged. Only then
        // is the list checked for the text.
        assertTrue(acknowledged.await(60, TimeUnit.SECONDS))
        bob.logout()
        waitUntil { text in texts(activity.findViewById(com.meltarix.portal.mobilemessenger.library.R.id.message_list_view), com.meltarix.portal.mobilemessenger.library.R.id.chat_cell) }
    }

    @Test
    fun smsChatNamesTheContactInItsHeaderAndInTheDialogOfTheInvitationTheServerRefused() {
        // Writes the contact straight into the database. SENT_TO_SERVER is set to 1, and the phone
        // number becomes the chat name opened below.
        Database(app).writableDatabase.apply {
            execSQL("INSERT INTO USERS (RAW_CONTACT_ID, NAME) VALUES (?, ?)", arrayOf("7", "Carol Clark"))
            execSQL("INSERT INTO USER_DETAILS (RAW_CONTACT_ID, PHONE_NUMBER, SENT_TO_SERVER) VALUES (?, ?, 1)", arrayOf("7", "015112345678"))
        }
        val activity = chatWithBobSignedIn("015112345678")
        waitUntil { "Carol Clark gets your messages by SMS." in texts(activity.findViewById(R.id.message_list_view), R.id.chat_header) }

        // a number that is no international one: the server's invitation service answers bad-request
        activity.findViewById<EditText>(R.id.chat_message_edit_text).setText("Join me")
        activity.findViewById<View>(R.id.btnSend).performClick()
        // The dialog text names the contact found by the phone number, which shows the server's
        // refusal was mapped to that chat's contact.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ==
            "The invitation could not be sent: the phone number of Carol Clark is not valid." }
    }

    /** alice signed in at prosody with bob's chat (or [name]'s) open, shown online (priority 0), so the server routes bob's messages here. */
    private fun chatWithBobSignedIn(name: String = "bob@localhost"): ChatActivity {
        // The order matters here. Credentials and online state are set before the module is
        // injected. The presence listener is installed before the activity is built. Then the test
        // waits for alice's presence to be seen.
        prosodyUp()
        component.messengerSettings.token = "secret"
        component.messengerSettings.isOnlineStateEnabled = true
        component.inject(MessengerModule.INSTANCE)
        // Registering the module's app state listener lets the activity's lifecycle reach it, as
        // it would in a running app.
        app.registerActivityLifecycleCallbacks(MessengerModule.INSTANCE.appStateListener)
        // This must happen before the activity is built, because the listener only hooks
        // connections created after it is added.
        val shownOnline = aliceShownOnline()
        // The true argument creates the chat if it does not exist yet.
        val chat = component.chatDataManager.loadChat(name, Chat.TYPE_USER, true)
        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.showChat(app, chat.id)).setup().get()
        // Returns only once the server has shown alice online, so messages sent to her afterwards
        // are routed to this session.
        waitUntil { shownOnline.count == 0L }
        return activity
    }

    @Test
    fun messageTypedOnTheChatScreenReachesBobWhoseOwnKeysDecryptIt() {
        prosodyUp()
        val bob = bobOnline("keys")
        val bobsKeys = BobsKeys(app, bob)
        val ns = "urn:1and1:xmpp:encrypted"
        // Both collectors are created before the chat opens, so no encrypted stanza from alice is
        // missed. One collector catches the keyblock messages, the other the text messages, both
        // in the ns namespace.
        val keyblocks = bob.connection.createStanzaCollector { it is Message && it.hasExtension("keyblock", ns) }
        val texts = bob.connection.createStanzaCollector { it is Message && it.hasExtension("text", ns) }
        val activity = chatWithBobSignedIn()

        val typed = "Yes, Sunday at ten ${System.currentTimeMillis()}"
        activity.findViewById<EditText>(R.id.chat_message_edit_text).setText(typed)
        activity.findViewById<View>(R.id.btnSend).performClick()

        var message: Message? = null
        // pollResult returns null until a text message has arrived, so the loop keeps polling.
        waitUntil { message = texts.pollResult(); message != null }
        // The keyblock message is taken once the text has arrived. The !! fails the test if none
        // was collected.
        val keyblock = keyblocks.pollResult<Message>()!!.getExtension<KeyblockExtension>("keyblock", ns).keyblock
        // bob's own keys turn the keyblock and the text extension back into exactly what was typed
        // on alice's screen.
        assertEquals(typed, bobsKeys.decrypt(keyblock, message!!.getExtension("text", ns)))
        bob.logout()
    }

    @Test
    fun bobsProfileOpenedFromTheChatMenuShowsHisNickname() {
        prosodyUp()
        // Bob's session sets the nickname and logs out before alice connects, so the profile
        // screen has to fetch it from the server.
        val bob = prosodySession("bob", "profile")
        // The timestamp makes this nickname differ from those left on the server by earlier runs.
        val nickname = "Bobby ${System.currentTimeMillis()}"
        XMPPProfileBackend(bob).updateProfile(ProfileUpdateTO.UpdateBuilder.create("bob@localhost").updateNickname(nickname).build())
        bob.logout()
        val activity = chatWithBobSignedIn()

        shadowOf(activity).clickMenuItem(R.id.user_profile)
        // The intent that the menu click started is used to build the profile activity.
        val profile = Robolectric.buildActivity(LibProfileActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil { profile.findViewById<TextView>(R.id.user_info_nickname)?.text?.toString() == nickname }
    }

    @Test
    fun chatHeaderShowsWhenBobWasLastOnlineAfterHeWentOffline() {
        prosodyUp()
        // Taken before bob goes online and offline, so it bounds from below the time his logout is
        // recorded.
        val before = System.currentTimeMillis()
        bobOnline("last").logout()
        val activity = chatWithBobSignedIn()

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // The header subtitle starts with the last online label and ends with a time of day
        // formatted with FORMAT_SHOW_TIME.
        fun shows(time: Long) = toolbar.subtitle?.toString().orEmpty().let {
            it.startsWith(app.getString(R.string.msg_chat_status_last_online)) && it.endsWith(DateUtils.formatDateTime(app, time, DateUtils.FORMAT_SHOW_TIME))
        }
        // Either bound may match once the minute has rolled over. For example, if the test starts
        // at 10:59:59.9 and the header shows 11:00, the check against the current time matches.
        waitUntil { shows(before) || shows(System.currentTimeMillis()) }
    }

    /**
     * Runs build/prosody.sh and requires exit code 0 before the test goes on.
     */
    private fun prosodyUp() = assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())

    /** Counts down once the server shows a session of alice's created from now on as online (priority 0). */
    private fun aliceShownOnline() = CountDownLatch(1).also { shown ->
        XMPPConnectionRegistry.addConnectionCreationListener { connection ->
            connection.addAsyncStanzaListener({ shown.countDown() }) {
                // Matches only a presence from alice's bare JID with priority 0. Other stanzas do
                // not count the latch down.
                it is Presence && it.from?.asBareJid()?.toString() == "alice@localhost" && it.priority == 0
            }
        }
    }

    @Test
    fun imageButtonOpensTheMediaPicker() {
        // Grants the storage permission before the screen is built.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val chat = component.chatDataManager.loadChat("bob@localhost", Chat.TYPE_USER, true)
        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.showChat(app, chat.id)).setup().get()

        activity.findViewById<View>(com.meltarix.portal.mobilemessenger.library.R.id.imgSelectImage).performClick()
        // The picker is built from the intent the button started, then polled until its empty view
        // shows the no photos text.
        val picker = Robolectric.buildActivity(MediaPickerActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        // the device holds no photos: the photos tab says so
        val empty = app.getString(com.meltarix.portal.mobilemessenger.library.R.string.msg_mediapicker_photos_empty)
        waitUntil { picker.findViewById<TextView>(com.meltarix.portal.mobilemessenger.library.R.id.media_empty_view)?.text?.toString() == empty }
    }

    @Test
    fun pictureMessageShowsItsPictureRowAndOpensTheFullPicture() {
        // Sets the file provider's authority to the app's package name before any file of the
        // module is shared.
        CryptoFileProvider.initAuthority(app.packageName) // as the module's start by its host does
        // bob's picture as the program keeps a received one: a file message whose thumbnail and original the file
        // exchange has downloaded, each encrypted into the module's cache
        val jpeg = java.io.ByteArrayOutputStream().also {
            // A 64 by 48 red bitmap compressed to JPEG at quality 90. The same bytes serve as both
            // the thumbnail and the original.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        val files = listOf(XFile.FileType.THUMBNAIL, XFile.FileType.ORIGINAL).map { fileType ->
            val stored = File(component.localCacheManager().directoryCachedFiles, "${fileType.string}_remote.encrypted")
            component.cryptoHelper.encryptLocalStorage(jpeg.inputStream(), stored)
            // Each file gets a random file id and points at its encrypted local copy, so nothing
            // needs downloading.
            XFile(null, fileId = UUID.randomUUID().toString(), type = fileType, mimeType = "image/jpeg", localFile = stored.absolutePath)
        }
        val picture = message("m-3", "bob@localhost", "alice@localhost", "", 3000).apply {
            // A file message carries no text: the picture comes from its two files.
            message = null; type = ChatMessage.Type.FILE; mimeType = "image/jpeg"; this.files = files
        }
        component.messageDataManager.storeMessage("bob@localhost", picture)
        val chat = component.chatDataManager.loadChat("bob@localhost")!!
        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.showChat(app, chat.id)).setup().get()

        // Picasso hands its results over in batches 200 ms apart: the clock moves on while waiting
        val list = activity.findViewById<View>(com.meltarix.portal.mobilemessenger.library.R.id.message_list_view)
        fun shown(view: View?) = (view as? ImageView)?.drawable as? BitmapDrawable
        // Each poll moves the main looper on by 250 ms, longer than the 200 ms between Picasso's
        // batches, so every pass can deliver a waiting result.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); shown(list.findViewById(com.meltarix.portal.mobilemessenger.library.R.id.chat_image)) != null }
        // the row shows the thumbnail, cut to the chat's thumbnail height
        val row = list.findViewById<ImageView>(com.meltarix.portal.mobilemessenger.library.R.id.chat_image)
        // The thumbnail is 48 pixels tall, yet the shown bitmap must have the height of
        // fileMessageImageHeight. That shows the row scaled it.
        assertEquals(app.resources.getDimensionPixelSize(com.meltarix.portal.mobilemessenger.library.R.dimen.fileMessageImageHeight), shown(row)!!.bitmap.height)

        // tapping it opens the full picture
        row.performClick()
        // The full picture screen is built from the intent the tap started, and polled in the same
        // way until its image view shows a bitmap.
        val full = Robolectric.buildActivity(PictureActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); shown(full.findViewById(com.meltarix.portal.mobilemessenger.library.R.id.picture)) != null }
    }

    @Test
    fun videoDownloadLeftByTheChatScreenCanBeAskedForAgain() {
        // the screen that asked for the video goes before its download ends
        val started = CountDownLatch(1)
        val finish = CountDownLatch(1)
        // The file exchange is replaced by one whose download blocks. It signals started, then
        // waits on finish before returning the file it was given.
        val exchange = object : FileExchangeUseCase(null, null, null, null) {
            override fun downloadFile(protocol: Protocol?, origin: String?, fileToDownload: XFile?) = fileToDownload.also { started.countDown(); finish.await() }
        }
        val transfers = FileTransferManager(null, null, exchange, null, null)
        // The message id 5 is the id checked for an ongoing download at the end.
        val video = ChatMessage().apply { id = 5; type = ChatMessage.Type.FILE; files = listOf(XFile(null, type = XFile.FileType.ORIGINAL)) }
        // Runs the download on an io thread, so this thread can unsubscribe while downloadFile is
        // blocked.
        val download = transfers.downloadOriginal(video).subscribeOn(Schedulers.io()).subscribe()
        // Waits until downloadFile has been entered, so the unsubscribe happens mid-download.
        started.await()
        download.unsubscribe()
        // Lets the blocked download return after its subscriber has gone.
        finish.countDown()
        // The in-progress mark for message 5 has to clear even though no one was still subscribed.
        // Otherwise the original could not be asked for again.
        waitUntil { !transfers.isOriginalDownloadInProgress(5) }
    }
}
