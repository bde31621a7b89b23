package com.meltarix.portal.trackingcrashes.sentry

/**
 * Controls which attachments are captured with Sentry events.
 */
data class Attachment(
    val screenshot: Boolean = false,
    val viewHierarchy: Boolean = false,
)
