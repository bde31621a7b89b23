/*
 * Callbacks a plugin receives when the connection comes online, when it closes, and when contact
 * retrieval completes.
 */
package com.meltarix.portal.mobilemessenger.protocol;

public interface LifecyclePlugin {

    void onConnectionOnline();

    void onConnectionClosed();

    void onGetContactsComplete();
}
