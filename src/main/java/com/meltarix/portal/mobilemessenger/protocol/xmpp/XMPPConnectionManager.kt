package com.meltarix.portal.mobilemessenger.protocol.xmpp

import com.meltarix.portal.mobilemessenger.Callback
import com.meltarix.portal.mobilemessenger.DisconnectReason
import com.meltarix.portal.mobilemessenger.data.ChatMessage
import com.meltarix.portal.mobilemessenger.data.XFile
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils
import com.meltarix.portal.mobilemessenger.protocol.BuddyListener
import com.meltarix.portal.mobilemessenger.protocol.Contact
import com.meltarix.portal.mobilemessenger.protocol.PushTokenListener
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.agenda.AgendaManager
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.fileexchange.FileExchangeManager
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.push.RegisterManager

import java.io.IOException
import java.net.InetAddress
import java.util.ArrayList
import java.util.concurrent.Executors

import javax.net.SocketFactory
import javax.net.ssl.HostnameVerifier

import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.ConnectionConfiguration
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.SmackConfiguration
import org.jivesoftware.smack.chat.ChatManager
import org.jivesoftware.smack.filter.MessageTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.sasl.SASLErrorException
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration
import org.jivesoftware.smackx.ping.PingManager
import org.jivesoftware.smackx.receipts.DeliveryReceipt
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.parts.Resourcepart
import org.jxmpp.stringprep.XmppStringprepException

/**
 * Class to handle the connection with XMPP.
 * Most methods begin with a check of the current state.
 */
open class XMPPConnectionManager
/**
 * Constructor.
 *
 * @param connectionFactory the connection factory.
 * @param hostnameVerifier to verify socket to ip addresses mapping for tls connections.
 * @param eventQueue        for marshalling of XMPP events.
 */
