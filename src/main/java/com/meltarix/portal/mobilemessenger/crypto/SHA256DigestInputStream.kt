package com.meltarix.portal.mobilemessenger.crypto

import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.macs.HMac
import org.spongycastle.crypto.params.KeyParameter
import java.io.FilterInputStream
import java.io.IOException
import java.io.InputStream

/**
 * A transparent Digest Input Stream that allows this class to
 * calculate the SHA256 digest of a data stream without having to
 * stuff it into an internal buffer, thereby reducing memory footprint.
 *
 *
 * Note: By default, the digest functionality of this class is enabled.
 */
class SHA256DigestInputStream(stream: InputStream, iv: ByteArray, macKey: ByteArray, private val expectedHMac: ByteArray) : FilterInputStream(stream) {

    /**
     * An HMAC-SHA256 keyed with macKey and seeded with the IV, matching what
     * SHA256DigestOutputStream produces.
     */
    private val digest: HMac = HMac(SHA256Digest())
    /**
     * Returns the status of the digest.
     *
     * @return true if this stream is evaluating the digest; false otherwise.
     */
    /**
     * Set the digest enabled or disabled.
     *
     * @param enabled enable or disable this digest.
     */
    var isDigestEnabled = true

    @Throws(IOException::class)
    override fun read(): Int {
        val b = `in`.read()
        // -1 marks end of stream and is not a data byte, so it is not fed to the MAC.
        if (isDigestEnabled && b != -1) {
            digest.update(b.toByte())
        }
        return b
    }

    @Throws(IOException::class)
    override fun read(buffer: ByteArray, byteOffset: Int, byteCount: Int): Int {
        val bytesRead = `in`.read(buffer, byteOffset, byteCount)
        // Only the bytes actually read go into the MAC; -1 means end of stream.
        if (isDigestEnabled && bytesRead != -1) {
            digest.update(buffer, byteOffset, bytesRead)
        }
        return bytesRead
    }

    @Throws(IOException::class, SecurityException::class)
    override fun close() {
        // The MAC is compared only on close, so tampered data is detected only after all of it has
        // been read.
        `in`.close()
        if (isDigestEnabled) {
            val finalDigest = ByteArray(32)
            digest.doFinal(finalDigest, 0)
            // A mismatch throws from close, after the underlying stream is closed.
            if (!expectedHMac.contentEquals(finalDigest)) {
                throw SecurityException("Mac could not be validated")
            }
        }
    }

    // create SHA256Digester and init as HMAC
    init {
        // Keyed with a copy of macKey; later changes to the caller's arrays do not affect the MAC.
        digest.init(KeyParameter(macKey.copyOf()))
        digest.update(iv.copyOf(), 0, iv.size)
    }
}
