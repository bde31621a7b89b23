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
import com.meltarix.portal.mobilemessenger.DisconnectReason
import com.meltarix.portal.mobilemessenger.ProtocolListener
import com.meltarix.portal.mobilemessenger.data.ChatMessage
import com.meltarix.portal.mobilemessenger.library.di.components.LibComponent
import com.meltarix.portal.mobilemessenger.library.service.ServerCommunication
import com.meltarix.portal.mobilemessenger.protocol.Protocol
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPProtocol
import org.jivesoftware.smack.packet.Presence
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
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
