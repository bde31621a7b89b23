package com.meltarix.portal.mobilemessenger.library.communication

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evernote.android.job.JobManager
import com.meltarix.portal.android.lib.moduleintegrator.host.CrashReporter
import com.meltarix.portal.android.lib.moduleintegrator.host.Directories
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.lib.moduleintegrator.host.LockScreen
import com.meltarix.portal.mobilemessenger.Callback
import com.meltarix.portal.mobilemessenger.DisconnectReason
import com.meltarix.portal.mobilemessenger.ProtocolListener
import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper
import com.meltarix.portal.mobilemessenger.crypto.ECDHCryptoLib
import com.meltarix.portal.mobilemessenger.crypto.KeyblockBackend
import com.meltarix.portal.mobilemessenger.crypto.PrivatePublicKeyEncryption
import com.meltarix.portal.mobilemessenger.data.ChatMessage
import com.meltarix.portal.mobilemessenger.gateway.crypto.Curve25519Implementation
import com.meltarix.portal.mobilemessenger.gateway.crypto.MasterKeyManagerSharedPrefs
import com.meltarix.portal.mobilemessenger.library.di.components.LibComponent
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication
import com.meltarix.portal.mobilemessenger.protocol.KeyblockTO
import com.meltarix.portal.mobilemessenger.protocol.Protocol
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPKeyblockBackend
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPProtocol
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptedTextExtension
import com.meltarix.portal.mobilemessenger.util.StringUtils
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.jxmpp.jid.impl.JidCreate
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.security.SecureRandom
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory

/**
 * The messenger's own component as the host builds it (a host handing in the application, its cache as the module's
 * directories, a lock screen that never locks and a crash reporter that reports nothing), installed as the module's component.
 */
fun messengerComponent(app: Application): LibComponent {
    val directories = proxy<Directories> { app.cacheDir }
    val lockScreen = proxy<LockScreen> { false }
    val crashReporter = proxy<CrashReporter> { if (it.startsWith("is")) false else null }
    val hostApi = proxy<HostApi> {
        when (it) { "getDirectories" -> directories; "getLockScreen" -> lockScreen; "getCrashReporter" -> crashReporter; "getApplication" -> app; else -> null }
    }
    return MessengerModule.INSTANCE.createLibComponent(app, hostApi).also { MessengerModule.INSTANCE.libComponent = it }
}

private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

/** Runs the main looper until the condition holds (at most 60 s). */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        Thread.sleep(50)
    }
}

/** The texts of the text views under [view]; given an [id], of those with that id only. */
fun texts(view: View, id: Int = View.NO_ID): List<String> = when {
    view is TextView && (id == View.NO_ID || view.id == id) -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), id) }
    else -> emptyList()
}

/** The job library keeps one manager per process: a test starts from, and leaves, none. */
fun forgetJobManager() =
    JobManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

/** Counts down once the protocol has logged in at the server. */
fun loggedIn(protocol: Protocol) = CountDownLatch(1).also { latch ->
    protocol.addProtocolListener(object : ProtocolListener {
        override fun receivedGroupChatMessage(chatMessage: ChatMessage) = Unit
        override fun receivedChatMessage(chatMessage: ChatMessage) = Unit
        override fun loggedIn() = latch.countDown()
        override fun connected() = Unit
        override fun disconnected(reason: DisconnectReason?) = Unit
    })
}

/** A session of [user]'s own at prosody (beside the program's), logged in under [resource]. */
fun prosodySession(user: String, resource: String): XMPPProtocol {
    val session = XMPPProtocol(SocketFactory.getDefault()) { _, _ -> true }
    val loggedIn = loggedIn(session)
    session.connect("localhost", "127.0.0.1", 5223)
    session.login(user, "secret", resource)
    assertTrue(loggedIn.await(60, TimeUnit.SECONDS))
    return session
}

/** bob, logged in on his own connection and online, so what is sent to his bare JID reaches him. */
fun bobOnline(resource: String): XMPPProtocol =
    prosodySession("bob", resource).also { it.connection.sendStanza(Presence(Presence.Type.available)) }

/** Signs the program out at once rather than after the holder's idle timeout, so no connection outlives the test (a
 *  left one logs in again and takes a later test's session off the server). A login still under way ends first: a
 *  disconnect sent while it runs is a no-op, and the login then goes on without the test. Where none succeeds within
 *  the wait, the program is shut down all the same, which stops its retries. */
