/*
 * Maps each mail list representation to true only when it is a folder that is refreshing.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation

import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelSpecialMap6Collector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<MailListRepresentation?> {
    override suspend fun emit(value: MailListRepresentation?) {
        // Null and non-folder values give false, and the is check smart-casts value so
        // isRefreshing can be read.
        val result = value is FolderRepresentation && value.isRefreshing
        collector.emit(result)
    }
}
