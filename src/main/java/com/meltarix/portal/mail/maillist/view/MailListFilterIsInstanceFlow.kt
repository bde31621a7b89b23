package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the values of the source flow that are a [com.meltarix.portal.mail.maillist.data.FolderRepresentation].
 */
class MailListFilterIsInstanceFlow(
    private val unsafeTransformInlined: Flow<Any?>
) : Flow<Any> {

    /**
     * Collection is cold: each call to collect subscribes to the source again, and values pass
     * through in source order, so filtering preserves ordering.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        unsafeTransformInlined.collect(
            MailListFilterIsInstanceCollector(
                collector
            )
        )
    }
}
