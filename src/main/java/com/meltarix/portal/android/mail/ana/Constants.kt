/*
 * String constants naming an internal navigation path key and a link extras key.
 */
package com.meltarix.portal.android.mail.ana

object Constants {
    const val INTERNAL_NAV_PATH = "com.meltarix.portal.ana.ANA_INTERNAL_NAV_PATH"
    const val INTERNAL_LINK_EXTRAS = "com.meltarix.portal.ana.EXTRAS"
}
