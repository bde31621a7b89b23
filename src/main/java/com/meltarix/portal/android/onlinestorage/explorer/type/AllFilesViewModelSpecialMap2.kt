/*
 * Maps each ShareV2Config from the upstream flow to its share v2 flag, emitted through a new
 * AllFilesViewModelSpecialMap2Collector for each collection.
 */
package com.meltarix.portal.android.onlinestorage.explorer.type

import com.meltarix.portal.android.remoteconfig.models.ShareV2Config

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AllFilesViewModelSpecialMap2(private val upstream: Flow<ShareV2Config>) : Flow<Boolean> {
	override suspend fun collect(downstream: FlowCollector<Boolean>) {
		this.upstream.collect(AllFilesViewModelSpecialMap2Collector(downstream))
	}

}
