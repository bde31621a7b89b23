/*
 * Wraps a flow of untyped values and re-emits only OneInboxEnabled values. Every other value,
 * including null, is dropped without ending the collection.
 */
package com.meltarix.portal.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class MainFragmentViewModelSpecialFilterIsInstance(private val flow: Flow<Any?>): Flow<OneInboxEnabled> {
    override suspend fun collect(collector: FlowCollector<OneInboxEnabled>) {
        flow.collect { value: Any? ->
            if (value is OneInboxEnabled) {
                collector.emit(value)
            }
        }
    }
}
