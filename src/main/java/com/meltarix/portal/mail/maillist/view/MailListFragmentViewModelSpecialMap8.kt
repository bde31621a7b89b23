/*
 * Reports, for each emitted mail list representation, whether it is a folder that is currently
 * refreshing.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelSpecialMap8(private val mailListRepresentation: Flow<MailListRepresentation?>) :
    Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        mailListRepresentation.collect {
            // Null and non-folder values emit false without reading isRefreshing.
            collector.emit(it is FolderRepresentation && it.isRefreshing)
        }
    }
}
