/*
 * Room row linking a mail id to a group uid, indexed on mailId for per-mail lookups.
 */
package com.meltarix.portal.android.database.room.entities

import androidx.room.Entity
import androidx.room.Index

@Entity(tableName = "mail_groups_cross_reference", indices = [Index("mailId")])
data class MailGroupXRefEntity(val mailId: Long,
                               val groupUid: String)
