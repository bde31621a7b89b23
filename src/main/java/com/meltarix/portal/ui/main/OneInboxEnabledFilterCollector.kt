/*
 * Forwards only OneInboxEnabled states to the downstream collector and drops every other state
 * without emitting anything.
 */
package com.meltarix.portal.ui.main

import kotlinx.coroutines.flow.FlowCollector

class OneInboxEnabledFilterCollector(private val downstream: FlowCollector<OneInboxTabsState>) :
    FlowCollector<OneInboxTabsState> {
    override suspend fun emit(value: OneInboxTabsState) {
        if (value is OneInboxEnabled) {
            downstream.emit(value)
        }
    }
}
