/*
 * PGP type markers and the armored message header; isPgpMail is true when the type string contains
 * either marker, and false for null.
 */
package com.meltarix.portal.android.mail.commons.security

object PgpMailMetadata {
    const val INLINE_TYPE = "pgp/inline"
    const val MIME_TYPE = "pgp/mime"

    const val ARMORED_MESSAGE_BEGIN = "-----BEGIN PGP MESSAGE-----"

    fun isPgpMail(pgpType: String?) =
        pgpType?.contains(MIME_TYPE) == true || pgpType?.contains(INLINE_TYPE) == true
}
