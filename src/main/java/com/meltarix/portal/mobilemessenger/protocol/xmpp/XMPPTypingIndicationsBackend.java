/*
 * Sends and receives XMPP typing indications. sendIndication addresses a bodiless message to the
 * receiver's bare JID, attaches a TypingIndicationExtension and sends it on the connection
 * supplied by the base class. processTypingIndication turns an incoming message into a
 * TypingIndication and publishes it to subscribers of getTypingIndicationsObservable.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.jakewharton.rxrelay.PublishRelay;
import com.meltarix.portal.mobilemessenger.data.ChatMessage;
import com.meltarix.portal.mobilemessenger.data.TypingIndication;
import com.meltarix.portal.mobilemessenger.gateway.NoConnectionException;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.typing_indications.TypingIndicationExtension;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

import rx.Observable;

public class XMPPTypingIndicationsBackend extends XMPPGenericBackend {
    /**
     * A PublishRelay delivers only the events emitted after a subscription and never terminates,
     * so a late subscriber misses earlier indications.
     */
    private PublishRelay<TypingIndication> typingIndicationSubject = PublishRelay.create();

    public XMPPTypingIndicationsBackend(Protocol protocol) {
        super(protocol);
    }

    public void sendIndication(TypingIndication.Indication indication, ChatMessage.ChatType to, String receiver)
            throws SmackException.NotConnectedException, NoConnectionException, XmppStringprepException,
            InterruptedException {
        // The connection is fetched first, so nothing is built when it is unavailable.
        XMPPConnection connection = getConnectionOrThrow();
        Message.Type messageType = getMessageType(to);
        // bareFrom throws XmppStringprepException for an invalid receiver string; the message
        // carries only the extension.
        Message chatMessage = new Message(JidCreate.bareFrom(receiver), messageType);
        chatMessage.addExtension(new TypingIndicationExtension(indication));
        connection.sendStanza(chatMessage);
    }

    /**
     * USER maps to chat and GROUP to groupchat; any other ChatType is rejected with
     * IllegalArgumentException.
     */
    private Message.Type getMessageType(ChatMessage.ChatType to) {
        if (to.equals(ChatMessage.ChatType.USER)) {
            return Message.Type.chat;
        } else if (to.equals(ChatMessage.ChatType.GROUP)) {
            return Message.Type.groupchat;
        } else {
            throw new IllegalArgumentException("ChatType incompatible with typing indications: " + to);
        }
    }

    public void processTypingIndication(Message message, TypingIndication.Indication indication) {
        // The sender's bare JID fills both constructor arguments, so the resource is dropped; for
        // a groupchat sender of the form room/nick, this leaves only the room address.
        String user = message.getFrom().asBareJid().toString();
        TypingIndication typingIndication = new TypingIndication(user, user, indication);

        typingIndicationSubject.call(typingIndication);
    }

    public Observable<TypingIndication> getTypingIndicationsObservable() {
        return typingIndicationSubject;
    }
}
