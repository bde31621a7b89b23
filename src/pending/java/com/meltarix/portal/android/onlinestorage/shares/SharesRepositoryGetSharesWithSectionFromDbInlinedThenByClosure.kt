/*
 * Adds a case-insensitive resource-name tie-break to a given comparator, so items it ranks equal
 * sort alphabetically.
 */
package com.meltarix.portal.android.onlinestorage.shares

import com.meltarix.portal.android.onlinestorage.shares.list.internal.InternalShareListItem
import java.util.Locale

class SharesRepositoryGetSharesWithSectionFromDbInlinedThenByClosure<T> (
    private val comparator: Comparator<T>
) : Comparator<T> {

    override fun compare(lhs: T, rhs: T): Int =
        comparator.compare(lhs, rhs).takeIf { it != 0 } ?: run {
            // Lowercasing with fixed Locale.US keeps the order independent of device locale, e.g.
            // "Beta" versus "alpha" puts "alpha" first.
            compareValues(
                (lhs as InternalShareListItem.Resource).resource.name.lowercase(Locale.US),
                (rhs as InternalShareListItem.Resource).resource.name.lowercase(Locale.US)
            )
        }
}
