/*
 * Room row for one order of one account, holding its source, times, description, avatar and seal
 * links, unread count, sender trust flag, and the uids of its mails and shipments. GenericOrderDao
 * reads and joins these rows, and updateUnreadCount writes the unreadMailCount column behind
 * unreadMailCounts.
 */
package com.meltarix.portal.android.mail.trackandtrace.database.entities.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

/**
 * The key is the pair of accountUid and genericOrderId, so the same order id may exist under
 * several accounts, and a second insert of an existing pair is skipped by the base insert.
 */
@Entity(tableName = "generic_order", primaryKeys = ["accountUid", "genericOrderId"])
data class GenericOrderEntity(
        @ColumnInfo(name = "genericOrderId") val genericOrderId: String,
        @ColumnInfo(name = "accountUid") val accountUid: String,
        @ColumnInfo(name = "source") val source: String,
        @ColumnInfo(name = "creationTime") val creationTime: Date,
        @ColumnInfo(name = "modificationTime") val modificationTime: Date,
        @ColumnInfo(name = "description") val description: String,
        @ColumnInfo(name = "unreadMailCount") val unreadMailCounts: Int,
        @ColumnInfo(name = "brandAvatarUri") val brandAvatarUri: String?,
        @ColumnInfo(name = "sealUri") val sealUri: String?,
        @ColumnInfo(name = "isTrustedSender") val isTrustedSender: Boolean,
        @ColumnInfo(name = "mailUids") val mailUids: List<String>,
        @ColumnInfo(name = "shipments") val shipmentIds: List<String>
)
