/*
 * Emits true only when the upstream value is a FolderRepresentation whose isRefreshing is set;
 * null and any other representation type emit false.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.FolderRepresentation
import com.meltarix.portal.mail.maillist.data.MailListRepresentation

import kotlinx.coroutines.flow.FlowCollector

class MailListFragmentViewModelMapFlow8Collector (
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<MailListRepresentation?> {
    public override suspend fun emit(value: MailListRepresentation?) {
        // The is-check smart-casts value, so isRefreshing is read only for folders, and null
        // short-circuits to false.
        downstream.emit(
            value is FolderRepresentation &&
                    value.isRefreshing
        )
    }
}
