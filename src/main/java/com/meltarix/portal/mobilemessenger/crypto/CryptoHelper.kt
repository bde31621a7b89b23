/*
 * Encrypts local data with one master key and saves the local ECDH key pair to a file under
 * filesDir. Each format it writes puts a fresh random IV from ecdhCryptoLib in front of the
 * ciphertext: raw bytes for files and streams, and Base64 text for strings. Each matching read
 * path takes that IV off first, so writers and readers must agree on this layout. The private
 * helpers and the string methods turn any failure into RuntimeException, while the
 * LocalStorageEncryption overrides declare GeneralSecurityException and IOException. All AES work
 * is done by the AesCrypto functions.
 */
package com.meltarix.portal.mobilemessenger.crypto

import com.meltarix.portal.mobilemessenger.extensions.decodeBase64
import com.meltarix.portal.mobilemessenger.extensions.toBase64
import com.meltarix.portal.mobilemessenger.gateway.logger.LogUtils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException
import java.util.Arrays

import org.apache.commons.io.IOUtils
import org.spongycastle.crypto.BufferedBlockCipher

/**
 * Contains functions and properties that allows to decrypt/encrypt files and base64 strings.
 *
 * [masterKeyManager]-provides the key that will be used for internal encryption and decryption
 * [ecdhCryptoLib] - lib that is using elliptic curve Diffie-Hellman for e2e encryption/decryption
 * [filesDir]-a folder where files has to be stored encrypted.
 */
