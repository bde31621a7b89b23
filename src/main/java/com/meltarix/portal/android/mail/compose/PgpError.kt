/*
 * Defines a fixed set of PGP error values, one of them NONE.
 */
package com.meltarix.portal.android.mail.compose

enum class PgpError {
    NONE, INCOMPATIBLE_IDENTITY, INCOMPATIBLE_ATTACHMENT, MESSAGE_TOO_BIG
}
