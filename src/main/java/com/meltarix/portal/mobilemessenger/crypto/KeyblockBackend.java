/*
 * Abstracts the transport used for keyblock exchange: asynchronously requesting and publishing
 * public keys through Callback, reading a keyblock or an acknowledgement out of a RawMessage, and
 * sending a keyblock to a user, optionally asking for an ack. PublicKeyResponse carries the id and
 * key bytes returned by a key request.
 */
package com.meltarix.portal.mobilemessenger.crypto;

import com.meltarix.portal.mobilemessenger.Callback;
import com.meltarix.portal.mobilemessenger.protocol.KeyblockTO;
import com.meltarix.portal.mobilemessenger.protocol.RawMessage;

import java.io.IOException;

import javax.annotation.Nullable;

public interface KeyblockBackend {

    /**
     * publicKeyId may be null. The outcome arrives through the callback as either a
     * PublicKeyResponse or an Exception.
     */
    void requestPublicKey(String userName, @Nullable byte[] publicKeyId, Callback<PublicKeyResponse, Exception> callback);

    String getUserId();

    KeyblockTO extractKeyblockFromIncomingMessage(RawMessage rawMessage);


    boolean isKeyblockAck(RawMessage rawMessage);

    /**
     * Sending can fail with IOException, which callers must handle.
     */
    void sendKeyblock(String userName, KeyblockTO srcKeyblock, boolean needsAck) throws IOException;

    /**
     * Stores the given arrays as references without copying them.
     */
    public class PublicKeyResponse {
        public final byte[] publicKeyId;
        public final byte[] publicKey;

        public PublicKeyResponse(byte[] publicKeyId, byte[] publicKey) {
            this.publicKeyId = publicKeyId;
            this.publicKey = publicKey;
        }

    }

    void sendPublicKey(byte[] publicKey, Callback<Void, Exception> voidExceptionCallback);
}
