/*
 * Pairs a folder id with the new sorting path to store.
 */
package com.meltarix.portal.android.database.room.entities

data class SortingPathUpdate(
    val folderId: Long,
    val newSortingPath: String
)
