/*
 * Lists the connection states: offline, waiting for authentication, and online.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp

enum class ConnectionState {
    OFFLINE, WAITING_FOR_AUTH, ONLINE
}
