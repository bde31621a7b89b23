package com.meltarix.portal.mobilemessenger.data

/**
 * Ciphertext with the iv and mac it was sealed with, and the keyblock whose key sealed it.
 */
data class EncryptedData(
    var id: Long? = null,
    var keyblockId: ByteArray? = null,
    var ciphertext: ByteArray? = null,
    var iv: ByteArray? = null,
    var mac: ByteArray? = null
)
