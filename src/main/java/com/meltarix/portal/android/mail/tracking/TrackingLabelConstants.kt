/*
 * Label keys. CAMPAIGN, MC and MAIL_ID end in "=", so a value can be appended directly.
 */
package com.meltarix.portal.android.mail.tracking

object TrackingLabelConstants {
    const val SOURCE = "source"
    const val UI_VARIANT = "uivariant"
    const val CAMPAIGN = "campaign="
    const val MC = "mc="
    const val ERROR_TYPE = "errtype"
    const val MAIL_ID = "mailid="
}
