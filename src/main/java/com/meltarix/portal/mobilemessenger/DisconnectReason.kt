package com.meltarix.portal.mobilemessenger

/** Lists the reasons for a disconnect. */
enum class DisconnectReason {

    /** Unknown error. */
    UNKNOWN,

    /** The login token is invalid. */
    LOGIN_ERROR_INVALID_TOKEN
}
