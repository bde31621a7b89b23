package com.meltarix.portal.mobilemessenger.data

/**
 * A user whose public key the own user has verified.
 */
data class TrustedUser(
    var id: Long? = null,
    var jid: String? = null,
    var trustedKeyId: ByteArray? = null
)
