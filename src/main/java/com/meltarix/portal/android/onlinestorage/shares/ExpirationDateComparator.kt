/*
 * Sorts share list items with the wrapped comparator first and, on a tie, by each resource's share
 * expiration time, earliest first.
 */
package com.meltarix.portal.android.onlinestorage.shares

import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalShareListItem

class ExpirationDateComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {

    override fun compare(left: T, right: T): Int {
        val comparison = comparator.compare(left, right)
        // Only ties reach the casts below, and they require both items to be
        // InternalShareListItem.Resource.
        if (comparison != 0) {
            return comparison
        }
        return compareValues(
                (left as InternalShareListItem.Resource).resource.shareExpirationDateMillis,
                (right as InternalShareListItem.Resource).resource.shareExpirationDateMillis
        )
    }
}
