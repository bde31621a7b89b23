package com.meltarix.portal.tracking

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/**
 * Drops adapter updates while the current mail list representation is the Orders smart folder.
 * The representation is awaited for at most 100 ms; if none arrives, the update passes through.
 */
class SmartFolderOrdersFilter<T>(
    private val collector: FlowCollector<T>,
    private val mailListRepresentationFlow: Flow<MailListRepresentation?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null result, from timeout or a null representation, is not the Orders folder, so the
        // update is forwarded.
        val oldRepresentation = withTimeoutOrNull(100) { mailListRepresentationFlow.first() }
        // The representation is read when the update arrives, so updates belonging to the Orders
        // list are dropped.
        if ((oldRepresentation as? FolderRepresentation)?.type != FolderType.SmartFolder.Orders) {
            collector.emit(value)
        }
    }
}
