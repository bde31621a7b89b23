/*
 * Holds one parsed profile answer. Every field starts null and stays null unless the answer
 * carried it, which the has*() methods report.
 */
package com.meltarix.portal.mobilemessenger.protocol

/**
 * A profile as the server returns it; has*() tell which fields the answer carried.
 */
class ProfileTO {
    var nickname: String? = null
    var status: String? = null
    var phone: String? = null
    var picture: ByteArray? = null
    var timestampLastOnline: java.util.Date? = null
    var timezone: String? = null
    var version: Long? = null
    private var enabled: Boolean? = null

    fun hasNickname() = nickname != null
    fun hasStatus() = status != null
    fun hasPhone() = phone != null
    fun hasPicture() = picture != null
    fun hasTimestampLastOnline() = timestampLastOnline != null
    fun hasTimezone() = timezone != null
    fun hasVersion() = version != null
    fun hasEnabled() = enabled != null
    /**
     * False both for an explicit false and for an absent value; hasEnabled tells the two apart.
     */
    fun isEnabled() = enabled == true
    fun setEnabled(enabled: Boolean?) {
        this.enabled = enabled
    }
}
