package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each folder representation of the source flow to its id.
 */
class MailListIdMapFlow(
   private val unsafeTransformInlined: Flow<Any?> ) : Flow<Long> {

    /**
     * Each collection re-subscribes to the source; one Long is emitted per source value, in the
     * same order.
     */
    override suspend fun collect(collector: FlowCollector<Long>) {
        unsafeTransformInlined.collect(
            MailListIdMapCollector(
                collector
            )
        )
    }
}
