/*
 * Rewrites each incoming state so downstream receives either the OneInboxEnabled value unchanged
 * or OneInboxDisabled; no emission is dropped.
 */
package com.meltarix.portal.ui.main

import kotlinx.coroutines.flow.FlowCollector

class OneInboxTabsStateNormalizingCollector(
    private val downstream: FlowCollector<OneInboxTabsState>,
) : FlowCollector<OneInboxTabsState> {
    override suspend fun emit(value: OneInboxTabsState) {
        downstream.emit(if (value is OneInboxEnabled) value else OneInboxDisabled)
    }
}
