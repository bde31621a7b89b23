/*
 * Adapts a collector of OneInboxEnabled to accept any value. It forwards only OneInboxEnabled
 * values, and other values are silently dropped.
 */
package com.meltarix.portal.ui.main

import kotlinx.coroutines.flow.FlowCollector

private class MainFragmentViewModelSpecialFilterIsInstanceCollector(
    private val collector: FlowCollector<OneInboxEnabled>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is OneInboxEnabled) {
            collector.emit(value)
        }
    }
}
