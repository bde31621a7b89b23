/*
 * Orders share list items by resource type, descending, for sorts that put the larger type first.
 */
package com.meltarix.portal.android.onlinestorage.shares

import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalShareListItem

class SharesRepositoryGetSharesWithSectionFromDbInlinedCompareByDescendingClosure<T> : Comparator<T> {
    override fun compare(lhs: T, rhs: T): Int {
        // Passing rhs before lhs reverses the natural order; each item must be an
        // InternalShareListItem.Resource, or the cast throws.
        return compareValues(
            (rhs as InternalShareListItem.Resource).resource.resourceType,
            (lhs as InternalShareListItem.Resource).resource.resourceType
        )
    }
}
