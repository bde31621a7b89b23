/*
 * Gives each security subtype a string value, plus a notification tag, a request code and a
 * tracking label. The tag and code are computed once per constant from that value, so changing a
 * value changes both.
 */
package com.meltarix.portal.android.securityverification.type

import com.meltarix.portal.android.securityverification.tracking.TrackerSections

// Prefix for notification tags.
private const val PREFIX = "security"

/**
 * Maps the different [SecuritySubtype] with a notification tag and a request code.
 */
enum class SecuritySubtype(val value: String) {
    UNVERIFIED_LOGIN("CONFIRM_CLIENT"),
    SUSPICIOUS_LOGIN("SUSPICIOUS_LOGIN");

    /**
     * For example, SUSPICIOUS_LOGIN yields the tag security-SUSPICIOUS_LOGIN.
     */
    val notificationTag = "$PREFIX-${this.value}"
    /**
     * String.hashCode is defined by the language, so this code is the same on every run; it can be
     * negative.
     */
    val requestCode = this.value.hashCode()

    internal fun trackingLabel(
        source: SecurityInitiatingSource = SecurityInitiatingSource.PUSH_NOTIFICATION
    ): String {
        return when(this) {
            SUSPICIOUS_LOGIN -> TrackerSections.LABEL_UI_VARIANT_SUSPICIOUS_LOGIN
            // Only this subtype depends on the source; with the default argument, it gets the push
            // label.
            UNVERIFIED_LOGIN -> when (source) {
                SecurityInitiatingSource.PUSH_NOTIFICATION -> {
                    TrackerSections.LABEL_UI_VARIANT_LOGIN_VERIFICATION_WITH_PUSH
                }
                SecurityInitiatingSource.PROMPT -> {
                    TrackerSections.LABEL_UI_VARIANT_LOGIN_VERIFICATION_WITH_PROMPT
                }
            }
        }
    }
}
