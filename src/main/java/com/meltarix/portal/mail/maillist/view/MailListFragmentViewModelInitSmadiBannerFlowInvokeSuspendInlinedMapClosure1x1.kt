/*
 * Turns a flow of mail list representations into a flow of their folder types, emitting one value
 * per upstream value in the same order.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream [MailListRepresentation] to its [FolderType].
 */
class MailListFragmentViewModelInitSmadiBannerFlowInvokeSuspendInlinedMapClosure1x1(
    private val upstream: Flow<MailListRepresentation>,
) : Flow<FolderType> {
    /**
     * Each call to collect starts a new collection of the upstream flow and wraps the collector,
     * so every representation reaches it as its type.
     */
    override suspend fun collect(collector: FlowCollector<FolderType>) {
        upstream.collect(SmadiFolderTypeMapper(collector))
    }
}
