/*
 * Room row for a mail group in the "groups" table; leaving id at its default 0 lets Room assign
 * the key on insert.
 */
package com.meltarix.portal.android.database.room.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "groups")
data class GroupsEntity(@PrimaryKey(autoGenerate = true) val id: Long = 0,
                        val remoteGroupUid: String,
                        val accountUid: String,
                        val name: String,
                        val unreadCount: Int,
                        val totalMailCount: Int)
