/*
 * Presents an SSLSocket that forwards each overridden call to a wrapped SSLSocket, except that its
 * input stream is passed through a LimitedSource so the bytes read can be capped. getInputStream
 * layers the wrapped stream as an okio source, then the byte counter, then an okio buffer, and
 * turns that back into an InputStream. Writes, handshakes, TLS parameters and socket options go
 * straight to the wrapped socket, so this object keeps no connection state of its own beyond the
 * limit.
 */
package com.meltarix.portal.ogparser.downloader

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.SocketAddress
import java.nio.channels.SocketChannel

import javax.net.ssl.HandshakeCompletedListener
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocket

import okio.buffer
import okio.source

/**
 * socketDataLimit is the byte cap given to each LimitedSource, and wrappedSSLSocket owns the real
 * connection and receives every forwarded call.
 */
internal class RestrictedSizeSSLSocket(
        val socketDataLimit: Long,
        val wrappedSSLSocket: SSLSocket
) : SSLSocket() {

    /**
     * Each call builds a fresh LimitedSource, so two calls give two independent counters that each
     * start at zero. With a limit of 1048576 and 1048000 bytes already counted on one stream, a
     * read returning 8192 bytes brings the total to 1056192 and throws.
     */
    @Throws(IOException::class)
    override fun getInputStream(): InputStream {
        val input = wrappedSSLSocket.getInputStream().source()
        // every read on the socket is counted against the data limit
        val wrappedInput = LimitedSource(input, socketDataLimit).buffer()
        // The buffer may pull more bytes from the socket than the caller asked for, and those
        // bytes count against the limit as soon as they are read.
        return wrappedInput.inputStream()
    }

    //@formatter:off
    override fun setEnableSessionCreation(value: Boolean) = wrappedSSLSocket.setEnableSessionCreation(value)
    /**
     * From here on each member is a one-line pass-through to the wrapped socket; none of them is
     * counted or limited, and nullable results pass on whatever the wrapped socket returns.
     */
    override fun getNeedClientAuth(): Boolean = wrappedSSLSocket.needClientAuth
    override fun getEnabledCipherSuites(): Array<String>? = wrappedSSLSocket.enabledCipherSuites
    override fun addHandshakeCompletedListener(listener: HandshakeCompletedListener?) = wrappedSSLSocket.addHandshakeCompletedListener(listener)
    override fun setNeedClientAuth(value: Boolean) = wrappedSSLSocket.setNeedClientAuth(value)
    override fun getSupportedCipherSuites(): Array<String>? = wrappedSSLSocket.supportedCipherSuites
    override fun setWantClientAuth(value: Boolean) = wrappedSSLSocket.setWantClientAuth(value)
    override fun getSupportedProtocols(): Array<String>? = wrappedSSLSocket.supportedProtocols
    /**
     * The handshake runs inside the wrapped socket, so its TLS traffic is not counted; the limit
     * applies only to application data read through getInputStream.
     */
    override fun startHandshake() = wrappedSSLSocket.startHandshake()
    override fun getSession(): SSLSession? = wrappedSSLSocket.session
    override fun setUseClientMode(value: Boolean) = wrappedSSLSocket.setUseClientMode(value)
    override fun setEnabledProtocols(protocols: Array<String>?) = wrappedSSLSocket.setEnabledProtocols(protocols)
    override fun setEnabledCipherSuites(cipherSuites: Array<String>?) = wrappedSSLSocket.setEnabledCipherSuites(cipherSuites)
    override fun removeHandshakeCompletedListener(listener: HandshakeCompletedListener?) = wrappedSSLSocket.removeHandshakeCompletedListener(listener)
    override fun getUseClientMode(): Boolean = wrappedSSLSocket.useClientMode
    override fun getEnableSessionCreation(): Boolean = wrappedSSLSocket.enableSessionCreation
    override fun getEnabledProtocols(): Array<String>? = wrappedSSLSocket.enabledProtocols
    override fun getWantClientAuth(): Boolean = wrappedSSLSocket.wantClientAuth
    override fun getSSLParameters(): SSLParameters? = wrappedSSLSocket.sslParameters
    override fun setSSLParameters(parameters: SSLParameters?) = wrappedSSLSocket.setSSLParameters(parameters)
    override fun getHandshakeSession(): SSLSession = wrappedSSLSocket.handshakeSession
    override fun setReuseAddress(on: Boolean) = wrappedSSLSocket.setReuseAddress(on)
    override fun isInputShutdown(): Boolean = wrappedSSLSocket.isInputShutdown
    /**
     * connect and bind act on the wrapped socket, so this object's own base socket never connects,
     * and every state query here must be forwarded to report the real connection.
     */
    override fun connect(endpoint: SocketAddress?) = wrappedSSLSocket.connect(endpoint)
    override fun connect(endpoint: SocketAddress?, timeout: Int) = wrappedSSLSocket.connect(endpoint, timeout)
    override fun setKeepAlive(on: Boolean) = wrappedSSLSocket.setKeepAlive(on)
    override fun getPort(): Int = wrappedSSLSocket.port
    override fun setSoLinger(on: Boolean, linger: Int) = wrappedSSLSocket.setSoLinger(on, linger)
    override fun getSoLinger(): Int = wrappedSSLSocket.soLinger
    override fun setTrafficClass(tc: Int) = wrappedSSLSocket.setTrafficClass(tc)
    override fun shutdownInput() = wrappedSSLSocket.shutdownInput()
    /**
     * Closing here closes the wrapped socket, which holds the only real connection.
     */
    override fun close() = wrappedSSLSocket.close()
    override fun isClosed(): Boolean = wrappedSSLSocket.isClosed
    override fun setSoTimeout(timeout: Int) = wrappedSSLSocket.setSoTimeout(timeout)
    /**
     * toString reports the wrapped socket, so logs show the real connection's details.
     */
    override fun toString(): String = wrappedSSLSocket.toString()
    override fun getSendBufferSize(): Int = wrappedSSLSocket.sendBufferSize
    override fun isBound(): Boolean = wrappedSSLSocket.isBound
    override fun getLocalSocketAddress(): SocketAddress? = wrappedSSLSocket.localSocketAddress
    override fun getReceiveBufferSize(): Int = wrappedSSLSocket.receiveBufferSize
    override fun sendUrgentData(data: Int) = wrappedSSLSocket.sendUrgentData(data)
    override fun getKeepAlive(): Boolean = wrappedSSLSocket.keepAlive
    override fun getTcpNoDelay(): Boolean = wrappedSSLSocket.tcpNoDelay
    override fun getLocalPort(): Int = wrappedSSLSocket.localPort
    override fun setSendBufferSize(size: Int) = wrappedSSLSocket.setSendBufferSize(size)
    override fun getRemoteSocketAddress(): SocketAddress? = wrappedSSLSocket.remoteSocketAddress
    override fun setReceiveBufferSize(size: Int) = wrappedSSLSocket.setReceiveBufferSize(size)
    override fun getTrafficClass(): Int = wrappedSSLSocket.trafficClass
    override fun getSoTimeout(): Int = wrappedSSLSocket.soTimeout
    override fun isConnected(): Boolean = wrappedSSLSocket.isConnected
    override fun setOOBInline(on: Boolean) = wrappedSSLSocket.setOOBInline(on)
    override fun setTcpNoDelay(on: Boolean) = wrappedSSLSocket.setTcpNoDelay(on)
    override fun getOOBInline(): Boolean = wrappedSSLSocket.oobInline
    override fun getReuseAddress(): Boolean = wrappedSSLSocket.reuseAddress
    override fun getLocalAddress(): InetAddress? = wrappedSSLSocket.localAddress
    override fun isOutputShutdown(): Boolean = wrappedSSLSocket.isOutputShutdown
    override fun getChannel(): SocketChannel? = wrappedSSLSocket.channel
    override fun setPerformancePreferences(connectionTime: Int, latency: Int, bandwidth: Int) = wrappedSSLSocket.setPerformancePreferences(connectionTime, latency, bandwidth)
    override fun getInetAddress(): InetAddress? = wrappedSSLSocket.inetAddress
    override fun bind(bindpoint: SocketAddress?) = wrappedSSLSocket.bind(bindpoint)
    /**
     * The output stream is returned unwrapped, so bytes written are neither counted nor capped.
     */
    override fun getOutputStream(): OutputStream? = wrappedSSLSocket.outputStream
    override fun shutdownOutput() = wrappedSSLSocket.shutdownOutput()
    //@formatter:on
}
