/*
 * Records whether a quoted mail was forwarded, answered, or unknown.
 */
package com.meltarix.portal.android.mail.compose.data

enum class QuotedMailAction {
    UNKNOWN,
    FORWARDED,
    ANSWERED
}
