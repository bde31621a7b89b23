package com.meltarix.portal.mobilemessenger.crypto

/**
 * Listener to get notified about number of bytes encrypted/decrypted
 */
interface CryptoListener {
    /**
     * Called periodically to notify about progress of encryption/decryption and
     * total number of bytes processed so far
     */
    fun onCryptoProgress(bytesProcessed: Long)
}
