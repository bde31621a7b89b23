/*
 * Forwards each emitted list of virtual folder items after setting visible to true on every
 * element.
 */
package com.meltarix.portal.mail.maillist.usecase

import com.meltarix.portal.ui.maillist.oneinbox.MailListVirtualFolderItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Marks all emitted virtual folder items as visible before passing the list on
internal class CollectMailListUseCaseGetOneInboxFolderItemsFlowInlinedMapClosure(
    private val flow: Flow<List<MailListVirtualFolderItem>>,
) : Flow<List<MailListVirtualFolderItem>> {
    override suspend fun collect(collector: FlowCollector<List<MailListVirtualFolderItem>>) {
        flow.collect(
            object : FlowCollector<List<MailListVirtualFolderItem>> {
                override suspend fun emit(value: List<MailListVirtualFolderItem>) {
                    // onEach returns the same list, so items are changed in place and no copy is
                    // made; an empty list passes through as is.
                    collector.emit(value.onEach { it.visible = true })
                }
            },
        )
    }
}
