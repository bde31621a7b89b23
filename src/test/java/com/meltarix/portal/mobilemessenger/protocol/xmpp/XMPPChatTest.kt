/*
 * Runs two real XMPP sessions, alice and bob, against a local server that a build script starts
 * once for the class, and checks three things: a chat message round trip with its receipt, a
 * typing indication, and the message sender's guard against a second send. Each User wires the
 * program's plugins into its own XMPPProtocol over a proxy MessageDataManager. The proxy records
 * stores and updates in blocking queues, so the tests poll those queues with a 60-second timeout
 * instead of sleeping. Plugins and the listener are added before connecting, and login blocks on a
 * latch until loggedIn fires. Both sessions log out after every test.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp

import com.meltarix.portal.mobilemessenger.DisconnectReason
import com.meltarix.portal.mobilemessenger.ProtocolListener
import com.meltarix.portal.mobilemessenger.crypto.KeyblockManager
import com.meltarix.portal.mobilemessenger.data.ChatMessage
import com.meltarix.portal.mobilemessenger.files.MimeTypeHandler
import com.meltarix.portal.mobilemessenger.data.TypingIndication
import com.meltarix.portal.mobilemessenger.gateway.data.MessageDataManager
import com.meltarix.portal.mobilemessenger.gateway.messaging.XMPPMessageDeliveredAcknowledger
import com.meltarix.portal.mobilemessenger.gateway.messaging.XMPPMessageSender
import com.meltarix.portal.mobilemessenger.protocol.ChatIndicationsPlugin
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.invite.packet.SmsInvitationExtension
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory

/** Chat over XMPP against the prosody of build/prosody.sh (users alice, bob on localhost:5223). */
@RunWith(RobolectricTestRunner::class)
class XMPPChatTest {

    companion object {
        /**
         * Runs the build script before any test and fails the whole class unless the script exits
         * with 0; inheritIO puts its output in the test log.
         */
        @BeforeClass
        @JvmStatic
        fun startProsody() = assertEquals(0, ProcessBuilder("bash", "build/prosody.sh").inheritIO().start().waitFor())
    }

    /** One signed-in user: its protocol with the program's plugins, and what reached its message store. */
    private class User(name: String) {
        /**
         * Gets the last argument of each storeMessage call, which is the message the processor
         * persists when it arrives.
         */
        val stored = LinkedBlockingQueue<ChatMessage>()
        /**
         * Collects every message passed to updateMessage, in call order, so a test can watch one
         * message move through its states.
         */
        val updated = LinkedBlockingQueue<ChatMessage>()
        /**
         * Filled only by the protocol listener's receivedChatMessage below.
         */
        val received = LinkedBlockingQueue<ChatMessage>()
        /**
         * Tests seed this map so that loadMessageByMessageId can return the very object a receipt
         * or acknowledgement refers to; an id not in the map yields null.
         */
        val byMessageId = ConcurrentHashMap<String, ChatMessage>()
        /**
         * Answers three methods by name and nothing else: any other call returns false when its
         * return type is primitive boolean, and null otherwise.
         */
        val store = Proxy.newProxyInstance(MessageDataManager::class.java.classLoader, arrayOf(MessageDataManager::class.java)) { _, m, args ->
            when (m.name) {
                "storeMessage" -> stored.add(args.last() as ChatMessage)
                "loadMessageByMessageId" -> byMessageId[args[1]]
                "updateMessage" -> updated.add(args[0] as ChatMessage).let { null }
                else -> if (m.returnType == java.lang.Boolean.TYPE) false else null
            }
        } as MessageDataManager
        val protocol = XMPPProtocol(SocketFactory.getDefault()) { _, _ -> true }
        /**
         * Kept as a field so the typing test can subscribe to bob's indications and send through
         * alice's.
         */
        val indications = ChatIndicationsPlugin(XMPPTypingIndicationsBackend(protocol))

