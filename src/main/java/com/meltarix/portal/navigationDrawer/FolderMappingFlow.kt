/*
 * Wraps an untyped flow as a flow of Folder by collecting the source through a
 * MailListToFolderCollector that forwards each value to the downstream collector.
 */
package com.meltarix.portal.navigationDrawer

import com.meltarix.portal.model.Folder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FolderMappingFlow(
    private val source: Flow<Any?>,
) : Flow<Folder> {
    override suspend fun collect(collector: FlowCollector<Folder>) {
        source.collect(
            MailListToFolderCollector(collector = collector),
        )
    }
}
