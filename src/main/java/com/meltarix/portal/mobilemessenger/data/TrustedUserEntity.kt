package com.meltarix.portal.mobilemessenger.data

/**
 * Stored form of a TrustedUser.
 */
data class TrustedUserEntity(
    var id: Long? = null,
    var jid: String? = null,
    var trustedKeyId: ByteArray? = null
)