constructor(private val connectionFactory: SocketFactory, private val hostnameVerifier: HostnameVerifier, private val eventQueue: XMPPEventQueue) {
    /**
     * Need a reference to the used extension for sending ping messages.
     */
    internal var pingManager: PingManager? = null
    var connection: AbstractXMPPConnection? = null
    /**
     * Gets the state of the connection.
     *
     * @return [ConnectionState]
     */
    /**
     * Sets the state of the connection.
     *
     * @param state [ConnectionState]
     */
    var state: ConnectionState = ConnectionState.OFFLINE
        set(state) {
            // The event queue is notified only on a real transition, so setting the same state
            // twice raises no event.
            val changed = this.state != state
            if (changed) {
                LogUtils.d(LOG_TAG, "Changing state from " + this.state + " to " + state)
            }
            field = state
            if (changed) {
                eventQueue.stateChanged()
            }
        }
    /**
     * Gets the reason that caused the disconnect.
     *
     * @return [DisconnectReason]
     */
    /**
     * Sets the reason that caused the disconnect.
     *
     * @param reason [DisconnectReason]
     */
    var disconnectReason = DisconnectReason.UNKNOWN
    /**
     * Sends a ping package.
     *
     * @throws IOException
     */
    fun sendPing() {
        // Throws IllegalStateException unless ONLINE, and does nothing when login has not yet
        // created pingManager.
        expectState(ConnectionState.ONLINE)
        try {
            pingManager?.pingMyServer()
        } catch (e: Exception) {
            throw IOException(e)
        }
    }
    /**
     * Acknowledges message receipt
     *
     * @param message incoming message
     * @throws IOException
     */
    fun sendDeliveredAcknowledgement(message: ChatMessage) {
        expectState(ConnectionState.ONLINE)
        // The !! throws NullPointerException for a message without an ID before any stanza is
        // built.
        LogUtils.d(LOG_TAG, "Acknowledging message with ID " + message.messageId!!)
        val receipt = Message(JidCreate.entityBareFrom(message.from), Message.Type.normal)
        val deliveryReceipt = DeliveryReceipt(message.messageId)
        receipt.addExtension(deliveryReceipt)

        try {
            connection?.sendStanza(receipt)
        } catch (e: Exception) {
            // The cause is not attached, so only this message reaches the caller.
            throw IOException("Sending of delivery receipt failed due to a connection error.")
        }

    }
    /**
     * Registers push token on xmpp server for current user.
     *
     * @param token     token to be registred with.
     * @param mode      defines for what application is this token.
     * @param pushTokenListener optional listener for push token registration status.
     */
    fun registerPushToken(token: String?, mode: String?, pushTokenListener: PushTokenListener?) {
        expectState(ConnectionState.ONLINE)
        val registerManager = RegisterManager(connection)
        val response = registerManager.register(token, mode)
        // A null listener means the register response is ignored; only ERROR_BAD_TOKEN reports
        // true, every other non-OK response reports false.
        pushTokenListener?.let { listener ->
            when (response) {
                RegisterManager.RegisterResponse.OK -> listener.registerPushTokenSuccess()
                RegisterManager.RegisterResponse.ERROR_BAD_TOKEN -> listener.registerPushTokenError(true)
                else -> listener.registerPushTokenError(false)
            }
        }
    }
    fun executeOnBackgroundThread(runnable: Runnable){
        // The executor is shared through the companion object, so work from every instance runs
        // one task at a time in submission order.
        executor.execute(runnable)
    }
    /**
     * Initializes a Sms registration for the current user.
     */
    fun registerSms(callback: Callback<Void, Throwable>) {
        expectState(ConnectionState.ONLINE)
        val registerManager = RegisterManager(connection)
        try {
            registerManager.registerSms()
            callback.onSuccess(null)
        } catch (throwable: Throwable) {
            callback.onError(throwable)
        }
    }
    /**
     * Adds the given contacts to the contact list of the authenticated user on the XMPP server.
     *
     * @param contacts [List] of contacts to add.
     * @param buddyListener listener that receives the result from a successful operation.
     */
    fun addContacts(contacts: List<Contact>, buddyListener: BuddyListener) {
        expectState(ConnectionState.ONLINE)
        try {
            val agendaManager = AgendaManager(connection)
            val buddyResult = agendaManager.addContacts(contacts)
            buddyListener.onSuccess(buddyResult.version, buddyResult.buddyList)
        } catch (e: IOException) {
            buddyListener.onError(e)
        }
    }
    /**
     * Get the [List] of asynchronously retrieved contacts.
     *
     * @param version staleVersion
     * @param remoteVersion remoteVersion
     * @param buddyListener         listener to forward result and error to.
     */
    fun getContacts(version: String?, remoteVersion: String?, buddyListener: BuddyListener) {
        expectState(ConnectionState.ONLINE)
        try {
            var actualRemoteVersion = remoteVersion

            // Without a known remote version one extra round trip asks the server for it, which
            // needs a logged-in user.
            if (actualRemoteVersion == null) {
                if (connection?.getUser() == null) {
                    throw NoConnectionException("User unavailable")
                }
                val agendaManager = AgendaManager(connection)
                actualRemoteVersion = agendaManager.requestVersion()
            }

            // Matching versions mean the local list is current, so the listener gets a null list
            // and no buddy request is sent.
            if (version != null && version == actualRemoteVersion) {
                buddyListener.onSuccess(actualRemoteVersion, null)
                return
            }
            val agendaManager = AgendaManager(connection)

            val buddyResult = agendaManager.requestBuddies()

            buddyListener.onSuccess(buddyResult.version, buddyResult.buddyList)
        } catch (e: Exception) {
            buddyListener.onError(e)
        }

    }
    /**
     * Retrieves upload urls for files. This is the first step after creating the XMessage and before uploading each file
     * to object storage.
     *
     * @param files            List of xfiles
     * @param from             sender
     * @param uploadUrlsListener      listener to forward result and error to.
     */
    fun getUploadUrlsForFiles(files: List<XFile>, from: String, uploadUrlsListener: Callback<List<XFile>, Throwable>) {
        expectState(ConnectionState.ONLINE)
        try {
            val fileExchangeManager = FileExchangeManager(connection)
            val responseStanza = fileExchangeManager.requestUploadUrls(files, from)
            val receivedUploadInfos = responseStanza.files
            // A count mismatch fails the whole batch before any file is changed.
            if (files.size != receivedUploadInfos.size) {
                throw Exception("Incorrect number of XFile received")
            }
            // Files are matched by fileId, not by position, so the response may come in any order;
            // uploadedChunks is reset to 0 for each matched file.
            for (requestedFile in files) {
                for (receivedFile in receivedUploadInfos) {
                    if (requestedFile.fileId == receivedFile.fileId) {
                        requestedFile.chunked = receivedFile.chunked
                        requestedFile.chunkSize = receivedFile.chunkSize
                        requestedFile.uploadUrl = receivedFile.uploadUrl
                        requestedFile.uploadedChunks = 0
                    }
                }
            }
            // A requested file absent from the response keeps a null chunkSize or uploadUrl and
            // fails here, after earlier files were already updated.
            for (file in files) {
                if (file.chunkSize == null || file.uploadUrl == null) {
                    throw Exception("Chunksize or uploadurl missing")
                }
            }
            uploadUrlsListener.onSuccess(files)
        } catch (exception: Exception) {
            uploadUrlsListener.onError(exception)
        }

    }
    /**
     * Retrieves download urls for one file.
     *
     * @param file      [XFile] to get the download url for.
     * @param from      the [ChatMessage] from.
     * @return [XFile] including its downUrl
     * @throws IOException
     */
    fun getDownloadUrlForFile(file: XFile, from: String): XFile {
        expectState(ConnectionState.ONLINE)
        try {
            val fileExchangeManager = FileExchangeManager(connection)
            val responseStanza = fileExchangeManager.requestDownloadUrls(listOf(file), from)
            // Only the first returned entry is used; an empty response ends up as the IOException
            // below.
            file.downloadUrl = responseStanza.files[0].downloadUrl
        } catch (e: Exception) {
            throw IOException("Getting download URL for file failed")
        }

        return file
    }
    /**
     * Retrieves a download urls for files.
     *
     * @param files      [XFile] to get the download url for.
     * @param from the [ChatMessage] from.
     * @param downloadUrlsListener listener to forward result and error to.
     */
    fun getDownloadUrlsForFiles(files: List<XFile>, from: String, downloadUrlsListener: Callback<List<XFile>, Throwable>) {
        expectState(ConnectionState.ONLINE)
        try {
            val fileExchangeManager = FileExchangeManager(connection)
            val responseStanza = fileExchangeManager.requestDownloadUrls(files, from)
            val receivedDownloadInfos = responseStanza.files
            val finalFiles = ArrayList<XFile>()
            // Files are paired by position, so the response must keep request order; a shorter
            // response silently drops the trailing files, a longer one fails with an index error.
            for (i in 0 until receivedDownloadInfos.size) {
                val file = files[i]
                file.downloadUrl = receivedDownloadInfos[i].downloadUrl
                finalFiles.add(file)
            }
            downloadUrlsListener.onSuccess(finalFiles)
        } catch (e: Exception) {
            downloadUrlsListener.onError(e)
        }

    }
    @Throws(IOException::class)
    fun connect(domain: String, host: String, port: Int, connectionListener: ConnectionListener) {
        /* reset disconnectReason on every connect. */
        disconnectReason = DisconnectReason.UNKNOWN

        expectState(ConnectionState.OFFLINE)
        // Sets a process-wide Smack default of 10 seconds, affecting every connection, not just
        // this one.
        SmackConfiguration.setDefaultReplyTimeout(10000)
        val config = getConnectionConfiguration(connectionFactory, hostnameVerifier, domain, host, port)
        val tcpConnection = XMPPTCPConnection(config)
        // Stream management and resumption are both off, so a dropped stream is never resumed and
        // must be rebuilt through connect.
        tcpConnection.setUseStreamManagementResumption(false)
        tcpConnection.setUseStreamManagement(false)
        connection = tcpConnection
        connection?.addConnectionListener(connectionListener)
        // Roster and reconnection settings are applied only after connect returns; if doConnect
        // throws they are never set.
        doConnect()
        /* Disable loading of the roster on login. */
        Roster.getInstanceFor(connection).isRosterLoadedAtLogin = false
        /* Disable automatic reconnection. */
        ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection()
    }
    @Throws(IOException::class)
    private fun doConnect() {
        try {
            // On any failure the half-open connection is torn down before rethrowing, so the
            // caller always sees IOException.
            connection?.connect()
        } catch (e: IOException) {
            connection?.disconnect()
            throw e
        } catch (e: Exception) {
            connection?.disconnect()
            throw IOException("Could not connect", e)
        }

    }
    /**
     * Gets a connection configuration including factory and hostname verifier.
     *
     * @param connectionFactory to create sockets
     * @param hostnameVerifier to verify socket to ip addresses mapping .
     * @return configuration instance
     * @throws IOException
     */
    @Throws(IOException::class)
    protected open fun getConnectionConfiguration(connectionFactory: SocketFactory, hostnameVerifier: HostnameVerifier,
                                                  domain: String, host: String, port: Int): XMPPTCPConnectionConfiguration {
        val configBuilder = XMPPTCPConnectionConfiguration.builder()
        try {
            // The host name is resolved here, so a DNS failure surfaces as an
            // UnknownHostException, which is an IOException.
            configBuilder.setXmppDomain(domain).setHostAddress(InetAddress.getByName(host)).setHost(host).setPort(port)
        } catch (e: XmppStringprepException) {
            throw IOException(e)
        }

        // Port 5223 runs without STARTTLS negotiation; every other port requires TLS.
        return configBuilder.setSecurityMode(if (port == 5223) ConnectionConfiguration.SecurityMode.disabled else ConnectionConfiguration.SecurityMode.required)
                .setSocketFactory(connectionFactory)
                .setHostnameVerifier(hostnameVerifier)
                /// manually react to presence changes
                .setSendPresence(false).build()
    }
    /**
     * Logs in with the given credentials.
     *
     * @param userID        for profile
     * @param token         for profile validation
     * @param deviceResource device resource
     * @param chatListener  chat listener to receive incoming messages
     */
    @Throws(IOException::class)
    fun login(userID: String?, token: String?, deviceResource: String, chatListener: XMPPChatListener) {
        expectState(ConnectionState.WAITING_FOR_AUTH)
        // Missing credentials drop the connection and set OFFLINE instead of attempting a login.
        if (userID == null || token == null) {
            closeConnection()
            return
        }
        // Listeners are added before the login is queued so no incoming message after
        // authentication is missed.
        ChatManager.getInstanceFor(connection).addChatListener(chatListener)

        connection?.addAsyncStanzaListener(chatListener, MessageTypeFilter.GROUPCHAT)

        // Login runs on the shared background thread, so this method returns before authentication
        // succeeds or fails.
        executeOnBackgroundThread(object : Runnable {
            override fun run() {
                try {
                    /**
                     * Send login to server, may throw exception.
                     */
                    connection?.login(userID, token, Resourcepart.from(deviceResource))
                    // pingManager stays null until a login succeeds, making sendPing a no-op until
                    // then.
                    pingManager = PingManager.getInstanceFor(connection)
                } catch (e: Exception) {
                    LogUtils.e(LOG_TAG, "Exception during login: ", e)
                    if (e is SASLErrorException) {
                        val saslException = e as SASLErrorException
                        val saslError = saslException.saslFailure
                        // Only the SASL "not-authorized" failure is recorded as an invalid token;
                        // other errors leave the reason unchanged.
                        if (NOT_AUTHORIZED == saslError.saslErrorString) {
                            disconnectReason = DisconnectReason.LOGIN_ERROR_INVALID_TOKEN
                        }
                    }
                    closeConnection()

                }

            }
        })
    }
    private fun closeConnection() {
        connection?.disconnect()
        state = ConnectionState.OFFLINE
    }
    fun logout() {
        // Unlike closeConnection, state is not set here.
        connection?.disconnect()
    }

    @Throws(IllegalStateException::class)
    private fun expectState(expected: ConnectionState) {
        if (expected != state) {
            throw IllegalStateException("Expected state to be $expected, but was $state")
        }
    }
    companion object {
        private const val LOG_TAG = "XMPPConnectionManager"
        private const val NOT_AUTHORIZED = "not-authorized"

        /**
         * Single thread, so background logins and other queued work never overlap.
         */
        private var executor = Executors.newSingleThreadExecutor()
    }
}
