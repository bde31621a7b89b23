/*
 * Casts each value from an untyped flow to MailList, then to Folder, and passes it on to the
 * wrapped collector.
 */
package com.meltarix.portal.navigationDrawer

import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import kotlinx.coroutines.flow.FlowCollector

class MailListToFolderCollector(
    private val collector: FlowCollector<Folder>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value or a non-MailList value throws here and ends the collection.
        val mailList = value as MailList
        // Only folder mail lists are expected here
        collector.emit(mailList as Folder)
    }
}
