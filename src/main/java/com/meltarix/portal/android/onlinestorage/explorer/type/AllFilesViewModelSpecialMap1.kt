/*
 * Maps each SharingExperienceConfig from the upstream flow to a Boolean through
 * AllFilesViewModelSpecialMap1Collector, which combines the config with the developer preferences.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AllFilesViewModelSpecialMap1(
	private val upstream: Flow<SharingExperienceConfig>,
	private val developerPreferences: DeveloperPreferences,
) : Flow<Boolean> {
	override suspend fun collect(downstream: FlowCollector<Boolean>) {
		// Preferences are read again for every config emitted, not once per collection.
		this.upstream.collect(AllFilesViewModelSpecialMap1Collector<Any?>(downstream, this.developerPreferences))
	}

}
