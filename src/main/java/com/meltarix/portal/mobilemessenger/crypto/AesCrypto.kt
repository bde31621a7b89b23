/*
 * Builds AES-CBC ciphers with PKCS7 padding through SpongyCastle and uses them to encrypt or
 * decrypt whole byte arrays, UTF-8 strings and streams. Every entry point gets its cipher from
 * aesGetCipher, which returns a new cipher already set up for one direction, so calls share no
 * cipher state. The array functions size their own output buffers and rethrow
 * InvalidCipherTextException as GeneralSecurityException. The stream functions send data in chunks
 * through processCipherStream, which writes output as the cipher releases it and reports progress
 * to an optional listener.
 */
package com.meltarix.portal.mobilemessenger.crypto

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException

import org.spongycastle.crypto.BufferedBlockCipher
import org.spongycastle.crypto.InvalidCipherTextException
import org.spongycastle.crypto.engines.AESFastEngine
import org.spongycastle.crypto.io.CipherInputStream
import org.spongycastle.crypto.modes.CBCBlockCipher
import org.spongycastle.crypto.paddings.PKCS7Padding
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher
import org.spongycastle.crypto.params.KeyParameter
import org.spongycastle.crypto.params.ParametersWithIV

/**
 * Contains methods to encrypt/decrypt messages and streams
 */

fun aesGetCipher(key: ByteArray, iv: ByteArray, encrypting: Boolean): BufferedBlockCipher {
    val aes = AESFastEngine()
    val cbc = CBCBlockCipher(aes)
    val cipher = PaddedBufferedBlockCipher(cbc, PKCS7Padding())
    // The key length picks the AES variant (16, 24 or 32 bytes), and CBC expects the IV to be
    // exactly one block long.
    cipher.init(encrypting, ParametersWithIV(KeyParameter(key), iv))
    return cipher
}

// ----------------------------------------------------------------------------------------------------------
// Message (array)
// ----------------------------------------------------------------------------------------------------------

@Throws(GeneralSecurityException::class, UnsupportedEncodingException::class)
fun aesEncryptUtf8(key: ByteArray, iv: ByteArray, message: String): ByteArray = aesEncrypt(key, iv, message.toByteArray(Charsets.UTF_8))

@Throws(GeneralSecurityException::class, UnsupportedEncodingException::class)
fun aesDecryptUtf8(key: ByteArray, iv: ByteArray, encryptedMessage: ByteArray): String = String(aesDecrypt(key, iv, encryptedMessage))

/**
 * All parts in content are encrypted as one message, in order, as if they had been joined first.
 */
@Throws(GeneralSecurityException::class)
fun aesEncrypt(key: ByteArray, iv: ByteArray, vararg content: ByteArray): ByteArray {
    val cipher = aesGetCipher(key, iv, true)

    var contentLength = 0
    for (c in content) {
        contentLength += c.size
    }

    // PKCS7 always adds between 1 and blockSize bytes of padding, so the output is the next
    // multiple of the block size above the input. For example, 20 bytes give 20 + 16 - 4 = 32, and
    // 32 bytes give 32 + 16 - 0 = 48.
    val outputLength = contentLength + cipher.blockSize - contentLength % cipher.blockSize
    val result = ByteArray(outputLength)

    try {
        var counter = 0

        for (c in content) {
            // processBytes may hold back a partial block, so its return value is used to advance
            // the write offset instead of c.size.
            counter += cipher.processBytes(c, 0, c.size, result, counter)
        }

        // doFinal pads and writes out the last block, including any bytes that processBytes held
        // back.
        counter += cipher.doFinal(result, counter)

        if (counter != outputLength) {
            throw IllegalStateException("Internal error: " + counter + " length is not equal expected " + outputLength)
        }

        return result
    } catch (e: InvalidCipherTextException) {
        throw GeneralSecurityException(e)
    }

}

