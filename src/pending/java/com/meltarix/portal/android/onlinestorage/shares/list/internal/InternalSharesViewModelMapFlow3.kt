/*
 * Presents an untyped flow as a Flow<Boolean>: every collect starts a new upstream collection
 * through InternalSharesViewModelMapCollector3, passing it the downstream collector and the model.
 */
package com.meltarix.portal.android.onlinestorage.shares.list.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InternalSharesViewModelMapFlow3(
    private val flow: Flow<Any?>,
    private val model: InternalSharesViewModel,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(InternalSharesViewModelMapCollector3(collector, model))
    }
}
