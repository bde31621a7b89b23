package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig

import kotlinx.coroutines.flow.FlowCollector

// Emits whether 2026 sharing is enabled in the config or moments are enabled in the developer preferences.
internal class AllFilesViewModelSpecialMap1Collector<T>(
private val downstream: FlowCollector<Boolean>,
private val developerPreferences: DeveloperPreferences,
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		// The cast is unchecked because T is erased, so a value that is not a
		// SharingExperienceConfig throws ClassCastException. momentsEnabled is read only when the
		// config emits.
		downstream.emit((value as SharingExperienceConfig).is2026SharingEnabled || developerPreferences.getMomentsEnabled())
	}

}