        init {
            // Released by loggedIn; the init block waits on it after calling login.
            val online = CountDownLatch(1)
            protocol.addPlugin(indications)
            protocol.addPlugin(XMPPChatMessageProcessor(protocol, store))
            protocol.addPlugin(XMPPMessageDeliveredAcknowledger(protocol, store))
            protocol.addProtocolListener(object : ProtocolListener {
                override fun receivedGroupChatMessage(chatMessage: ChatMessage) = Unit
                override fun receivedChatMessage(chatMessage: ChatMessage) { received.add(chatMessage) }
                override fun loggedIn() = online.countDown()
                override fun connected() = Unit
                override fun disconnected(reason: DisconnectReason?) = Unit
            })
            protocol.connect("localhost", "127.0.0.1", 5223)
            protocol.login(name, "secret", "test")
            // check throws an IllegalStateException naming the user if login does not complete
            // within 60 seconds, which aborts creation of the test instance.
            check(online.await(60, TimeUnit.SECONDS)) { "$name not signed in" }
            // Sends available presence only once login is complete; the lambda supplies the
            // current time as the presence clock.
            XMPPPresenceBackend(protocol) { System.currentTimeMillis() }.sendAvailableForegroundPresence()
            // parses incoming messages; its key exchange (server key service) is not reached by plain-body messages
            protocol.addPlugin(KeyblockManager(null, null, store, null, null, null, null, MimeTypeHandler()))
        }
    }

    /**
     * Both users are built for each test instance, so every test gets two fresh logins and waits
     * until both are signed in.
     */
    private val alice = User("alice")
    private val bob = User("bob")

    @After
    fun logout() {
        alice.protocol.logout()
        bob.protocol.logout()
    }

    @Test
    fun messageIsReceivedAndItsDeliveryReceiptComesBack() {
        // Alice's own copy of the outgoing message, in state SENT; seeding byMessageId under m-1
        // lets alice's plugins load and update exactly this object.
        val sent = ChatMessage().apply { messageId = "m-1"; state = ChatMessage.State.SENT }
        alice.byMessageId["m-1"] = sent
        val stanza = Message(JidCreate.entityBareFrom("bob@localhost"), Message.Type.chat)
        stanza.stanzaId = "m-1"
        stanza.body = "Hello Bob"
        stanza.addExtension(SmsInvitationExtension())
        DeliveryReceiptRequest.addTo(stanza)
        // The stanza goes straight out on alice's connection, so XMPPMessageSender plays no part
        // in this test.
        alice.protocol.connection.sendStanza(stanza)

        // poll returns null on timeout, and !! turns that into a test failure.
        val received = bob.received.poll(60, TimeUnit.SECONDS)!!
        assertEquals("Hello Bob", received.message)
        assertEquals("alice@localhost", received.from)
        // Bob's side reports the incoming message as DELIVERED, because the stanza requested a
        // receipt.
        assertEquals(ChatMessage.State.DELIVERED, received.state)
        // The stanza id becomes the stored message's messageId on bob's side.
        assertEquals("m-1", bob.stored.poll(60, TimeUnit.SECONDS)!!.messageId)

        // the server's archive ack marks it sent first, then bob's receipt acknowledges it
        val acknowledged = generateSequence { alice.updated.poll(60, TimeUnit.SECONDS) }.first { it.state == ChatMessage.State.DELIVERY_ACKNOWLEDGED }
        // generateSequence stops at the first null poll, so a 60-second timeout ends the sequence
        // and first throws NoSuchElementException; earlier updates, such as the SENT from the
        // archive ack, are skipped. The equality check confirms that the update acted on the
        // seeded object.
        assertEquals(sent, acknowledged)
    }

    @Test
    fun typingIndicationReachesPeer() {
        val typing = LinkedBlockingQueue<TypingIndication>()
        // Subscribes before alice sends, so the indication cannot arrive unobserved.
        bob.indications.typingIndicationsObservable.subscribe { typing.add(it) }
        alice.indications.sendIndication(TypingIndication.Indication.COMPOSING, ChatMessage.ChatType.USER, "bob@localhost")

        val indication = typing.poll(60, TimeUnit.SECONDS)!!
        assertEquals(TypingIndication.Indication.COMPOSING, indication.type)
        // The sender comes out as a bare JID, with no resource.
        assertEquals("alice@localhost", indication.from)
    }

    @Test
    fun fileSendOfAMessageStillBeingSentLeavesItBeingSent() {
        // Uses a second protocol that is never connected; only alice's store is shared with the
        // session above.
        val sender = XMPPMessageSender(XMPPProtocol(SocketFactory.getDefault()) { _, _ -> true }, alice.store, null, null, null)
        val message = ChatMessage().apply { id = 1; chatType = ChatMessage.ChatType.USER }
        sender.sendMessage(message) // its send is on its way, not yet run
        assertNull(sender.sendFileMessage("bob@localhost", message).get()) // skipped
        assertNull(sender.sendMessage(message).get()) // skipped too: the first send still holds the message
    }
}
