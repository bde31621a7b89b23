package com.meltarix.portal.mobilemessenger.data

/**
 * Stored form of EncryptedData.
 */
data class EncryptedDataEntity(
    var id: Long? = null,
    var keyblockId: ByteArray? = null,
    var ciphertext: ByteArray? = null,
    var iv: ByteArray? = null,
    var mac: ByteArray? = null
)
