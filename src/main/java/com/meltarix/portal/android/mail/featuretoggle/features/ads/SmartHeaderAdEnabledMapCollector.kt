/*
 * Adapts a Boolean collector to accept Preferences; the preference contents are ignored, and each
 * emit suspends until downstream finishes handling it.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

// Maps every preferences update to false.
class SmartHeaderAdEnabledMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) = collector.emit(false)
}
