package com.meltarix.portal.mobilemessenger.gateway;

import javax.net.SocketFactory;

/**
 * Factory to create sockets for connecting to the Gateway.
 */
public abstract class ConnectionFactory extends SocketFactory {

}
