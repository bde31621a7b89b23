/*
 * Maps the MailSearch full-text table: each row, keyed by its SQLite rowid, holds nullable text
 * columns that FTS4 indexes for matching.
 */
package com.meltarix.portal.android.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.PrimaryKey

/**
 * The unicode61 tokenizer also splits and case-folds non-ASCII text.
 */
@Fts4(
    tokenizer = "unicode61",
)
@Entity(
    tableName = "MailSearch"
)
data class MailSearchEntity(

    @PrimaryKey
    @ColumnInfo(name = "rowid")
    val rowId: Int,
    val subject: String?,
    val sender: String?,
    val from: String?,
    val replyTo: String?,
    val to: String?,
    val cc: String?,
    val bcc: String?,
    val body: String?,
    val preview: String?,
    val hint: String?
)
