package com.meltarix.portal.android.mail.login.webauthentication.model

/**
 * An error message that carries a short text for tracking (e.g. its error code).
 */
internal interface TrackingError {
    val trackingInfo: String
}