@Throws(GeneralSecurityException::class)
fun aesDecrypt(key: ByteArray, iv: ByteArray, bytes: ByteArray): ByteArray {
    val cipher = aesGetCipher(key, iv, false)

    val length = bytes.size

    return try {

        // PKCS7 padding removes at least one byte, so the plaintext is always shorter than the
        // ciphertext.
        var result = ByteArray(length - 1)

        var decryptedLength = cipher.processBytes(bytes, 0, length, result, 0)
        decryptedLength += cipher.doFinal(result, decryptedLength)

        if (decryptedLength != length) {
            // The buffer is trimmed to the bytes that were actually written, which drops the space
            // the padding took.
            result = result.copyOf(decryptedLength)
        }

        result
    } catch (e: InvalidCipherTextException) {
        throw GeneralSecurityException(e)
    }
}

// ----------------------------------------------------------------------------------------------------------
// Streams
// ----------------------------------------------------------------------------------------------------------
@Throws(IOException::class, GeneralSecurityException::class)
fun aesEncryptStream(key: ByteArray, iv: ByteArray, inputStream: InputStream, outputStream: OutputStream, listener: CryptoListener? = null): Long {

    val cipher = aesGetCipher(key, iv, true)
    return processCipherStream(inputStream, outputStream, cipher, listener)
}

@Throws(GeneralSecurityException::class, IOException::class)
fun aesDecryptStream(key: ByteArray, iv: ByteArray, inputStream: InputStream, outputStream: OutputStream, listener: CryptoListener? = null): Long {

    val cipher = aesGetCipher(key, iv, false)
    return processCipherStream(inputStream, outputStream, cipher, listener)
}

/**
 * The parameter order here is key, input, iv, which differs from the other functions.
 */
@Throws(GeneralSecurityException::class)
fun aesGetDecryptingInputStream(key: ByteArray, input: InputStream, iv: ByteArray): InputStream {
    return aesGetInitializedDecryptingInputStream(input, aesGetCipher(key, iv, false))
}

@Throws(GeneralSecurityException::class)
fun aesGetInitializedDecryptingInputStream(input: InputStream, cipher: BufferedBlockCipher): InputStream {
    // Decryption happens lazily as the returned stream is read. The cipher must already be set up
    // with its key and IV.
    return CipherInputStream(input, cipher)
}

@Throws(IOException::class, GeneralSecurityException::class)
private fun processCipherStream(inputStream: InputStream, outputStream: OutputStream, cipher: BufferedBlockCipher, listener: CryptoListener?): Long {

    var totalBytesProcessed = 0L
    // With AES's 16-byte block, 16 * 64 = 1024, so the buffer is 4096 bytes.
    val bufferSize = Math.max(4096, cipher.blockSize * 64)
    val block = ByteArray(bufferSize)
    // Twice the input size leaves room for output that processBytes releases from earlier
    // held-back bytes as well as the current chunk.
    val outputBuffer = ByteArray(bufferSize * 2)

    var bytesRead = inputStream.read(block)
    while (bytesRead >= 0) {

        // The running total counts input bytes read, not output bytes, so the return value is the
        // size of the plaintext on encryption and of the ciphertext on decryption.
        totalBytesProcessed += bytesRead
        val bytesProcessed = cipher.processBytes(block, 0, bytesRead, outputBuffer, 0)
        if (bytesProcessed > 0) {
            outputStream.write(outputBuffer, 0, bytesProcessed)
            listener?.onCryptoProgress(totalBytesProcessed)
        }

        bytesRead = inputStream.read(block)
    }

    try {
        // doFinal flushes the last block. When decrypting, bad padding raises
        // InvalidCipherTextException here.
        outputStream.write(outputBuffer, 0, cipher.doFinal(outputBuffer, 0))
    } catch (e: InvalidCipherTextException) {
        throw GeneralSecurityException(e)
    }

    listener?.onCryptoProgress(totalBytesProcessed)
    return totalBytesProcessed
}
