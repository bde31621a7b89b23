package com.meltarix.portal.mobilemessenger.gateway.connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sockets for the XMPP connection: plain TCP, or TLS from the first byte (XMPPS port) when
 * {@code requireSslPort} is set; a TLS peer must match the host name.
 */
public class TCPConnectionFactory extends SocketFactory {

    private final HostnameVerifier hostnameVerifier;
    private final boolean requireSslPort;

    public TCPConnectionFactory(HostnameVerifier hostnameVerifier, boolean requireSslPort) {
        this.hostnameVerifier = hostnameVerifier;
        this.requireSslPort = requireSslPort;
    }

    @Override
    public Socket createSocket() throws IOException {
        if (!requireSslPort) {
            return new Socket();
        }
        // The caller connects this socket itself, so TLS is layered on once it is connected.
        return new Socket() {
            private final Socket plain = new Socket();
            private Socket secured;

            @Override
            public void connect(SocketAddress endpoint, int timeout) throws IOException {
                plain.connect(endpoint, timeout);
                InetSocketAddress address = (InetSocketAddress) endpoint;
                secured = secure(plain, address.getHostName(), address.getPort());
            }

            @Override
            public InputStream getInputStream() throws IOException {
                return (secured != null ? secured : plain).getInputStream();
            }

            @Override
            public OutputStream getOutputStream() throws IOException {
                return (secured != null ? secured : plain).getOutputStream();
            }

            @Override
            public synchronized void close() throws IOException {
                (secured != null ? secured : plain).close();
                super.close();
            }
        };
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return secure(new Socket(host, port), host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return secure(new Socket(host, port, localHost, localPort), host, port);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return secure(new Socket(host, port), host.getHostName(), port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return secure(new Socket(address, port, localAddress, localPort), address.getHostName(), port);
    }

    private Socket secure(Socket socket, String host, int port) throws IOException {
        if (!requireSslPort) {
            return socket;
        }
        SSLSocket sslSocket;
        try {
            sslSocket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, host, port, true);
            sslSocket.startHandshake();
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        if (!hostnameVerifier.verify(host, sslSocket.getSession())) {
            sslSocket.close();
            throw new SSLException("host name does not match the certificate: " + host);
        }
        return sslSocket;
    }
}
