/*
 * Wraps a downstream collector, setting isVisible to true on every item of each emitted list
 * before passing that list on.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.ui.maillist.oneinbox.MailListVirtualFolderItem
import kotlinx.coroutines.flow.FlowCollector

class OneInboxFolderItemsCollector(
    private val downstream: FlowCollector<List<MailListVirtualFolderItem>>,
) : FlowCollector<List<MailListVirtualFolderItem>> {
    override suspend fun emit(value: List<MailListVirtualFolderItem>) {
        // Items are changed in place, so downstream receives the same objects, already marked.
        value.forEach { it.isVisible = true }
        downstream.emit(value)
    }
}
