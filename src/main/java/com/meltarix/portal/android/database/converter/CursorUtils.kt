/*
 * Maps each row after the cursor's current position through the mapper into a list, then closes
 * the cursor quietly; a null cursor yields an empty list.
 */
package com.meltarix.portal.android.database.converter

import android.database.Cursor
import com.meltarix.portal.android.lib.util.Io

inline fun <T> Cursor?.toListAndClose(mapper: (Cursor) -> (T)): List<T> {
    val list = mutableListOf<T>()

    this?.let { cursor ->
        while (moveToNext()) {
            list.add(mapper(cursor))
        }
        Io.closeQuietly(this)
    }
    return list
}
