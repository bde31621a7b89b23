/*
 * Holds four fixed TrackerSection values, each built from an event key string, ready for the PGP
 * screens to report.
 */
package com.meltarix.android.pgp.tracking

import com.meltarix.portal.android.mail.tracking.TrackerSection

/**
 * The tracking sections of the PGP screens (private key passphrase, public key import).
 */
object PgpTrackerSection {

    @JvmField
    val PGP_ENTER_PRIVATE_KEY_PHRASE = TrackerSection(tropValue = "event.pgp.enter_private_key_passphrase")

    @JvmField
    val PGP_PRIVATE_KEY_PHRASE_WRONG = TrackerSection(tropValue = "event.pgp.private_key_passphrase_wrong")

    @JvmField
    val PGP_PRIVATE_KEY_PHRASE_STORED = TrackerSection(tropValue = "event.pgp.private_key_passphrase_stored")

    @JvmField
    val PGP_KEY_MANAGEMENT_IMPORT_PUBLIC_KEY = TrackerSection(tropValue = "event.pgp.key_management.import")
}
