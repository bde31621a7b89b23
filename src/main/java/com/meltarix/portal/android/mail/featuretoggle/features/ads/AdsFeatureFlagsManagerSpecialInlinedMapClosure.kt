/*
 * Maps a preferences flow to a flow of string sets by wrapping the downstream collector in
 * AdsFeatureFlagsManagerSpecialMap1Collector.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class AdsFeatureFlagsManagerSpecialInlinedMapClosure (
	private val upstream: Flow<Preferences>
) : Flow<Set<String>> {
	public override suspend fun collect(collector: FlowCollector<Set<String>>) {
		// Each collect starts a new upstream collection.
		upstream.collect(AdsFeatureFlagsManagerSpecialMap1Collector(collector))
	}
}
