/*
 * Maps one row of the Room table "account", using different column names for the id and the three
 * PGP flags.
 */
package com.meltarix.portal.android.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Because uid has a unique index, inserting a second row with the same uid fails unless the insert
 * replaces or ignores the conflict. With autoGenerate, an id of 0 lets Room assign the key.
 */
@Entity(tableName = "account", indices = [Index(value = ["uid"], unique = true)])
data class AccountEntity(
        @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") var id: Long,
        var uid: String,
        var name: String,
        var brand: Int,
        var description: String,
        @ColumnInfo(name = "pgpenabled") var pgpEnabled: Boolean,
        @ColumnInfo(name = "pgppossible") var pgpPossible: Boolean,
        @ColumnInfo(name = "pgpkeysync") var pgpSyncEnabled: Boolean
)
