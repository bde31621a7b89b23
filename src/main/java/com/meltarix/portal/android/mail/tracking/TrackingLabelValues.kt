/*
 * Two fixed codes, held as strings so their leading zeros are kept.
 */
package com.meltarix.portal.android.mail.tracking

object TrackingLabelValues {
    const val MC_NEWSLETTER_GMX = "03962469"
    const val MC_NEWSLETTER_WEBDE = "03962470"
}
