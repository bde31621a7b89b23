/*
 * Holds a Curve25519 private and public key as private copies of the bytes it is given. It hands
 * out a new copy on every read, so callers cannot change the stored bytes.
 */
package com.meltarix.portal.mobilemessenger.crypto

import com.meltarix.portal.mobilemessenger.extensions.toHex

/**
 * Asymmetrical key pair for elliptic curve Difffie-Hellman
 * with private key [privateKey] and public key [publicKey]
 */
class ECDHKeyPair(privateKeyBytes: ByteArray, publicKeyBytes: ByteArray) {

    private val privateKeyBytes: ByteArray = privateKeyBytes.copyOf()
    private val publicKeyBytes: ByteArray = publicKeyBytes.copyOf()

    /**
     * Each access allocates a new copy, and equals and hashCode go through these getters, so they
     * compare content, not identity.
     */
    val privateKey get() = privateKeyBytes.copyOf()
    val publicKey get() = publicKeyBytes.copyOf()

    override fun equals(other: Any?): Boolean {
        if(other == null) {
            return false
        }
        if(other is ECDHKeyPair) {
            return privateKey.contentEquals(other.privateKey) && publicKey.contentEquals(other.publicKey)
        }
        return false
    }

    override fun hashCode(): Int {
        return (1302 + privateKey.contentHashCode()) * 31 + publicKey.contentHashCode()
    }

    /**
     * Only the public key is printed, as hex; the private key is left out of the text.
     */
    override fun toString(): String {
        return "ECDHKeyPair public key: " + publicKey.toHex()
    }

}