class CryptoHelper(
        masterKeyManager: MasterKeyManager,
        val ecdhCryptoLib: ECDHCryptoLib,
        private val filesDir: File
) : LocalStorageEncryption {

    companion object {
        private const val LOG_TAG = "CryptoHelper"
        /**
         * This is the name of the file in filesDir that holds the encrypted key pair.
         */
        const val FILE_NAME = "mellon"
        /**
         * This is the padded Base64 length of an IV, ceil(n / 3) * 4. For example, a 16-byte IV
         * gives (16 + 2) / 3 * 4 = 24 characters. decryptBase64String uses it to split the IV from
         * the ciphertext.
         */
        @JvmField
        var IV_BASE64_LENGTH: Int = (ECDHCryptoLib.IV_SIZE + 2) / 3 * 4
    }

    /**
     * The key is loaded on first use, not at construction. The !! throws NullPointerException if
     * the manager returns null, and copyOf keeps a separate array.
     */
    private val masterKey by lazy { masterKeyManager.loadKey()!!.copyOf() }

    /**
     * This is the number of IV bytes that come before the ciphertext in every encrypted stream.
     */
    override val ivBlockSize = ECDHCryptoLib.IV_SIZE.toLong()

    /**
     * Loads the local register private and public key.
     */
    internal fun readPrivatePublicKeys(): ECDHKeyPair? {
        val f = File(filesDir, FILE_NAME)
        // A missing or empty file gives null rather than an exception.
        if (!f.exists() || f.length() <= 0) {
            return null
        }
        FileInputStream(f).use { fis ->
            val iv = ByteArray(ECDHCryptoLib.IV_SIZE)
            // readFully throws if the file holds fewer than IV_SIZE bytes.
            IOUtils.readFully(fis, iv)
            val ciphertext = IOUtils.toByteArray(fis)
            val privatePublicKeys = decrypt(iv, ciphertext)

            // the first 32 bytes hold the private key, the rest the public key
            val privateKey = Arrays.copyOfRange(privatePublicKeys, 0, 32)
            val publicKey = Arrays.copyOfRange(privatePublicKeys, 32, privatePublicKeys.size)
            return ECDHKeyPair(privateKey, publicKey)
        }
    }

    /**
     * Save the local register private and the corresponding public key.
     *
     */
    internal fun savePrivatePublicKeys(keyPair: ECDHKeyPair) {
        // The private key must be exactly 32 bytes, because readPrivatePublicKeys splits the
        // decrypted data at byte 32.
        val data = keyPair.privateKey + keyPair.publicKey
        val iv = ecdhCryptoLib.generateRandomIV()

        val enc = encrypt(iv, data)

        val f = File(filesDir, FILE_NAME)
        if (f.exists() || f.createNewFile() || f.canWrite()) {
            // FileOutputStream replaces any existing content, writing the IV in clear text
            // followed by the ciphertext.
            FileOutputStream(f).use { stream ->
                stream.write(iv)
                stream.write(enc)
            }
        } else {
            throw IllegalStateException("Can't save keys in file!")
        }
    }

    /**
     * Delete the stored keys.
     */
    internal fun deletePrivatePublicKeys() {
        val f = File(filesDir, FILE_NAME)
        if (f.exists()) {
            f.delete()
        }
    }

    /**
     * Encrypts the data with [masterKey] and provided [iv]
     */
    private fun encrypt(iv: ByteArray, data: ByteArray): ByteArray {
        return try {
            // Any exception, including GeneralSecurityException, is rethrown unchecked.
            aesEncrypt(this.masterKey, iv, data)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Decrypt the data with [masterKey] and provided [iv]
     */
    private fun decrypt(iv: ByteArray, data: ByteArray): ByteArray {
        return try {
            aesDecrypt(this.masterKey, iv, data)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Encrpyts the string to Base64-String.
     */
    fun encryptStringAsBase64(data: String): String {
        try {
            val iv = ecdhCryptoLib.generateRandomIV()
            // The IV's Base64 and the ciphertext's Base64 are joined with no separator. This works
            // only because the IV's Base64 length is fixed at IV_BASE64_LENGTH.
            return iv.toBase64() + aesEncryptUtf8(this.masterKey, iv, data).toBase64()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Decrypts string from Base64-String.
     */
    fun decryptBase64String(data: String): String {
        try {
            // Input shorter than IV_BASE64_LENGTH makes substring throw, and the error is wrapped
            // in RuntimeException.
            val ivBase64 = data.substring(0, IV_BASE64_LENGTH)
            val iv = ivBase64.decodeBase64()
            val cipherBase64 = data.substring(IV_BASE64_LENGTH)
            val cipherText = cipherBase64.decodeBase64()
            return aesDecryptUtf8(this.masterKey, iv, cipherText)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    @Throws(GeneralSecurityException::class, IOException::class)
    override fun encryptLocalStorage(input: InputStream, fileOut: File): Long {
        val encryptedLength = try {
            // use closes the output file on success and on failure. The return value counts
            // plaintext bytes read, not the file size, which also includes the IV and the padding.
            BufferedOutputStream(FileOutputStream(fileOut)).use { encryptLocalStorage(input, it, null) }
        } catch (t: Throwable) {
            try {
                // On failure the input is closed before the original throwable is rethrown. A
                // SecurityException from close instead becomes a GeneralSecurityException.
                input.close()
            } catch (e: SecurityException) {
                throw GeneralSecurityException("Exception during closing stream. Probably MAC is incorrect", e)
            } catch (e: Exception) {
                LogUtils.w(LOG_TAG, "Exception during closing InputStream: ${e.localizedMessage}")
            }
            throw t
        }
        // The input is closed on success too, so callers must not reuse it.
        input.close()
        return encryptedLength
    }

    @Throws(GeneralSecurityException::class, IOException::class)
    fun encryptLocalStorage(`in`: InputStream, out: OutputStream, listener: CryptoListener?): Long {
        val iv = ecdhCryptoLib.generateRandomIV()
        // The IV goes out unencrypted first. decryptLocalStorage, getLocalStorageDecryptingStream
        // and getBufferedBlockCipher read it back.
        out.write(iv)
        return aesEncryptStream(this.masterKey, iv, `in`, out, listener)
    }

    /**
     * Decrypts the [input] stream and writes the content to [out]
     */
    @Throws(GeneralSecurityException::class, IOException::class)
    override fun decryptLocalStorage(input: InputStream, out: OutputStream) {
        val iv = ByteArray(ECDHCryptoLib.IV_SIZE)
        // After this line the input is positioned at the start of the ciphertext.
        IOUtils.readFully(input, iv)
        aesDecryptStream(this.masterKey, iv, input, out, null)
    }

    @Throws(GeneralSecurityException::class, IOException::class)
    override fun decryptLocalFile(fileIn: File, fileOut: File) {
        val inStream = BufferedInputStream(FileInputStream(fileIn))
        try {
            val outStream = BufferedOutputStream(FileOutputStream(fileOut))
            try {
                decryptLocalStorage(inStream, outStream)
                // The explicit close lets a failed flush throw. The closeQuietly calls then only
                // clean up after an earlier failure.
                outStream.close()
            } finally {
                IOUtils.closeQuietly(outStream)
            }
        } finally {
            IOUtils.closeQuietly(inStream)
        }
    }

    @Throws(GeneralSecurityException::class, IOException::class)
    override fun getLocalStorageDecryptingStream(input: InputStream): InputStream {
        val iv = ByteArray(ECDHCryptoLib.IV_SIZE)
        IOUtils.readFully(input, iv)
        return aesGetDecryptingInputStream(this.masterKey, input, iv)
    }

    @Throws(GeneralSecurityException::class, IOException::class)
    override fun getBufferedBlockCipher(input: InputStream): BufferedBlockCipher {
        val iv = ByteArray(ECDHCryptoLib.IV_SIZE)
        // This consumes the IV from input. Callers must then pass that same input, now past the
        // IV, with this cipher to getLocalStorageInitializedDecryptingStream.
        IOUtils.readFully(input, iv)
        return aesGetCipher(this.masterKey, iv, false)
    }

    @Throws(GeneralSecurityException::class, IOException::class)
    override fun getLocalStorageInitializedDecryptingStream(inputStream: InputStream, bufferedBlockCipher: BufferedBlockCipher): InputStream {
        return aesGetInitializedDecryptingInputStream(inputStream, bufferedBlockCipher)
    }
}
