/*
 * Wraps a TLS socket factory so that every socket it creates goes through RestrictedSizeSSLSocket
 * with the byte limit. The trust manager comes from the default algorithm initialized with a null
 * key store, which selects the platform's default trust anchors. That same manager initializes the
 * TLS context, and it is public so callers can pair it with this factory.
 */
package com.meltarix.portal.ogparser.downloader

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS sockets of the platform's default trust that fail once more than socketDataLimit bytes were received.
 */
internal class RestrictedSizeSSLSocketFactory(private val socketDataLimit: Long) : SSLSocketFactory() {

    /**
     * Declaration order matters: delegate reads trustManager while it is being constructed, so it
     * must stay declared after it.
     */
    val trustManager: X509TrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()

    private val delegate: SSLSocketFactory =
            SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory

    /**
     * The cast holds because every socket comes from the TLS delegate.
     */
    private fun wrap(socket: Socket): Socket = RestrictedSizeSSLSocket(socketDataLimit, socket as SSLSocket)

    override fun getDefaultCipherSuites(): Array<String> = delegate.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> = delegate.supportedCipherSuites

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
            wrap(delegate.createSocket(s, host, port, autoClose))

    override fun createSocket(host: String, port: Int): Socket = wrap(delegate.createSocket(host, port))

    override fun createSocket(host: String, port: Int, localHost: InetAddress?, localPort: Int): Socket =
            wrap(delegate.createSocket(host, port, localHost, localPort))

    override fun createSocket(host: InetAddress, port: Int): Socket = wrap(delegate.createSocket(host, port))

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
            wrap(delegate.createSocket(address, port, localAddress, localPort))
}
