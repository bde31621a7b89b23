package com.meltarix.portal.android.onlinestorage.homescreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the upstream flow so that values only pass while the read permission is not granted.
 */
class SmartDriveViewModelInvokeSuspendInlinedFilterClosure1x1(private val upstream: Flow<Boolean>,
                                private val viewModel: SmartDriveViewModel) : Flow<Boolean> {
    /**
     * Each collect wraps the given collector anew, so every collector gets its own filter.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) = upstream.collect(PermissionReadFilterCollector(collector, viewModel))
}
