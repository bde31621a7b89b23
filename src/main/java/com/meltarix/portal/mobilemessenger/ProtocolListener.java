/*
 * Receives incoming one-to-one and group chat messages plus login, connect and disconnect events.
 */
package com.meltarix.portal.mobilemessenger;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;

public interface ProtocolListener {

    void receivedGroupChatMessage(ChatMessage chatMessage);

    void receivedChatMessage(ChatMessage chatMessage);

    void loggedIn();

    void connected();

    void disconnected(DisconnectReason reason);

}
