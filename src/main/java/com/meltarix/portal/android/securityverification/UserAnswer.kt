package com.meltarix.portal.android.securityverification

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Serialized through value, so BLOCK is sent as "deny", not as its name.
 */
enum class UserAnswer(@field:JsonValue val value: String) {
    CONFIRM("confirm"), // The new login is confirmed by the user
    BLOCK("deny") // The new login is not confirmed by the user
}
