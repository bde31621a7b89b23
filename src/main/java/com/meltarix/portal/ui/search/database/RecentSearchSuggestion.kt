package com.meltarix.portal.ui.search.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A search query the user ran, kept to offer it again. The query is unique: running it again
 * replaces the row with the newer timestamp.
 */
@Entity(
    tableName = "recent_search_suggestions",
    indices = [Index(value = ["query"], unique = true)]
)
data class RecentSearchSuggestion(
    @PrimaryKey(autoGenerate = true) val id: Long,
    @ColumnInfo(name = "query") val query: String,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "usage_count") val usageCount: Int
)
