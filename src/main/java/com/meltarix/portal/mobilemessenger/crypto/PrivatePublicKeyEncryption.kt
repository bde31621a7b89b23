package com.meltarix.portal.mobilemessenger.crypto

import com.meltarix.portal.mobilemessenger.protocol.xmpp.one_and_one.crypto.EncryptionResult
import org.spongycastle.crypto.digests.SHA256Digest
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException

/**
 * This class provides en-/decryption of messages by using the asymmetric ECDH Key cryptography.
 *
 * Each time when [PrivatePublicKeyEncryption] is instantiated the user's private/public key pair is
 * loaded from the secure storage.
 *
 * In case when no key pair is stored, a new asymmetric ECDH key pair is created
 * and saved in the secure storage.
 */
class PrivatePublicKeyEncryption (
    private val cryptoHelper: CryptoHelper,
    private val ecdhCryptoLib: ECDHCryptoLib) {
    /**
     * Null only after deletePrivatePublicKeyPair; the next publicKey read reloads or recreates the
     * pair.
     */
    private var privateKey: ByteArray?
    private var _publicKey: ByteArray?
    private var _publicKeyId: ByteArray? = null

    /**
     * Loading in the constructor means creating this object may generate and persist a fresh key
     * pair when storage is empty.
     */
    init {
        val keyPairOptional = loadKeyPair()
        privateKey = keyPairOptional.privateKey
        _publicKey = keyPairOptional.publicKey
    }

    /**
     * Returns a copy of the public key of the user, loading the key pair or generating the public key if needed.
     */
    @get:Synchronized
    val publicKey: ByteArray
        get() {
            // A null private key means the pair was deleted, so the whole pair is reloaded, or
            // created and saved if none is stored.
            if (privateKey == null) {
                val keyPairOptional = loadKeyPair()
                privateKey = keyPairOptional.privateKey
                _publicKey = keyPairOptional.publicKey
                return keyPairOptional.publicKey.copyOf()
            } else if (_publicKey == null) {
                // Private key present but public key cleared: the public key is derived from the
                // private key and the pair is saved again.
                val newPublicKey = generateNewPublicKey(privateKey!!)
                _publicKey = newPublicKey
                return newPublicKey.copyOf()
            }
            // Copies are returned so callers cannot alter the cached key.
            return _publicKey!!.copyOf()
        }
    /**
     * Returns the publicKeyId of the user.
     *
     * @return the publicKeyId which is the first [PUBLIC_KEY_ID_LENGTH] bytes of the SHA256 hash
     * of the user's public key
     */
    val publicKeyId: ByteArray
        get() {
            // The id is cached after the first read; it is cleared only by
            // deletePrivatePublicKeyPair, so a read after deletion hashes the reloaded key.
            val keyId = _publicKeyId ?: createPublicKeyId(publicKey)
            _publicKeyId = keyId
            return keyId
        }

    /**
     * Creates the public key number which is a computation from user's public key
     * using SHA256 hash algorithm.
     *
     * @param publicKeyBytes user's public key
     * @return the public key number
     */
    fun createPublicKeyId(publicKeyBytes: ByteArray): ByteArray {

        // Example: a public key of any length hashes to 32 bytes, of which the first
        // PUBLIC_KEY_ID_LENGTH (16) form the id.
        val digest = SHA256Digest()
        digest.update(publicKeyBytes, 0, publicKeyBytes.size)
        // 32 bytes is the SHA-256 output size that doFinal writes.
        val temporaryData = ByteArray(32)
        digest.doFinal(temporaryData, 0)

        return temporaryData.copyOfRange(0, PUBLIC_KEY_ID_LENGTH)
    }

    /**
     * Generates the public key for the given private key and saves the key pair.
     *
     * @param privateKeyBytes a private key
     * @return a public key
     */
    private fun generateNewPublicKey(privateKeyBytes: ByteArray): ByteArray {
        val publicKey = ecdhCryptoLib.createPublicKey(privateKeyBytes)
        // Saving keeps storage matching the in-memory pair, so a later load yields the same public
        // key.
        cryptoHelper.savePrivatePublicKeys(ECDHKeyPair(privateKeyBytes, publicKey))
        return publicKey
    }

    /**
     * Generates the shared secret which includes encryption and MAC part.
     * This secret is a part of ECDH protocol computed from user's private key and other peer's public key.
     *
     * @param senderID      the id of sender of Message
     * @param receiverID    the id of receiver of Message
     * @param peerPublicKey peer's public key
     * @return the shared secret (Encryption and MAC part)
     * @throws IllegalStateException when private/public key pair is not available on the device
     */
    @Throws(GeneralSecurityException::class)
    fun generateSharedSecret(senderID: String, receiverID: String, peerPublicKey: ByteArray): SharedSecret {
        // Throws when the pair was deleted and publicKey has not yet been read to reload it.
        val currentPrivateKey = privateKey
        if (currentPrivateKey == null) {
            throw IllegalStateException("Private/public key pair is not available!")
        }
        return ecdhCryptoLib.generateSharedSecret(senderID, receiverID, currentPrivateKey, peerPublicKey)
    }

    /**
     * Encrypts the text message.
     *
     * @param message       Plain message
     * @param encryptionKey shared secret encryption key
     * @param macKey        shared secret mac key
     * @return encrypted text message
     * @throws RuntimeException if encryption fails. Cause is wrapped
     */
    fun encryptString(message: String, encryptionKey: ByteArray, macKey: ByteArray): EncryptionResult {
        // Uses the platform default charset; decryptString must decode with the same one.
        val messageBytes = message.toByteArray()
        return encryptBytes(messageBytes, encryptionKey, macKey)
    }

    /**
     * Decrypts the encrypted text message.
     *
     * @param encryptionResult the result of encryption
     * @param encryptionKey    shared secret encryption key
     * @param macKey           shared secret mac key
     * @return plain text message
     * @throws RuntimeException if the mac could not be validated
     */
    @Throws(GeneralSecurityException::class)
    fun decryptString(encryptionResult: EncryptionResult, encryptionKey: ByteArray, macKey: ByteArray): String {
        val encryptedData = encryptionResult.encryptedData
        val iv = encryptionResult.iv
        val hmac = encryptionResult.hmac
        val decryptedBytes = decryptBytes(encryptedData, iv, hmac, encryptionKey, macKey)
        return String(decryptedBytes)
    }

    /**
     * Encrypt the data.
     *
     * @param data          data to encrypt
     * @param encryptionKey shared secret encryption key
     * @param macKey        shared secret mac key
     * @return encrypted data
     * @throws RuntimeException if encryption fails. Cause is wrapped
     */
    fun encryptBytes(data: ByteArray, encryptionKey: ByteArray, macKey: ByteArray): EncryptionResult {
        try {
            val iv = ecdhCryptoLib.generateRandomIV()
            // A fresh IV per call means encrypting the same data twice gives different output.
            val encryptedBytes = aesEncrypt(encryptionKey, iv, *arrayOf(data))
            // The MAC covers the ciphertext and IV together, so changing either makes verification
            // fail.
            val hmac = ecdhCryptoLib.getHMac(encryptedBytes, iv, macKey)
            // The size recorded is the plaintext length, not the ciphertext length.
            return EncryptionResult(iv, encryptedBytes, hmac, data.size.toLong())
        } catch (e: Exception) {
            // Every failure, checked or not, is wrapped in a single RuntimeException with the
            // cause kept.
            throw RuntimeException("Encryption failed", e)
        }

    }

    /**
     * Decrypts the encrypted data.
     *
     * @param encrypted     encrypted data
     * @param iv            initialization vector used for decryption
     * @param hmac          expected mac of the encrypted data
     * @param encryptionKey shared secret encryption key
     * @param macKey        shared secret mac key
     * @return decrypted data
     * @throws RuntimeException if the mac could not be validated
     */
    @Throws(GeneralSecurityException::class)
    fun decryptBytes(encrypted: ByteArray, iv: ByteArray, hmac: ByteArray, encryptionKey: ByteArray, macKey: ByteArray): ByteArray {
        val decryptedBytes = aesDecrypt(encryptionKey, iv, encrypted)
        // The MAC is recomputed over the ciphertext and IV and must match byte for byte; the
        // decrypted bytes are returned only on a match.
        val calculatedHMac = ecdhCryptoLib.getHMac(encrypted, iv, macKey)
        if (!hmac.contentEquals(calculatedHMac)) {
            throw RuntimeException("Mac could not be validated")
        }
        return decryptedBytes
    }

    /**
     * Encrypts the stream.
     *
     * @param inputStream   input stream
     * @param fileOutput    file where the content of input stream will be dumped in encrypted form
     * @param encryptionKey shared secret encryption key
     * @param macKey        shared secret mac key
     * @return the properties of the encryption process
     * @throws Exception if encryption fails.
     */
    @Throws(GeneralSecurityException::class, IOException::class)
    fun encryptStreamToFile(inputStream: InputStream, fileOutput: File, encryptionKey: ByteArray, macKey: ByteArray): EncryptionProperties {
        // Both streams are closed whatever happens; the early return from inside use still closes
        // them.
        return inputStream.use {
            BufferedOutputStream(FileOutputStream(fileOutput)).use {
                try {
                    return encryptStream(inputStream, it, encryptionKey, macKey)
                } catch (t: Throwable) {
                    // A partly written file is removed on failure so no truncated ciphertext
                    // remains.
                    fileOutput.delete()
                    throw t
                }
            }
        }
    }

    /**
     * Encrypts the stream.
     *
     * @param inputStream  input stream
     * @param outputStream output stream where the content of input stream will be dumped encrypted
     * @param macKey       shared secret mac key
     * @return the properties of the encryption process
     * @throws Exception if encryption fails.
     */
    @Throws(GeneralSecurityException::class, IOException::class)
    private fun encryptStream(inputStream: InputStream, outputStream: OutputStream, encryptionKey: ByteArray, macKey: ByteArray): EncryptionProperties {
        // The IV is fed into the MAC before any ciphertext, matching the order
        // SHA256DigestInputStream uses when verifying.
        val iv = ecdhCryptoLib.generateRandomIV()
        val sha256DigestOutputStream = SHA256DigestOutputStream(outputStream, iv, macKey)
        val encryptedContentSize = aesEncryptStream(encryptionKey, iv, inputStream, sha256DigestOutputStream, null)
        // getDigest also closes the output, so it must run after all ciphertext has been written.
        val hmac = sha256DigestOutputStream.getDigest()
        return EncryptionProperties(iv, hmac, encryptedContentSize)
    }

    /**
     * Returns the decrypting input stream.
     *
     * @param in    the encrypted input stream
     * @param iv    the initialisation vector which is part of initial tail of encrypted data
     * @param hmac  the digest part of final tail of encrypted data
     * @param encryptionKey shared secret encryption key
     * @param macKey        shared secret mac key
     * @return the decrypting input stream
     * @throws GeneralSecurityException if the decrypting stream cannot be created
     */
    @Throws(GeneralSecurityException::class)
    fun getDecryptingStream(`in`: InputStream,
                            iv: ByteArray,
                            hmac: ByteArray,
                            encryptionKey: ByteArray,
                            macKey: ByteArray
    ): InputStream {
        val digestInputStream = SHA256DigestInputStream(`in`, iv, macKey, hmac)
        // The MAC is checked only when the returned stream is closed; data read before then is not
        // yet verified.
        return aesGetDecryptingInputStream(encryptionKey, digestInputStream, iv)
    }

    /**
     * Deletes user's private/public key pair.
     */
    @Synchronized
    fun deletePrivatePublicKeyPair() {
        // Clearing the cached fields makes the next publicKey read load or create a new pair.
        privateKey = null
        _publicKey = null
        _publicKeyId = null
        cryptoHelper.deletePrivatePublicKeys()
    }

    /**
     * Loads user's private/public key pair from the secure storage, creating and saving a new one if none is stored.
     *
     * @return user's private/public key pair
     */
    private fun loadKeyPair(): ECDHKeyPair {
        var keyPair: ECDHKeyPair? = cryptoHelper.readPrivatePublicKeys()
        if (keyPair == null) {
            keyPair = ecdhCryptoLib.createECDHKey()
            cryptoHelper.savePrivatePublicKeys(keyPair)
        }
        return keyPair
    }

    /**
     * PUBLIC_KEY_ID_LENGTH is mutable; changing it changes the length of ids created after that.
     */
    companion object {
        /**
         * The length of the public key number which is a computation from user's public key
         * using SHA256 hash algorithm.
         */
        @JvmField
        var PUBLIC_KEY_ID_LENGTH = 16
        /**
         * The key length in bytes.
         */
        const val KEY_LENGTH = 32 // 256 bits
    }
}
