/*
 * Converts each Preferences snapshot to its DEBUG_DRAWER_AD_PLACEMENT_EXCLUDED_FOLDERS set and
 * forwards it to the wrapped collector.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class AdsFeatureFlagsManagerSpecialMap1Collector (
	private val collector: FlowCollector<Set<String>>
) : FlowCollector<Preferences> {
	public override suspend fun emit(value: Preferences) {
		// An absent key yields an empty set, never null.
		collector.emit(value[DEBUG_DRAWER_AD_PLACEMENT_EXCLUDED_FOLDERS] ?: emptySet<String>())
	}
}
