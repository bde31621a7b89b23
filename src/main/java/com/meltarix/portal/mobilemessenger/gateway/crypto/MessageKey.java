/*
 * Pairs a message encryption key with its MAC key, as ECDHCryptoLib wraps and unwraps them.
 */
package com.meltarix.portal.mobilemessenger.gateway.crypto;

public class MessageKey {

    public byte[] key;
    public byte[] messageAuthenticationKey;

    public MessageKey(byte[] key, byte[] messageAuthenticationKey) {
        this.key = key;
        this.messageAuthenticationKey = messageAuthenticationKey;
    }
}
