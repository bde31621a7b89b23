package com.meltarix.portal.trackingcrashes.sentry

/**
 * Sampling configuration for Sentry's error/profile/trace sampling rates.
 */
data class Sampling(
    val error: Double = 0.5,
    val profile: Double = DISABLED,
    val trace: Double = DISABLED,
) {
    companion object {
        /**
         * DISABLED is 1.0, so profile and trace default to a rate of 1.0, not 0.
         */
        const val DISABLED = 1.0
    }
}
