/*
 * Reads typed values from the current row of an Android Cursor by column name. Each reader first
 * calls getColumnIndex, which gives a negative index for an absent column. Depending on the
 * method, an absent column then falls back to 0, false or null, or throws. A SQL NULL is checked
 * only by the boxed and string readers.
 */
package com.meltarix.portal.entity

import android.database.Cursor

import kotlin.jvm.JvmStatic

object EntityConverterHelper {
    @JvmStatic
    fun readInt(cursor: Cursor, columnName: String): Int {
        val columnIndex = cursor.getColumnIndex(columnName)
        // A missing column yields 0, so callers cannot tell it apart from a stored zero; a SQL
        // NULL is not checked here and is left to Cursor.getInt.
        return if (columnIndex >= 0) {
            cursor.getInt(columnIndex)
        } else {
            0
        }
    }

    @JvmStatic
    fun readLong(cursor: Cursor, columnName: String): Long {
        val columnIndex = cursor.getColumnIndex(columnName)
        return if (columnIndex >= 0) {
            cursor.getLong(columnIndex)
        } else {
            0L
        }
    }

    @JvmStatic
    fun readBoolean(cursor: Cursor, columnName: String): Boolean {
        val result = cursor.getColumnIndex(columnName)
        return when {
            result < 0 -> {
                false
            }

            else -> {
                // Only a stored 1 counts as true; 0, 2 or -1 all give false.
                cursor.getInt(result) == 1
            }
        }
    }

    fun readBoxedInt(cursor: Cursor, columnName: String): Int? {
        val columnIndex = cursor.getColumnIndex(columnName)
        // Both a missing column and a SQL NULL map to null, unlike readInt, which would return 0
        // for either.
        return if (columnIndex < 0 || cursor.isNull(columnIndex)) {
            null
        } else {
            cursor.getInt(columnIndex)
        }
    }

    fun readBoxedLong(cursor: Cursor, columnName: String): Long? {
        val columnIndex = cursor.getColumnIndex(columnName)
        return if (columnIndex < 0 || cursor.isNull(columnIndex)) {
            null
        } else {
            cursor.getLong(columnIndex)
        }
    }

    @JvmStatic
    fun readString(cursor: Cursor, columnName: String): String? {
        val columnIndex = cursor.getColumnIndex(columnName)
        return if (columnIndex < 0 || cursor.isNull(columnIndex)) {
            null
        } else {
            cursor.getString(columnIndex)
        }
    }

    @JvmStatic
    fun readStringNonNull(cursor: Cursor, columnName: String): String {
        val columnIndex = cursor.getColumnIndex(columnName)
        // The column is checked before isNull so the message separates an absent column from a
        // null value.
        if (columnIndex < 0) {
            throw IllegalArgumentException("$columnName is not in the cursor")
        }
        return if (cursor.isNull(columnIndex)) {
            throw IllegalArgumentException("$columnName is null in the cursor")
        } else {
            cursor.getString(columnIndex)
        }
    }
}
