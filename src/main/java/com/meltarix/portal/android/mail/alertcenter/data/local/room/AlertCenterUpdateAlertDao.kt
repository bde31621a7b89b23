/*
 * Room access to the single app update alert row, fixed at id 0: a one-time read and a flow, both
 * null when no row exists, plus an insert that replaces the row.
 */
package com.meltarix.portal.android.mail.alertcenter.data.local.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * The single row that holds the state of the app update alert.
 */
@Dao
interface AlertCenterUpdateAlertDao {

    @Query("SELECT * FROM alertCenterUpdateAlert WHERE id = 0")
    suspend fun getUpdateAlertState(): AlertCenterUpdateAlertStateEntity?

    @Query("SELECT * FROM alertCenterUpdateAlert WHERE id = 0")
    fun getUpdateAlertStateFlow(): Flow<AlertCenterUpdateAlertStateEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(state: AlertCenterUpdateAlertStateEntity)
}
