/*
 * Keeps a concurrent set of extras contributors, so registering the same instance twice stores it
 * once. snapshot returns a separate copy, so callers iterate without seeing later changes.
 */
package com.meltarix.portal.trackingcrashes.sentry

import java.util.concurrent.CopyOnWriteArraySet

/**
 * Thread-safe registry of [SentryExtrasContributor] contributors.
 */
class SentryExtrasContributorRegistry {

    private val contributors = CopyOnWriteArraySet<SentryExtrasContributor>()

    fun register(contributor: SentryExtrasContributor) {
        contributors.add(contributor)
    }

    fun unregister(contributor: SentryExtrasContributor) {
        contributors.remove(contributor)
    }

    internal fun snapshot(): Set<SentryExtrasContributor> = contributors.toSet()
}
