/*
 * Creates plain sockets whose input stream is read through LimitedSource with the byte limit.
 * Every overload that connects starts from the unconnected createSocket and then binds or connects
 * that socket, so all of them get the limit.
 */
package com.meltarix.portal.ogparser.downloader

import java.io.InputStream
import java.net.InetAddress
import java.net.Socket
import javax.net.SocketFactory

import okio.buffer
import okio.source

/**
 * Plain sockets that fail once more than socketDataLimit bytes were received (see LimitedSource).
 */
internal class RestrictedSizeSocketFactory(private val socketDataLimit: Long) : SocketFactory() {

    private inner class RestrictedSizeSocket : Socket() {
        /**
         * Each call builds a new LimitedSource and buffer over the raw socket stream.
         */
        override fun getInputStream(): InputStream =
                LimitedSource(super.getInputStream().source(), socketDataLimit).buffer().inputStream()
    }

    override fun createSocket(): Socket = RestrictedSizeSocket()

    override fun createSocket(host: String, port: Int): Socket =
            createSocket().apply { connect(java.net.InetSocketAddress(host, port)) }

    /**
     * The local address is bound before connecting. A null local host binds the wildcard address,
     * and port 0 picks any free port.
     */
    override fun createSocket(host: String, port: Int, localHost: InetAddress?, localPort: Int): Socket =
            createSocket().apply { bind(java.net.InetSocketAddress(localHost, localPort)); connect(java.net.InetSocketAddress(host, port)) }

    override fun createSocket(host: InetAddress, port: Int): Socket =
            createSocket().apply { connect(java.net.InetSocketAddress(host, port)) }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress?, localPort: Int): Socket =
            createSocket().apply { bind(java.net.InetSocketAddress(localAddress, localPort)); connect(java.net.InetSocketAddress(address, port)) }
}
