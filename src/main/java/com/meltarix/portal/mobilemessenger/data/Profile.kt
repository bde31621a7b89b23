package com.meltarix.portal.mobilemessenger.data

/**
 * A user's profile as stored here: what the server's profile answer carried and when it was synced.
 */
data class Profile(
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
    var timezone: String? = null
) {
    companion object {
        /** A profile the server disabled (its user re-registered under another JID); no profile is not inactive. */
        @JvmStatic
        fun isInactive(profile: Profile?): Boolean = profile != null && !profile.enabled
    }
}
