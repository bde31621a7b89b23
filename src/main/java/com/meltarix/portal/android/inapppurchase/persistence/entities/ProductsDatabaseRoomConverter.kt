/*
 * Converts the productIds list to and from one comma-separated column.
 */
package com.meltarix.portal.android.inapppurchase.persistence.entities

import androidx.room.TypeConverter

class ProductsDatabaseRoomConverter {

    /**
     * Blank pieces are dropped, so "a,,b" gives [a, b] and an empty column gives an empty list.
     */
    @TypeConverter
    fun fromStringToStringList(value: String): List<String> = value.split(",").filter { it.isNotBlank() }

    @TypeConverter
    fun fromStringListToString(value: List<String>): String = value.joinToString(",")
}
