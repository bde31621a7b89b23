/*
 * A callable object that reports whether MailDropFeature is enabled from the first value of its
 * config.
 */
package com.meltarix.portal.featuretoggle.features

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class MailDropFeatureIsEnabledByOverrideClosure(
    private val feature: MailDropFeature
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // An empty flow gives null from firstOrNull, which becomes false.
        return feature.config.isEnabled().firstOrNull() ?: false
    }
}
