package com.meltarix.portal.trackingcrashes.sentry

/**
 * Feature modules contribute Sentry extras by implementing this interface.
 */
interface SentryExtrasContributor {

    /**
     * Keys returned here are merged into event tags and override built-in tags that use the same
     * key.
     */
    fun extraTags(): Map<String, String>

    fun extraFields(): Map<String, String>
}
