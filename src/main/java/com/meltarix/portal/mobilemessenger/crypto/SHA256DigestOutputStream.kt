package com.meltarix.portal.mobilemessenger.crypto

import org.spongycastle.crypto.digests.SHA256Digest
import org.spongycastle.crypto.macs.HMac
import org.spongycastle.crypto.params.KeyParameter
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Computes HMAC-SHA256 over the IV and then every byte written, while passing the bytes through
 * unchanged.
 */
class SHA256DigestOutputStream(stream: OutputStream, iv: ByteArray, macKey: ByteArray) : FilterOutputStream(stream) {

    private val digest: HMac = HMac(SHA256Digest())
    /**
     * Returns status of digest
     * @return true if this stream is evaluating the digest; false otherwise.
     */
    /**
     * Set the digest functionality enabled/disabled.
     *
     * @param enabled enable or disable this digest.
     */
    var isDigestEnabled = true

    /**
     * @see OutputStream.write
     */
    @Throws(IOException::class)
    override fun write(b: Int) {
        // The MAC is updated before the write, so it includes bytes whose write then fails.
        if (isDigestEnabled) {
            digest.update(b.toByte())
        }
        out.write(b)
    }

    /**
     * @see OutputStream.write
     */
    @Throws(IOException::class)
    override fun write(b: ByteArray, off: Int, len: Int) {
        if (isDigestEnabled) {
            digest.update(b, off, len)
        }
        out.write(b, off, len)
    }

    /**
     * Returns the digest of the data stream and closes the stream.
     *
     * @return the results of the digest
     */
    @Throws(IOException::class)
    fun getDigest(): ByteArray? {
        // With the digest disabled, null is returned and the stream is not closed.
        if (!isDigestEnabled) {
            return null
        }
        val finalDigest = ByteArray(32)
        // doFinal resets the HMAC, so calling this twice gives a digest of nothing but the key.
        digest.doFinal(finalDigest, 0).apply {
            close()
        }
        return finalDigest
    }

    // create sha256Digester and init as HMAC
    init {
        digest.init(KeyParameter(macKey.copyOf()))
        // The IV is part of the MAC input, matching getHMac in PrivatePublicKeyEncryption, which
        // also covers IV and ciphertext.
        digest.update(iv.copyOf(), 0, iv.size)
    }
}
