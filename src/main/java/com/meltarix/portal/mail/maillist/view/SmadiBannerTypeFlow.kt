/*
 * Wraps an untyped flow as a flow of folder types, mapping each collected value through
 * SmadiBannerTypeCollector.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.types.FolderType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmadiBannerTypeFlow(private val source: Flow<Any?>) : Flow<FolderType> {
    override suspend fun collect(collector: FlowCollector<FolderType>) {
        source.collect(SmadiBannerTypeCollector(collector))
    }
}
