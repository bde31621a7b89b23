/*
 * Handles chat-state typing indications by delegating to an XMPP backend in both directions.
 * Outgoing indications go through sendIndication. Incoming raw messages are offered to
 * offerMessage, which claims only Smack Message objects whose category is one of the five chat
 * states and forwards each with the matching Indication to the backend. Subscribers read the
 * processed results from the backend's typing-indications Observable.
 */
package com.meltarix.portal.mobilemessenger.protocol;

import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.TypingIndication;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.XMPPTypingIndicationsBackend;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Message;
import org.jxmpp.stringprep.XmppStringprepException;

import rx.Observable;

public class ChatIndicationsPlugin implements MessageProcessorPlugin {

    private final XMPPTypingIndicationsBackend typingIndicationsBackend;

    public ChatIndicationsPlugin(XMPPTypingIndicationsBackend typingIndicationsBackend) {
        this.typingIndicationsBackend = typingIndicationsBackend;
    }

    public void sendIndication(TypingIndication.Indication indication, ChatMessage.ChatType chatType, String name) throws SmackException.NotConnectedException, NoConnectionException, XmppStringprepException, InterruptedException {
        typingIndicationsBackend.sendIndication(indication, chatType, name);
    }

    public Observable<TypingIndication> getTypingIndicationsObservable() {
        return typingIndicationsBackend.getTypingIndicationsObservable();
    }

    @Override
    public boolean offerMessage(RawMessage rawMessage) {
        // Only Smack Message payloads can be cast in processIndication, so any other payload type
        // is declined and later plugins can still see it.
        if(rawMessage.getMessage() instanceof Message) {
            // Each chat-state category maps to the Indication of the same name and returns true,
            // which under the plugin contract stops further processing. For example, a PAUSED raw
            // message becomes Indication.PAUSED.
            switch (rawMessage.getCategory()) {
                case COMPOSING:
                    processIndication(rawMessage, TypingIndication.Indication.COMPOSING);
                    return true;
                case PAUSED:
                    processIndication(rawMessage, TypingIndication.Indication.PAUSED);
                    return true;
                case ACTIVE:
                    processIndication(rawMessage, TypingIndication.Indication.ACTIVE);
                    return true;
                case INACTIVE:
                    processIndication(rawMessage, TypingIndication.Indication.INACTIVE);
                    return true;
                case GONE:
                    processIndication(rawMessage, TypingIndication.Indication.GONE);
                    return true;
                // Text, receipts, history and every other category are left for other plugins.
                default:
                    return false;
            }
        }

        return false;
    }

    private void processIndication(RawMessage rawMessage, TypingIndication.Indication indication) {
        typingIndicationsBackend.processTypingIndication((Message)rawMessage.getMessage(), indication);
    }
}
