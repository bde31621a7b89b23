/*
 * Sorts items with the wrapped comparator and breaks its ties by resource name, lowercased with
 * Locale.US so the order does not change with the device locale.
 */
package com.meltarix.portal.android.onlinestorage.shares

import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalShareListItem
import java.util.Locale

class NameComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {

    override fun compare(left: T, right: T): Int {
        val comparison = comparator.compare(left, right)
        if (comparison != 0) {
            return comparison
        }
        // For example, "b.txt" and "A.txt" compare as "b.txt" and "a.txt", so "A.txt" comes first.
        return compareValues(
                (left as InternalShareListItem.Resource).resource.name.lowercase(Locale.US),
                (right as InternalShareListItem.Resource).resource.name.lowercase(Locale.US)
        )
    }
}
