/*
 * Maps a preferences flow to a flow of booleans and hands the conversion of each value to
 * AdsFeatureFlagsManagerSpecialMap10Collector.
 */
package com.meltarix.portal.android.mail.featuretoggle.features.ads

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class AdsFeatureFlagsManagerSpecialInlinedMapClosure10 (
	private val upstream: Flow<Preferences>
) : Flow<Boolean> {
	public override suspend fun collect(collector: FlowCollector<Boolean>) {
		// Each collect starts its own upstream collection.
		upstream.collect(AdsFeatureFlagsManagerSpecialMap10Collector(collector))
	}
}
