/*
 * Storage contract keyed by account uuid; the suspend functions do single reads and writes, while
 * getCurrentUclFlow returns a Flow of the current value, which may emit null.
 */
package com.meltarix.portal.android.mail.ucl.data

import com.meltarix.portal.android.mail.ucl.domain.DisplayInfo
import com.meltarix.portal.android.mail.ucl.domain.Ucl

import kotlinx.coroutines.flow.Flow

interface UclRepository {

    suspend fun getDisplayInfo(accountUuid: String): DisplayInfo?
    suspend fun insertDisplayInfo(accountUuid: String, isShown: Boolean)
    suspend fun insertUcl(ucl: Ucl)
    suspend fun updateUserAction(accountUuid: String, userAction: String)
    suspend fun removeUclData(accountUuid: String)
    fun getCurrentUclFlow(accountUuid: String): Flow<Ucl?>
}
