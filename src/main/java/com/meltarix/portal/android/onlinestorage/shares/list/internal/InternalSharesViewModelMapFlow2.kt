/*
 * Presents an untyped flow as a Flow<Boolean>: each collect subscribes upstream anew through a
 * fresh InternalSharesViewModelMapCollector2 bound to that downstream collector.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InternalSharesViewModelMapFlow2(
    private val flow: Flow<Any?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(InternalSharesViewModelMapCollector2(collector))
    }
}
