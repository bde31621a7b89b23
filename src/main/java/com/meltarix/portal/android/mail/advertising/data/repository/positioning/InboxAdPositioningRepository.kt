/*
 * Stores and reads ad positioning data for each folder and account through the DAO, running every
 * DAO call on the injected background dispatcher. Inserting with neither static positions nor an
 * interval deletes that folder's row instead of saving an empty one.
 */
package com.meltarix.portal.android.mail.advertising.data.repository.positioning

import com.meltarix.portal.android.mail.advertising.data.local.dao.InboxAdPositioningDao
import com.meltarix.portal.android.mail.advertising.data.local.entity.InboxAdPositioningData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class InboxAdPositioningRepository(
    private val inboxAdPositioningDao: InboxAdPositioningDao,
    private val backgroundDispatcher: CoroutineDispatcher
) {

    suspend fun insertPositioningData(
        folder: String,
        accountUuid: String,
        staticPositions: List<Int>?,
        intervalPosition: Int?
    ) {
        withContext(backgroundDispatcher) {
            // Null or empty static positions with a null interval count as no positioning. For
            // example, (emptyList, null) deletes, while (null, 5) still stores a row with an empty
            // list.
            if (staticPositions.isNullOrEmpty() && intervalPosition == null) {
                deletePositioningData(folder, accountUuid)
            } else {
                val inboxAdPositioningData = InboxAdPositioningData(
                    folder = folder,
                    accountUuid = accountUuid,
                    staticPositions = staticPositions ?: listOf(),
                    intervalPosition = intervalPosition
                )
                inboxAdPositioningDao.insert(inboxAdPositioningData)
            }
        }
    }

    suspend fun deletePositioningData(folder: String, accountUuid: String) {
        withContext(backgroundDispatcher) {
            inboxAdPositioningDao.delete(folder, accountUuid)
        }
    }

    suspend fun deleteAllPositioningDataForAccount(accountUuid: String) {
        withContext(backgroundDispatcher) {
            inboxAdPositioningDao.deleteAllForAccount(accountUuid)
        }
    }

    /**
     * The return type is inferred from the result of the DAO's getPositioningData.
     */
    suspend fun getPositioningData(folder: String, accountUuid: String) = withContext(backgroundDispatcher) {
        inboxAdPositioningDao.getPositioningData(folder, accountUuid)
    }

    /**
     * Writes the given entity as-is through insert, skipping the delete-when-empty check that
     * insertPositioningData applies.
     */
    suspend fun updatePositioningData(inboxAdPositioningData: InboxAdPositioningData) {
        withContext(backgroundDispatcher) {
            inboxAdPositioningDao.insert(inboxAdPositioningData)
        }
    }
}
