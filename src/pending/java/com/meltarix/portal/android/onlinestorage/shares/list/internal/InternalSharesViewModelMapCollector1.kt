/*
 * Emits true for each upstream SharingExperienceConfig whose is2026SharingEnabled flag is set, or
 * when the model's momentsEnabled developer preference is on.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import com.meltarix.portal.android.remoteconfig.models.SharingExperienceConfig
import kotlinx.coroutines.flow.FlowCollector

class InternalSharesViewModelMapCollector1(
    private val collector: FlowCollector<Boolean>,
    private val model: InternalSharesViewModel,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        value as SharingExperienceConfig
        // The preference is read only at emit time, so changing it has no effect until the next
        // upstream value.
        collector.emit(value.is2026SharingEnabled || model.developerPreferences.momentsEnabled)
    }
}
