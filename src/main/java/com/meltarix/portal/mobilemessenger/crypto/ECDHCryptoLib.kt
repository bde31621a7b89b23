/*
 * Generates Curve25519 key pairs, random IVs and master keys, derives keys from passwords with
 * PBKDF2 over HMAC-SHA1, and computes HMAC-SHA256 tags. generateSharedSecret runs the Curve25519
 * key agreement first. It then feeds both IDs and the Base64 form of the raw secret through the
 * same password derivation to get 64 bytes. Those bytes are split into an encryption key and an
 * authentication key. All random bytes come from one lazily created SecureRandom owned by the
 * instance.
 */
package com.meltarix.portal.mobilemessenger.crypto

import java.security.GeneralSecurityException
import java.security.SecureRandom

import org.spongycastle.crypto.PBEParametersGenerator
import org.spongycastle.crypto.digests.SHA1Digest
import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator
import org.spongycastle.crypto.macs.HMac
import org.spongycastle.crypto.params.KeyParameter
import org.spongycastle.util.encoders.Base64

class ECDHCryptoLib(private val curve25519: Curve25519) {

    private val secureRandom: SecureRandom by lazy { SecureRandom() }

    fun createECDHKey(): ECDHKeyPair {

        val privateKey = createRandomBytes(PPK_SIZE)

        // Clamps the random scalar as Curve25519 requires: it clears the low three bits of the
        // first byte, clears the top bit of the last byte and sets that byte's second-highest bit.
        privateKey[0] = (privateKey[0].toInt() and 248).toByte()
        privateKey[31] = (privateKey[31].toInt() and 127).toByte()
        privateKey[31] = (privateKey[31].toInt() or 64).toByte()

        val publicKey = createPublicKey(privateKey)

        return ECDHKeyPair(privateKey, publicKey)
    }

    /**
     * Expects a 32-byte private key; curve25519 writes the matching public key into a fresh
     * 32-byte buffer.
     */
    fun createPublicKey(privateKey: ByteArray): ByteArray {
        val publicKey = ByteArray(PPK_SIZE)

        curve25519.generatePublicKey(privateKey, publicKey)

        return publicKey
    }

    /**
     * Use a password to generate a key used for encrypting or for encryption of other material.
     */
    @Throws(GeneralSecurityException::class)
    fun generatePasswordDerivation(salt: ByteArray, password: CharArray, sizeInBits: Int): ByteArray {
        // The characters become UTF-8 bytes; only this byte copy is zeroed afterwards, and the
        // caller's char array is left as it was.
        val passwordBytes = PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password)
        val generator = PKCS5S2ParametersGenerator(SHA1Digest())
        generator.init(passwordBytes, salt, ITERATIONS)
        // sizeInBits sets the output length, so 512 bits yields a 64-byte key, which
        // generateSharedSecret splits in two.
        val key = (generator.generateDerivedMacParameters(sizeInBits) as KeyParameter).key
        passwordBytes.fill(0)
        return key
    }

    fun generateRandomIV(): ByteArray {
        return createRandomBytes(IV_SIZE)
    }

    fun generateRandomMasterKey(): ByteArray {
        return createRandomBytes(MASTER_KEY_SIZE)
    }

    fun getHMac(encryptedMessage: ByteArray, iv: ByteArray, macKey: ByteArray): ByteArray {
        // calculate HMAC
        val mac = HMac(SHA256Digest())
        mac.init(KeyParameter(macKey))

        // Hmac is calculated with IV first, then the actual message
        mac.update(iv, 0, iv.size)
        mac.update(encryptedMessage, 0, encryptedMessage.size)

        // SHA-256 output is 32 bytes, equal to PPK_SIZE, so doFinal fills this buffer exactly.
        val hmac = ByteArray(PPK_SIZE)

        mac.doFinal(hmac, 0)

        return hmac
    }

    @Throws(GeneralSecurityException::class)
    fun generateSharedSecret(senderID: String, receiverID: String, privateKey: ByteArray, peerPublicKey: ByteArray): SharedSecret {

        // Empty IDs and keys that are not exactly 32 bytes are rejected before any curve work is
        // done.
        if (senderID.isEmpty()) {
            throw IllegalArgumentException("Sender ID may not be empty")
        }
        if (receiverID.isEmpty()) {
            throw IllegalArgumentException("Receiver ID may not be empty")
        }

        if (privateKey.size != PPK_SIZE) {
            throw IllegalArgumentException("Illegal length: ${privateKey.size}")
        }
        if (peerPublicKey.size != PPK_SIZE) {
            throw IllegalArgumentException("Illegal length (peer): ${peerPublicKey.size}")
        }

        val sharedSecretLocal = ByteArray(PPK_SIZE)

        curve25519.generateSharedSecret(privateKey, peerPublicKey, sharedSecretLocal)

        //save the first 32 bytes as encryption key, save the second 32 bytes as auth key
        val finalSharedSecret = generateKey(senderID, receiverID, sharedSecretLocal)

        // KEY_LENGTH of 512 bits gives 64 bytes: bytes 0 to 31 become the encryption key and bytes
        // 32 to 63 the authentication key.
        val encryptionKey = finalSharedSecret.copyOfRange(0, PPK_SIZE)
        val authenticationKey = finalSharedSecret.copyOfRange(PPK_SIZE, PPK_SIZE * 2)

        return SharedSecret(encryptionKey, authenticationKey)
    }

    @Throws(GeneralSecurityException::class)
    private fun generateKey(senderID: String, receiverID: String, sharedSecret: ByteArray): ByteArray {
        // The sender ID comes first, so both parties must pass the IDs in the same order to reach
        // the same keys; swapping them changes the derived output.
        val finalString = "$senderID$receiverID${Base64.toBase64String(sharedSecret)}"
        val chars = finalString.toCharArray()

        return generatePasswordDerivation(SALT, chars, KEY_LENGTH)
    }

    private fun createRandomBytes(bytes: Int): ByteArray {
        val xBuf = ByteArray(bytes)
        secureRandom.nextBytes(xBuf)
        return xBuf
    }

    companion object {
        const val PPK_SIZE = 32

        const val ITERATIONS = 10000
        const val KEY_LENGTH = 512

        /**
         * These sizes can be reassigned at runtime, and generateRandomIV and
         * generateRandomMasterKey read them on every call.
         */
        @JvmField
        var IV_SIZE = 16
        @JvmField
        var MASTER_KEY_SIZE = 32

        // Placeholder salt
        @JvmField
        val SALT = ByteArray(32)
    }
}
