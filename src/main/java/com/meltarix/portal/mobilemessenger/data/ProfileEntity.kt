package com.meltarix.portal.mobilemessenger.data

/**
 * Stored form of a Profile.
 */
data class ProfileEntity(
    var id: Long? = null,
    var jid: String? = null,
    var nickname: String? = null,
    var status: String? = null,
    var phone: String? = null,
    var pictureLocalFile: String? = null,
    var timestampLastOnline: Long? = null,
    var timestampLastSynchronization: Long? = null,
    var enabled: Boolean = true,
    var version: Long? = null,
    var timeZone: String? = null
)
