/*
 * Converts every mail entity list received from upstream into a mail list entity list and passes
 * it on to the wrapped collector.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity

import kotlinx.coroutines.flow.FlowCollector

class VisibleMailsFlowForVirtualFolderMapCollector(
    private val collector: FlowCollector<List<MailListEntity>>,
) : FlowCollector<List<MailEntity>> {

    override suspend fun emit(value: List<MailEntity>) {
        // Order and count are kept, so three entities in produce three list entries out, and empty
        // input emits an empty list.
        collector.emit(value.map(MailEntity::toMailListEntity))
    }
}
