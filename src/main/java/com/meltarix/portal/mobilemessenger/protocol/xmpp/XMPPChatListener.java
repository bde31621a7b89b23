/*
 * Turns incoming Smack messages into RawMessage objects and hands them to the protocol's plugins.
 * Messages arrive by two routes: as a stanza listener, and as a chat listener that subscribes
 * itself to each chat the chat manager creates. Both routes end in handleMessage, which logs
 * messages that no plugin consumed and catches runtime failures so they do not propagate back into
 * the Smack callback.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.RawMessage;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.chat.Chat;
import org.jivesoftware.smack.chat.ChatManagerListener;
import org.jivesoftware.smack.chat.ChatMessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

public class XMPPChatListener implements StanzaListener, ChatManagerListener, ChatMessageListener {

    private static String LOG_TAG = "XMPPChatListener";
    private final XMPPProtocol stateMachine;

    public XMPPChatListener(final XMPPProtocol stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void chatCreated(final Chat chat, final boolean createdLocally) {
        // Registering itself on each new chat, whether created locally or remotely, routes that
        // chat's messages into processMessage.
        chat.addMessageListener(this);
    }

    @Override
    public void processStanza(final Stanza packet) {
        // Stanzas that are not messages, such as presence, are ignored.
        if (packet instanceof Message) {
            Message msg = (Message) packet;
            handleMessage(msg);
        }
    }

    @Override
    public void processMessage(final Chat chat, final Message message) {
        handleMessage(message);
    }

    private void handleMessage(Message message) {
        // Messages reaching this listener are live, so they are marked with HistoryType.NONE.
        final RawMessage rawMessage = XMPPMessageParser.createRawMessage(message, RawMessage.HistoryType.NONE);
        LogUtils.d(LOG_TAG, "Received " + rawMessage + ": " + message);
        try {
            final boolean consumed = stateMachine.offerMessageToPlugins(rawMessage);
            if (!consumed) {
                LogUtils.i(LOG_TAG, "No consumer for " + rawMessage);
            }
        } catch (RuntimeException e) {
            LogUtils.w(LOG_TAG, "Could not process message " + rawMessage, e);
        }
    }
}
