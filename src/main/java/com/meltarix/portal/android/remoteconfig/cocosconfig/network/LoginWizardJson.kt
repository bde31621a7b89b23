/*
 * Holds the login wizard reminder settings mapped from JSON by Jackson. The constants below are
 * the constructor's default values.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.network

import com.fasterxml.jackson.annotation.JsonProperty

const val DEFAULT_REMINDER_ENABLED = true
/**
 * 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day. The L suffix makes the value a Long.
 */
const val DEFAULT_REMINDER_TIMEOUT = 24 * 60 * 60 * 1000L
const val DEFAULT_WIZARD_SHOWN_TIMEOUT = 24 * 60 * 60 * 1000L

/**
 * Login wizard reminder settings; the timeouts are in milliseconds.
 */
data class LoginWizardJson(
    @JsonProperty("reminderEnabled") val reminderEnabled: Boolean = DEFAULT_REMINDER_ENABLED,
    @JsonProperty("wizardShownTimeout") val wizardShownTimeout: Long = DEFAULT_WIZARD_SHOWN_TIMEOUT,
    @JsonProperty("reminderTimeout") val reminderTimeout: Long = DEFAULT_REMINDER_TIMEOUT,
    @JsonProperty("wizardMaxShowCount") val wizardMaxShowCount: Int = 2
)