fun signOut(component: LibComponent) {
    val holder = component.serverCommunicatorHolder
    val communication = holder.acquireServerCommunication() ?: return
    runCatching { waitUntil { communication.isServiceLoggedIn } }
    communication.disconnect()
    runCatching { waitUntil { communication.connectionState == ServerCommunication.ConnectionState.OFFLINE } }
    communication.shutdown()
    holder.releaseServerCommunication(null)
}

/** What the program's backend call hands its callback (at most 60 s). */
fun <T> answer(call: (Callback<T, Exception>) -> Unit): T = CompletableFuture<T>().also { result ->
    call(object : Callback<T, Exception> {
        override fun onSuccess(response: T) { result.complete(response) }
        override fun onError(error: Exception?) { result.completeExceptionally(error ?: Exception("no answer")) }
    })
}.get(60, TimeUnit.SECONDS)

/** bob's key pair, kept as the program keeps its own, and published over his [session] as the program publishes it at
 *  sign-in: what alice's program encrypts for bob, and bob for alice, as the program does. */
class BobsKeys(app: Application, private val session: XMPPProtocol) {
    private val ecdh = ECDHCryptoLib(Curve25519Implementation())
    private val keys = PrivatePublicKeyEncryption(CryptoHelper(MasterKeyManagerSharedPrefs(app.getSharedPreferences("bob", 0), ecdh), ecdh, app.getDir("bob", 0)), ecdh)
    private val backend = XMPPKeyblockBackend(session, null)

    init {
        answer<Void?> { backend.sendPublicKey(keys.publicKey, it) }
    }

    /** The [text] alice sent with the [keyblock]: bob opens his key of the keyblock with alice's key from the server,
     *  and the text with the keyblock's keys. */
    fun decrypt(keyblock: KeyblockTO, text: EncryptedTextExtension): String {
        assertEquals(keyblock.id, text.keyblock)
        val key = keyblock.keys.single { it.receiverJid == "bob@localhost" }
        val alicesKey = answer<KeyblockBackend.PublicKeyResponse> { backend.requestPublicKey("alice@localhost", StringUtils.decodeBase64(key.senderKeyId), it) }
        val secret = keys.generateSharedSecret("alice@localhost", "bob@localhost", alicesKey.publicKey)
        val opened = keys.decryptBytes(StringUtils.decodeBase64(key.ciphertext), StringUtils.decodeBase64(key.iv), StringUtils.decodeBase64(key.mac), secret.secret, secret.macKey)
        return keys.decryptString(text.encryptedText, opened.copyOf(32), opened.copyOfRange(32, 64))
    }

    /** [text] to alice's [group] (room JID), as the program sends it: a keyblock whose key for alice her public key
     *  [alicesKeyId] opens, once the server has it, then the text encrypted with the keyblock's keys. */
    fun sendToGroup(group: String, text: String, alicesKeyId: ByteArray) {
        var alicesKey: KeyblockBackend.PublicKeyResponse? = null
        waitUntil {
            alicesKey = runCatching { answer<KeyblockBackend.PublicKeyResponse> { backend.requestPublicKey("alice@localhost", null, it) } }.getOrNull()
            alicesKey?.publicKeyId.contentEquals(alicesKeyId)
        }
        val secret = keys.generateSharedSecret("bob@localhost", "alice@localhost", alicesKey!!.publicKey)
        val opened = ByteArray(64).also { SecureRandom().nextBytes(it) }
        val sealed = keys.encryptBytes(opened, secret.secret, secret.macKey)
        val keyblock = KeyblockTO(StringUtils.toBase64(ByteArray(16).also { SecureRandom().nextBytes(it) }))
        keyblock.addKey(KeyblockTO.Key().apply {
            receiverJid = "alice@localhost"; receiverKeyId = StringUtils.toBase64(alicesKeyId); senderKeyId = StringUtils.toBase64(keys.publicKeyId)
            ciphertext = sealed.encryptedDataBase64; iv = sealed.ivBase64; mac = sealed.hmacBase64
        })
        backend.sendKeyblock(group, keyblock, true)
        session.connection.sendStanza(Message(JidCreate.entityBareFrom(group), Message.Type.groupchat).apply {
            body = "DUMMY_MESSAGE_BODY"
            addExtension(EncryptedTextExtension(keyblock.id, keys.encryptString(text, opened.copyOf(32), opened.copyOfRange(32, 64))))
        })
    }
}
