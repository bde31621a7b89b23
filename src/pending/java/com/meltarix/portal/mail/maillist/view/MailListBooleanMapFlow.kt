package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each mail list representation of the source flow to whether the One Inbox dropdown is visible.
 */
class MailListBooleanMapFlow(
    private val unsafeTransformInlined: Flow<Any?>,
    private val model: MailListFragmentViewModel
) : Flow<Boolean> {

    /**
     * Each collection re-runs the source; every value yields exactly one Boolean, with no
     * filtering or deduplication of repeated results.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        unsafeTransformInlined.collect(
    MailListBooleanMapCollector(
                    collector, model
                )
            )
    }
}
