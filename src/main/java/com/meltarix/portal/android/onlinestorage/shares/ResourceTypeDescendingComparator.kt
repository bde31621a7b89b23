/*
 * Sorts share list items by resource type, highest first, because right is passed to compareValues
 * before left; both items must be InternalShareListItem.Resource.
 */
package com.meltarix.portal.android.onlinestorage.shares

import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalShareListItem

class ResourceTypeDescendingComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return compareValues(
                (right as InternalShareListItem.Resource).resource.resourceType,
                (left as InternalShareListItem.Resource).resource.resourceType
        )
    }
}
