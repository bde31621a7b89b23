/*
 * Shows the share-stored-events control only when at least one account has a non-empty event list.
 */
package com.meltarix.portal.debug

import android.view.View
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity
import com.meltarix.portal.mail.databinding.DebugModuleTracking2Binding

internal class Tracking2ModuleCreateListenerForShowingEventsClosure1x1x1(
    private val binding: DebugModuleTracking2Binding
) : suspend (Map<String, List<TrackingEventEntity>>) -> Unit {
    override suspend fun invoke(map: Map<String, List<TrackingEventEntity>>) {
        // An empty map, or one whose lists are all empty, hides the control with GONE.
        binding.tracking2ShareStoredEvents.visibility =
            if (map.values.any { it.isNotEmpty() }) View.VISIBLE else View.GONE
    }
}
