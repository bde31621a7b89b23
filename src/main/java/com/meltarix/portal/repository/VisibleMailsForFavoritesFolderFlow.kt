/*
 * Exposes the wrapped flow of BasicMailListEntity lists as MailListEntity lists, so every upstream
 * emission becomes one downstream emission of equal length.
 */
package com.meltarix.portal.repository

import com.meltarix.portal.android.database.room.entities.BasicMailListEntity
import com.meltarix.portal.android.database.room.entities.MailListEntity
import com.meltarix.portal.android.database.room.entities.toMailListEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VisibleMailsForFavoritesFolderFlow(private val flow: Flow<List<BasicMailListEntity>>) :
    Flow<List<MailListEntity>> {

    override suspend fun collect(collector: FlowCollector<List<MailListEntity>>) {
        flow.collect { basicMailList ->
            val detailedEntities = basicMailList.map {
                // Runs in the collecting coroutine once per element, so a three-item list means
                // three conversions.
                it.toMailListEntity()
            }

            collector.emit(detailedEntities)
        }
    }
}
