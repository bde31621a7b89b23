package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config

import kotlinx.coroutines.flow.FlowCollector

// Emits whether share v2 is enabled in the config.
internal class AllFilesViewModelSpecialMap2Collector<T>(private val downstream: FlowCollector<Boolean>) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		// The unchecked cast throws ClassCastException for a value that is not a ShareV2Config.
		// Repeated values are emitted again.
		downstream.emit((value as ShareV2Config).isShareV2Enabled)
	}

}
