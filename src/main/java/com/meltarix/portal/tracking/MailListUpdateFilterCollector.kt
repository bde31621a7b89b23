/*
 * Forwards mail list updates downstream unless the current representation is the orders smart
 * folder, reading that representation once per update with a short wait.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class MailListUpdateFilterCollector(
    private val downstream: FlowCollector<MailListAdapterUpdate>,
    private val mailListRepresentationFlow: Flow<MailListRepresentation>
) : FlowCollector<MailListAdapterUpdate> {
    // Updates are passed on unless the orders smart folder is shown
    override suspend fun emit(value: MailListAdapterUpdate) {
        // withTimeoutOrNull returns null if no representation arrives within 100 ms; the update is
        // then still forwarded, because a null type never equals Orders.
        val mailListRepresentation = withTimeoutOrNull(100) {
            mailListRepresentationFlow.first()
        }
        // A representation that is not a FolderRepresentation casts to null, so its updates pass
        // too; only a folder typed Orders drops the update.
        if ((mailListRepresentation as? FolderRepresentation)?.type != FolderType.SmartFolder.Orders) {
            downstream.emit(value)
        }
    }
}
