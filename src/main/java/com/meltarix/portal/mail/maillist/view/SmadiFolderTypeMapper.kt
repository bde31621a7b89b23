package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that forwards the folder type of every received [MailListRepresentation] to [sink].
 */
class SmadiFolderTypeMapper(
    private val sink: FlowCollector<FolderType>,
) : FlowCollector<MailListRepresentation> {
    /**
     * Emits exactly one folder type per representation, in upstream order.
     */
    override suspend fun emit(value: MailListRepresentation) {
        sink.emit(value.type)
    }
}
