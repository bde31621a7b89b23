/*
 * Publishes the user's public key, fetches peers' public keys, and sends and recognizes keyblock
 * messages over XMPP. Key requests go out asynchronously through sendIqOnline with callback
 * wrappers, while sendKeyblock blocks until the server acknowledges the message. Each sent
 * keyblock id is kept in messageIdsToAck, so isKeyblockAck can tell an acknowledgement for it
 * apart from other incoming messages and match each id once.
 */
package com.meltarix.portal.mobilemessenger.protocol.xmpp;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.crypto.KeyblockBackend;
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils;
import com.meltarix.portal.mobilemessenger.protocol.KeyblockTO;
import com.meltarix.portal.mobilemessenger.protocol.MessageCategory;
import com.meltarix.portal.mobilemessenger.protocol.Protocol;
import com.meltarix.portal.mobilemessenger.protocol.RawMessage;
import com.meltarix.portal.mobilemessenger.protocol.UserIdSource;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.KeyblockExtension;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.PublicKeyQueryIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.PublicKeyQueryResultIQ;
import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.PublicKeySetIQ;
import com.meltarix.portal.mobilemessenger.util.JidFromParser;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.annotation.Nullable;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.receipts.DeliveryReceiptRequest;
import org.jxmpp.util.XmppStringUtils;

/**
 * Backend for exchanging public keys and sending keyblocks.
 *
 */
public class XMPPKeyblockBackend extends XMPPGenericBackend implements KeyblockBackend {

    private static final String LOG_TAG = "XMPPKeyblockBackend";

    /**
     * Holds ids of sent keyblocks not yet matched by isKeyblockAck. It is a thread-safe set, so
     * add and remove need no outside lock.
     */
    private Set<String> messageIdsToAck = new CopyOnWriteArraySet<>();

    public XMPPKeyblockBackend(Protocol protocol, UserIdSource userIdSource) {
    	super(protocol, userIdSource);
    }

    @Override
    public void sendPublicKey(byte[] key, Callback<Void, Exception> callback) {
        final PublicKeySetIQ iq = new PublicKeySetIQ();

        // The key bytes travel as Base64 text. A reply reaches the callback as success with a null
        // value, and an error reaches it through onError.
        iq.setPublicKey(StringUtils.toBase64(key));

        GenericCallbackWrapper<Void> callbackWrapper = new VoidCallbackWrapper(callback);
		sendIqOnline(iq, callbackWrapper, callbackWrapper);
    }

    @Override
    public void requestPublicKey(final String jid, @Nullable final byte[] publicKeyId, final Callback<PublicKeyResponse, Exception> callback) {
        final String localJid = XmppStringUtils.parseLocalpart(jid);
    	final String finalJid = localJid.isEmpty() ? jid : localJid;
    	final PublicKeyQueryIQ iq = new PublicKeyQueryIQ();

        iq.setJid(finalJid);

        if (publicKeyId != null) {
            iq.setPublicKeyId(StringUtils.toBase64(publicKeyId));
        }

        GenericCallbackWrapper<PublicKeyResponse> callbackWrapper = new GenericCallbackWrapper<PublicKeyResponse>(callback) {
        	
        	@Override
        	public void processStanza(final Stanza packet) {
    			LogUtils.d(LOG_TAG, "Got PK response: " + packet.getStanzaId());
        		try {
        			// A reply that is not a PublicKeyQueryResultIQ, or that holds undecodable
        			// Base64, throws inside this try and reaches the callback through onError.
        			PublicKeyQueryResultIQ queryResultIQ = (PublicKeyQueryResultIQ) packet;
        			byte[] key = StringUtils.decodeBase64(queryResultIQ.getKey());
        			byte[] keyId = StringUtils.decodeBase64(queryResultIQ.getKeyId());
        			// Accepts only a 32-byte key together with a 16-byte key id. Any other size,
        			// such as a 33-byte key, is reported as an error naming both lengths and the
        			// queried JID.
        			if (key.length == 32 && keyId.length == 16) {
                        this.callback.onSuccess(new PublicKeyResponse(keyId, key));
        			} else {
        				this.callback.onError(new Exception("Illegal key size " + key.length + "/" + keyId.length + " for " + finalJid));
        			}
        		} catch (Exception e) {
        			this.callback.onError(e);
        		}
        	}
        };
        sendIqOnline(iq, callbackWrapper, callbackWrapper);
    }

    @Override
    public void sendKeyblock(String peerJid, KeyblockTO keyblockTO, boolean isGroupChat) throws IOException {
        String keyblockId = keyblockTO.id;
        // The id is required because it becomes the stanza id, which both the acknowledgement
        // filter in sendStanzaAndWaitForAck and isKeyblockAck match on.
        if (keyblockId == null) {
            throw new NullPointerException("KB ID is null");
        }

        Message message = new Message();
    	message.setStanzaId(keyblockId);
        message.addExtension(new KeyblockExtension(keyblockTO));
        // The sender is the user's bare JID. If none is available, an IOException is thrown before
        // anything is sent.
        message.setFrom(getUserIdOrThrowIOException());
        message.setTo(peerJid);
        message.setType(isGroupChat ? Message.Type.groupchat : Message.Type.chat);

        DeliveryReceiptRequest.addTo(message);

        message.setBody("DUMMY_MESSAGE_BODY");

        // The id is recorded before sending, so an acknowledgement later seen by isKeyblockAck
        // finds it already present.
        messageIdsToAck.add(keyblockId);
        sendStanzaAndWaitForAck(message);
    }

    @Override
    @Nullable
    public KeyblockTO extractKeyblockFromIncomingMessage(RawMessage rawMessage) {
    	// Returns null for messages of any other category. A KEYBLOCK message without a
    	// KeyblockExtension, including one with no keyblock extension at all, throws
    	// IllegalStateException.
    	if (rawMessage.getCategory() == MessageCategory.KEYBLOCK) {
    		Message message = (Message) rawMessage.getMessage();
            ExtensionElement extension = message.getExtension("keyblock", "urn:1and1:xmpp:encrypted");
            if (extension instanceof KeyblockExtension) {
                KeyblockTO result = ((KeyblockExtension) extension).getKeyblock();
                // The parser is a per-thread instance. parseFrom receives the message and the own
                // user id, and the result of its getFromPeer becomes the keyblock's senderJid.
                JidFromParser jfp = JidFromParser.getThreadLocalInstance();
        		jfp.parseFrom(message, getUserId());
                result.senderJid = jfp.getFromPeer();
                return result;
            } else {
                throw new IllegalStateException("Unexpected extension: " + extension);
            }
        } else {
            return null;
        }
    }

    @Override
    public boolean isKeyblockAck(RawMessage rawMessage) {
        if (rawMessage.getMessage() instanceof Message) {
            Message message = (Message) rawMessage.getMessage();
            if (message.hasExtension("archived", "jabber:client")) {
                // Removing the id means each pending keyblock id is reported as acknowledged only
                // once. A repeated or unknown acknowledgement returns false.
                return messageIdsToAck.remove(message.getStanzaId());
            }
        }
        return false;
    }
}
