/*
 * Chooses between the push and prompt labels for UNVERIFIED_LOGIN in trackingLabel.
 */
package com.meltarix.portal.android.securityverification.type

enum class SecurityInitiatingSource {
    PUSH_NOTIFICATION,
    PROMPT
}
