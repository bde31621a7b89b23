/*
 * Adapts a collector of string sets to accept Preferences snapshots, forwarding the stored
 * supported sections, or an empty set when the key is absent.
 */
package com.meltarix.portal.android.mail.ucl.config

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SupportedSectionsMapCollector<T>(
    private val collector: FlowCollector<Set<String>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) =
        collector.emit(
            (value as Preferences)[UCL_SUPPORTED_SECTIONS_REMOTE_KEY] ?: setOf()
        )
}
