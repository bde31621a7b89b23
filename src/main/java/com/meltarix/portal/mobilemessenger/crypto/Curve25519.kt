package com.meltarix.portal.mobilemessenger.crypto

/**
 * wrapper for Curve25519 implementation
 */
interface Curve25519 {

    /**
     * generate public key
     */
    fun generatePublicKey(privateKey: ByteArray, outPublicKey: ByteArray)

    /**
     * generate shared secret
     */
    fun generateSharedSecret(privateKey: ByteArray, publicKey: ByteArray, outSharedSecret: ByteArray)
}
