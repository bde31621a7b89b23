/*
 * Holds the cipher key and MAC key that ECDHCryptoLib.generateSharedSecret derives.
 */
package com.meltarix.portal.mobilemessenger.gateway.crypto;

public class SharedSecret {

    public byte[] secret;
    public byte[] macKey;
}
