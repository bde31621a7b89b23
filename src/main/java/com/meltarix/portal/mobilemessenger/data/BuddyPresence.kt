/*
 * Holds a contact's presence status, with an offline time that defaults to zero when omitted.
 */
package com.meltarix.portal.mobilemessenger.data

private const val DEFAULT_SECONDS = 0L

data class BuddyPresence @JvmOverloads constructor(
    val juid: String,
    val offlineTime: Long = DEFAULT_SECONDS,
    val status: Status
) {
    enum class Status {
        PRESENCE_ONLINE, PRESENCE_OFFLINE, PRESENCE_FORBIDDEN
    }
}
