package com.meltarix.portal.android.mail.ucl.data

import com.meltarix.portal.android.mail.ucl.data.mapper.toDisplayInfoDomain
import com.meltarix.portal.android.mail.ucl.data.mapper.toUclDbEntity
import com.meltarix.portal.android.mail.ucl.data.mapper.toUclDomain
import com.meltarix.portal.android.mail.ucl.database.UclDao
import com.meltarix.portal.android.mail.ucl.database.entities.DisplayInformationEntity
import com.meltarix.portal.android.mail.ucl.domain.DisplayInfo
import com.meltarix.portal.android.mail.ucl.domain.Ucl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Repository for all UCL related data like displayInfo entities or UCL entities.
 */
class UclRepositoryImpl(private val uclDao: UclDao) : UclRepository {

    /**
     * Inserts the [Ucl] into the database.
     */
    override suspend fun insertUcl(ucl: Ucl) = uclDao.insertUcl(ucl.toUclDbEntity())

    /**
     * Retrieves the [Ucl] data as stream for the [accountUuid] from the local database.
     */
    override fun getCurrentUclFlow(accountUuid: String): Flow<Ucl?> =
        uclDao.currentUclFlow(accountUuid).map { uclDbEntity -> uclDbEntity?.toUclDomain() }

    /**
     * Retrieves the [DisplayInfo] for the [accountUuid] from local database.
     */
    override suspend fun getDisplayInfo(accountUuid: String): DisplayInfo? =
        uclDao.uclDisplayInfo(accountUuid)?.toDisplayInfoDomain()

    /**
     * Inserts a new [DisplayInfo] for the [accountUuid] into local database
     */
    override suspend fun insertDisplayInfo(accountUuid: String, isShown: Boolean) =
        uclDao.insert(DisplayInformationEntity(accountUuid, isShown))

    /**
     * Updates the userAction for the [accountUuid] in local database
     */
    override suspend fun updateUserAction(accountUuid: String, userAction: String) =
        uclDao.update(accountUuid, userAction)

    /**
     * Removes all [DisplayInfo] and [Ucl] locally stored for account
     */
    override suspend fun removeUclData(accountUuid: String) = uclDao.deleteUclData(accountUuid)
}
